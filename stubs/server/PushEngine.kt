// Plain stand-in for the player's push engine and overlay servers, under diva/push/ and diva/overlay/ on the
// stand-in server: the push configuration, each collection's sentinel and full JSON (play-by-play with chapters,
// score, commentary and timeline items; data overlay items), the overlay XMLs and their small HTML pages. Items are
// placed across a video's minutes (a live one's up to now), so every answer is computed from the request and the time.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object PushEngine {

    private val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** One pushed item: its time and the JSON the library's parsers read (PlayByPlayParser, DataOverlayParser). */
    private class Item(val time: Long, val json: JsonObject)

    private const val SLOTS = 24
    private val chapters = mapOf(0 to "Previa", 6 to "Primer tiempo", 12 to "Segundo tiempo", 18 to "Cierre")
    private val goals = listOf(4, 14)

    fun route(c: StandInServer.Call): StandInServer.Reply? {
        val path = c.g[2]
        return if (c.g[1] == "push") push(path) else overlay(path)
    }

    /**
     * `config.json` (paths under the config's own folder), or `{path}/{full|sentinel}/{scope split 2-2}/{Collection}_{Full|Sentinel}.json`
     * where the scope is `{eventId}.{lang}`.
     */
    private fun push(path: String): StandInServer.Reply? {
        if (path == "config.json") return config()
        val m = Regex("\\w+/(full|sentinel)/(.+)/(\\w+)_(?:Full|Sentinel)\\.json").matchEntire(path) ?: return null
        val (type, scope, collection) = m.destructured
        val event = scope.replace("/", "").substringBeforeLast('.')
        val lang = scope.substringAfterLast('.')
        val v = videoOfEvent(event) ?: return null
        val now = System.currentTimeMillis()
        val items = when (collection) {
            "PlayByPlay" -> plays(v, event, lang)
            "OverlayLiteData" -> overlays(v, event)
            else -> return null
        }.filter { it.time <= now }
        if (type == "sentinel") {
            val sentinel = JsonObject().apply { addProperty("p", items.size); addProperty("s", if (v.live) 1 else 0); addProperty("g", "${items.size}") }
            return StandInServer.json(sentinel)
        }
        val c = JsonArray().apply { items.forEach { add(JsonObject().apply { add("i", it.json) }) } }
        return StandInServer.json(JsonObject().apply { add("c", c) })
    }

    private fun config(): StandInServer.Reply {
        val configuration = JsonObject().apply {
            addProperty("cache", true)
            addProperty("root", "")
            addProperty("scopeSplitPattern", "2-2")
            add("timeouts", JsonObject().apply { addProperty("PlayByPlay", 5000); addProperty("OverlayLiteData", 10000) })
            add("paths", JsonObject().apply { addProperty("PlayByPlay", "pbp"); addProperty("OverlayLiteData", "overlay") })
        }
        return StandInServer.json(JsonArray().apply { add(JsonObject().apply { add("configuration", configuration) }) })
    }

    /** A video by the event id its video data names: a live match's gsm id, else the video's own id. */
    private fun videoOfEvent(event: String): Player.Video? {
        val id = StandInServer.read("live.json").asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["gsmMatchId"]?.asString == event }?.get("id")?.asString ?: event
        return Player.video(id)
    }

    private fun Player.Video.slot() = minutes * 60_000 / SLOTS

    private fun item(id: String, time: Long, type: String, lang: String, body: JsonObject) = Item(time, JsonObject().apply {
        addProperty("Id", id); addProperty("TimeCode", iso.format(Date(time))); addProperty("ItemType", type)
        addProperty("Lang", lang); add("Body", body)
    })

    private fun pbp(type: String, text: String, gameTime: String, mode: String) = JsonObject().apply {
        addProperty("Type", type); addProperty("Text", text); addProperty("GameTime", gameTime); addProperty("Mode", mode)
        addProperty("SeekOffset", -5000)
    }

    /**
     * The play-by-play across the video's minutes, one slot in 24: chapters at 0, 6, 12 and 18; goals at 4 and 14
     * (timeline, commentary, most important, with a camera reference) each followed by the score; a timeline
     * play at the other even slots; commentary at the odd ones.
     */
    private fun plays(v: Player.Video, event: String, lang: String): List<Item> {
        val slot = v.slot()
        val (home, away) = v.title.split(" vs ").let { it.first() to (it.getOrNull(1) ?: "Visitante") }
        var score = 0 to 0
        return (0 until SLOTS).flatMap { k ->
            val t = v.start + k * slot
            val minute = "${k * slot / 60_000}'"
            val id = "$event-$k"
            when {
                k in chapters -> listOf(item(id, t, "CHP", lang, JsonObject().apply { addProperty("Title", chapters[k]) }))
                k in goals -> {
                    val n = goals.indexOf(k) + 1
                    val team = if (n == 1) home else away
                    score = if (n == 1) score.first + 1 to score.second else score.first to score.second + 1
                    val goal = pbp("goal", "¡Gol de $team!", minute, "TLM").apply {
                        addProperty("VideoRef", "cam-$event-$n"); addProperty("VideoRefVersion", "1")
                        add("VideoRefPlatforms", JsonArray().apply { add("HLS"); add("DASH") })
                    }
                    listOf(item(id, t, "PBP", lang, goal), item("$id-score", t + 1000, "SRM", lang, JsonObject().apply {
                        addProperty("HomeScore", "${score.first}"); addProperty("AwayScore", "${score.second}")
                    }))
                }
                k % 2 == 0 -> listOf(item(id, t, "PBP", lang, pbp("chance", "Llegada de $home", minute, "T")))
                else -> listOf(item(id, t, "COM", lang, pbp("comment", "$minute Juegan $home y $away", minute, "L")))
            }
        }
    }

    /** Data overlay items, each published a minute ahead: the menu before the start, a statistics page at each chapter. */
    private fun overlays(v: Player.Video, event: String): List<Item> {
        fun overlay(id: String, time: Long, track: String) = Item(time, JsonObject().apply {
            addProperty("Id", id); addProperty("TimeCode", iso.format(Date(time))); addProperty("TrackID", track)
        })
        return listOf(overlay("$event-menu", v.start - 60_000, "menu")) +
            chapters.keys.map { k -> overlay("$event-stats-$k", v.start + k * v.slot() - 60_000, "stats") }
    }

    /**
     * `data/{OverlayId}.xml` (the overlay's HTMLUri), `render/har/{event}.xml` (the menu's HAR list),
     * `render/html/{OverlayId}.html` (a data overlay page) and `custom/{videoId}.html` (a custom overlay page).
     */
    private fun overlay(path: String): StandInServer.Reply? {
        Regex("data/([\\w.-]+)\\.xml").matchEntire(path)?.let { m ->
            val id = m.groupValues[1]
            val uri = if (id.endsWith("-menu")) "har/${id.removeSuffix("-menu")}.xml" else "html/$id.html"
            return Player.xml("<od><PNGOverlayList><PNGOverlay><HTMLUri>$uri</HTMLUri></PNGOverlay></PNGOverlayList></od>")
        }
        Regex("render/har/([\\w.-]+)\\.xml").matchEntire(path)?.let {
            return Player.xml("<HARList><HAR id=\"stats\" trackingId=\"stats\" title=\"Estadísticas\" navigation_link=\"play('stats')\"/></HARList>")
        }
        Regex("render/html/([\\w-]+)-stats-(\\d+)\\.html").matchEntire(path)?.let { m ->
            val v = videoOfEvent(m.groupValues[1]) ?: return null
            return html("Estadísticas", "${v.title} · ${chapters[m.groupValues[2].toInt()] ?: ""}")
        }
        Regex("custom/(\\w+)\\.html").matchEntire(path)?.let { m ->
            val v = Player.video(m.groupValues[1]) ?: return null
            return html("Más", "${v.title} · ${iso.format(Date())}")
        }
        return null
    }


    private fun html(title: String, text: String) = StandInServer.Reply(
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>"
            .toByteArray(), "text/html; charset=utf-8")
}
