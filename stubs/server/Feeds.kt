// Plain stand-in for the player library's list feeds, under diva/ on the stand-in server: the alerts (play-by-play
// goals of the live matches), the MRSS lists (an event's other feeds, the clips related to a video) and the
// multicam camera lists of a play-by-play item. Each answer is computed from the request and from the live
// programs placed around now.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object Feeds {

    /** The other feeds a live match is shown on, by the suffix of their video id ("9101-tactica"). */
    val feeds = linkedMapOf("tactica" to "Cámara táctica", "aerea" to "Cámara aérea")

    /** The cameras of a match's multicam lists; the 360 one is a source the player leaves out. */
    val cams = linkedMapOf("camA" to "A", "camB" to "B", "cam360" to "360")

    /** A feed's or a camera's name, by the suffix of its video id. */
    fun feedName(suffix: String) = feeds[suffix] ?: cams[suffix]?.let { "Cámara $it" }

    /** Minutes between a match's goals, the first coming this many minutes after the start. */
    private const val GOAL_EVERY = 15

    private val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun route(c: StandInServer.Call): StandInServer.Reply? {
        val (kind, name) = c.g[1] to c.g[2]
        return when (kind) {
            "alerts" -> StandInServer.json(alerts())
            "mrss" -> {
                val (list, id) = Regex("(feeds|related)/([\\w-]+)\\.xml").matchEntire(name)?.destructured ?: return null
                val video = Player.video(id) ?: return null
                rss(if (list == "feeds") otherFeeds(video) else related(video))
            }
            "multicam" -> multicam(name.removeSuffix(".xml"))
            else -> null
        }
    }


    private class Match(val video: Player.Video, val home: String, val away: String) {
        /** The goals so far: their times, home and away in turn. */
        fun goals(now: Long = System.currentTimeMillis()) =
            generateSequence(video.start + GOAL_EVERY / 3 * 60_000L) { it + GOAL_EVERY * 60_000L }
                .takeWhile { it <= now && it < video.start + video.minutes * 60_000 }.toList()
    }

    /** The live programs of matches running now. */
    private fun liveMatches() = StandInServer.read("live.json").asJsonArray.map { it.asJsonObject }
        .filter { it.has("gsmMatchId") }
        .mapNotNull { m -> Player.video(m["id"].asString)?.takeIf { it.live }?.let { Match(it, m["homeTeamName"].asString, m["awayTeamName"].asString) } }

    /** A goal alert for every goal of the live matches, each valid for the minutes until the next goal. */
    private fun alerts() = JsonArray().apply {
        for (m in liveMatches()) m.goals().forEachIndexed { i, at ->
            val home = (i + 2) / 2
            val away = (i + 1) / 2
            val scorer = if (i % 2 == 0) m.home else m.away
            add(JsonObject().apply {
                addProperty("Id", "alert-${m.video.eventId}-${i + 1}")
                addProperty("TimeCode", iso.format(Date(at)))
                addProperty("ItemType", "ALERT")
                addProperty("Lang", "es")
                add("Body", JsonObject().apply {
                    addProperty("Type", "goal")
                    addProperty("Text", "¡Gol de $scorer!")
                    addProperty("Detail", "${m.home} $home - $away ${m.away}")
                    addProperty("GameTime", "${(at - m.video.start) / 60_000}'")
                    addProperty("SeekTime", iso.format(Date(at - 10_000)))
                    addProperty("VideoId", m.video.id)
                    addProperty("EventId", m.video.eventId)
                    addProperty("Validity", "00:${GOAL_EVERY}:00")
                })
            })
        }
    }

    private class Item(val id: String, val title: String, val description: String, val live: Boolean, val date: Date)

    /** The feeds of a live match's event: the main program, then its other feeds. */
    private fun otherFeeds(v: Player.Video): List<Item> {
        val main = Player.video(v.id.substringBefore('-')) ?: return emptyList()
        if (main.eventId == null) return emptyList()
        return listOf(Item(main.id, main.title, "Señal principal", main.live, Date(main.start))) +
            feeds.map { (suffix, name) -> Item("${main.id}-$suffix", name, main.title, main.live, Date(main.start)) }
    }

    /** The clips of the video's sport, newest first, without the video itself. */
    private fun related(v: Player.Video): List<Item> {
        val sport = StandInServer.read("live.json").asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == v.id.substringBefore('-') }?.get("sport")?.asString
            ?: StandInServer.read("videos.json").asJsonArray.map { it.asJsonObject }.firstOrNull { it["ID"].asString == v.id }?.get("Sport")?.asString
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        return StandInServer.read("videos.json").asJsonArray.map { it.asJsonObject }
            .filter { it["Sport"].asString == sport && it["ID"].asString != v.id }
            .sortedByDescending { it["Date"].asString }.take(8)
            .map { Item(it["ID"].asString, it["DisplayHeadLine"].asString, it["CompetitionName"].asString, false, date.parse(it["Date"].asString)) }
    }

    private fun rss(items: List<Item>) = Player.xml("<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>" +
        items.joinToString("") {
            "<item><id>${it.id}</id><title>${it.title}</title><description>${it.description}</description><live>${it.live}</live>" +
                "<is360>false</is360><link>http://localhost:8090/diva/videodata/${it.id}.xml</link>" +
                "<videoImage url=\"http://localhost:8090/img/news.png\"/><videoThumbnail url=\"http://localhost:8090/img/news.png\"/>" +
                "<pubDate>${iso.format(it.date)}</pubDate></item>"
        } + "</channel></rss>")

    /** The cameras of a play-by-play item's video reference "cam-{eventId}-{n}": the live program of that event on each camera. */
    private fun multicam(videoRef: String): StandInServer.Reply? {
        val eventId = Regex("cam-(\\w+)-\\d+").matchEntire(videoRef)?.groupValues?.get(1) ?: return null
        val program = StandInServer.read("live.json").asJsonArray.map { it.asJsonObject }.firstOrNull { it["gsmMatchId"]?.asString == eventId } ?: return null
        val videos = cams.map { (suffix, cam) ->
            val v = Player.video("${program["id"].asString}-$suffix") ?: return null
            Player.videoData(v).replace("<is360>false</is360>", "<camId>$cam</camId><is360>${cam == "360"}</is360>")
        }
        return Player.xml("<videos>${videos.joinToString("")}</videos>")
    }
}
