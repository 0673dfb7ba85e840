// Stand-in for the sports-data pipeline (sdapi/): a plain replacement, not the real feed. It checks each
// request's signature (an HMAC-SHA256 of method, URL, time and body with the secret held for the client id)
// and answers from data/matches.json (and the teams' line-ups in data/teams.json), each match placed around the
// server's start, within its day, its kickoff the same at each request: a fixture before its kickoff, playing for
// 110 minutes after it, played then. A match's score, goals, cards, commentary and stats go as far as its minute;
// standings and top performers come from the season's matches so far.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs

object SportsFeed {

    private const val DAY = 86_400_000L

    /** The secret each client signs with. */
    private val secrets = mapOf("directv-sports-client" to "directv-sports-secret")

    /** A request signed by a known client within five minutes of now. */
    internal fun signed(c: Call): Boolean {
        val secret = secrets[c.header("X-Client-Id")] ?: return false
        val time = c.header("X-Timestamp")?.toLongOrNull() ?: return false
        if (abs(System.currentTimeMillis() / 1000 - time) > 300) return false
        val payload = listOf(c.method.uppercase(Locale.ENGLISH), c.url, time.toString(), c.body).joinToString("\n")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        return mac.doFinal(payload.toByteArray()).joinToString("") { "%02x".format(it.toInt() and 0xff) } == c.header("X-Signature")
    }

    private fun utc(pattern: String) = SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** A match of the data placed around the server's start: kicked off at [kickoff], [minute] minutes ago, with its status. */
    private class Placed(val data: JsonObject, val kickoff: Long, val minute: Int) {
        val status = if (minute < 0) "Fixture" else if (minute < 110) "Playing" else "Played"
        /** The goals or cards (minute, side, player, more) up to the minute being played. */
        fun events(kind: String) = (data.getAsJsonArray(kind) ?: JsonArray()).map { it.asJsonArray }.filter { it[0].asInt <= minute }
        fun team(side: String) = data[side].asString
    }

    private fun id(prefix: String, name: String) = prefix + name.lowercase().filter { it.isLetter() }

    /**
     * The matches of the data, placed from the server's anchor (so each keeps its kickoff from one request to the next)
     * and kept within their day (UTC), so that the anchor's matches stay that day's at any hour; their play follows the clock.
     */
    private fun placed(): List<Placed> {
        val now = System.currentTimeMillis() + StandInServer.clockOffset
        val at = StandInServer.anchor
        return StandInServer.read("matches.json").asJsonArray.map { it.asJsonObject }.map { match ->
            val day = at - at % DAY + match["day"].asLong * DAY
            val kickoff = (at + match["kickoffMinutes"].asLong * 60_000).coerceIn(day + 30_000, day + DAY - 60_000)
            Placed(match, kickoff, Math.floorDiv(now - kickoff, 60_000L).toInt())
        }
    }

    /** A season's matches (all when none is named) that kick off within the range "[from TO to]", if one is given. */
    internal fun matches(season: String?, range: String?): JsonObject {
        val bounds = range?.trim('[', ']')?.split(" TO ")?.map { utc("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(it)!!.time }
        val list = JsonArray()
        placed().filter { (season == null || it.data["season"].asString == season) && (bounds == null || it.kickoff in bounds[0]..bounds[1]) }
            .forEach { list.add(match(it, false)) }
        return JsonObject().apply { add("match", list) }
    }

    /** A match's info and live data; in [detail], its goals, cards and line-ups with the teams' stats too. */
    private fun match(p: Placed, detail: Boolean) = JsonObject().apply {
        val match = p.data
        add("matchInfo", JsonObject().apply {
            addProperty("id", match["id"].asString)
            addProperty("date", utc("yyyy-MM-dd'Z'").format(Date(p.kickoff)))
            addProperty("time", utc("HH:mm:ss'Z'").format(Date(p.kickoff)))
            add("competition", JsonObject().apply {
                addProperty("id", match["competition"].asString)
                addProperty("name", match["competitionName"].asString)
            })
            add("contestant", JsonArray().apply {
                listOf("home", "away").forEach { side ->
                    add(JsonObject().apply {
                        addProperty("id", id("t-", p.team(side)))
                        addProperty("name", p.team(side))
                        addProperty("position", side)
                    })
                }
            })
        })
        add("liveData", JsonObject().apply {
            add("matchDetails", JsonObject().apply {
                addProperty("matchStatus", p.status)
                if (p.status == "Playing") {
                    addProperty("periodId", if (p.minute < 45) 1 else 2)
                    addProperty("matchTime", p.minute.coerceAtMost(90))
                }
                if (p.status != "Fixture") {
                    add("scores", JsonObject().apply {
                        add("total", JsonObject().apply {
                            listOf("home", "away").forEach { side -> addProperty(side, p.events("goals").count { it[1].asString == side }) }
                        })
                    })
                }
            })
            if (!detail || p.status == "Fixture") return@apply
            listOf("goal" to "goals", "card" to "cards").forEach { (key, kind) ->
                add(key, JsonArray().apply {
                    p.events(kind).forEach { e ->
                        add(JsonObject().apply {
                            addProperty("contestantId", id("t-", p.team(e[1].asString)))
                            addProperty("periodId", if (e[0].asInt <= 45) 1 else 2)
                            addProperty("timeMin", e[0].asInt)
                            addProperty("type", if (kind == "goals") "G" else e[3].asString)
                            addProperty("playerId", id("p-", e[2].asString))
                            addProperty("playerName", e[2].asString)
                        })
                    }
                })
            }
            add("lineUp", JsonArray().apply { listOf("home", "away").forEachIndexed { i, side -> add(lineUp(p, side, i)) } })
        })
    }

    /** The positions of a line-up's eleven, by their place in the team's list (4-4-2), and their sides. */
    private val positions = listOf("Goalkeeper") + List(4) { "Defender" } + List(4) { "Midfielder" } + List(2) { "Striker" }
    private val sides = listOf("Centre", "Left", "Left/Centre", "Centre/Right", "Right", "Left", "Left/Centre", "Centre/Right", "Right", "Left/Centre", "Centre/Right")

    /** A team's line-up, its coach and its stats so far (counts grow with the minute played). */
    private fun lineUp(p: Placed, side: String, index: Int) = JsonObject().apply {
        val team = StandInServer.read("teams.json").asJsonObject[p.team(side)]?.asJsonObject
        addProperty("contestantId", id("t-", p.team(side)))
        add("player", JsonArray().apply {
            team?.getAsJsonArray("players")?.forEachIndexed { i, name ->
                add(JsonObject().apply {
                    addProperty("playerId", id("p-", name.asString))
                    addProperty("firstName", name.asString.substringBefore(' '))
                    addProperty("lastName", name.asString.substringAfter(' '))
                    addProperty("matchName", name.asString)
                    addProperty("shirtNumber", i + 1)
                    addProperty("position", positions[i])
                    addProperty("positionSide", sides[i])
                })
            }
        })
        team?.let { add("teamOfficial", JsonObject().apply {
            addProperty("firstName", it["coach"].asString.substringBefore(' '))
            addProperty("lastName", it["coach"].asString.substringAfter(' '))
            addProperty("type", "manager")
        }) }
        val share = p.minute.coerceIn(0, 90) / 90.0
        add("stat", JsonArray().apply {
            p.data.getAsJsonObject("stats")?.entrySet()?.forEach { (type, values) ->
                val value = values.asJsonArray[index].asInt
                add(JsonObject().apply {
                    addProperty("type", type)
                    addProperty("value", if (type == "possessionPercentage") value else (value * share).toInt())
                })
            }
            add(JsonObject().apply { addProperty("type", "totalYellowCard"); addProperty("value", p.events("cards").count { it[1].asString == side && it[3].asString == "YC" }) })
            add(JsonObject().apply { addProperty("type", "totalRedCard"); addProperty("value", p.events("cards").count { it[1].asString == side && it[3].asString != "YC" }) })
        })
    }

    /** One match by id, as asked: matchstats (and match) its details, commentary its messages so far, matchpreview its form and meetings. */
    internal fun match(kind: String, matchId: String): JsonObject? {
        val p = placed().firstOrNull { it.data["id"].asString == matchId } ?: return null
        return match(p, kind != "matchpreview").apply {
            when (kind) {
                "commentary" -> add("message", messages(p))
                "matchpreview" -> preview(p, this)
            }
        }
    }

    /** The commentary up to the minute played: the start, goals, cards, half time and the end. */
    private fun messages(p: Placed) = JsonArray().apply {
        val format = utc("yyyy-MM-dd'T'HH:mm:ss'Z'")
        fun message(minute: Int, type: String, comment: String, player: String? = null, other: String? = null) {
            if (minute > p.minute || p.status == "Fixture") return
            add(JsonObject().apply {
                addProperty("id", "${p.data["id"].asString}-${size()}")
                addProperty("minute", minute.toString())
                addProperty("second", "0")
                addProperty("time", "$minute'")
                addProperty("period", if (minute <= 45) "1" else "2")
                addProperty("type", type)
                addProperty("comment", comment)
                addProperty("lastModified", format.format(Date(p.kickoff + minute * 60_000L)))
                player?.let { addProperty("playerRef1", id("p-", it)) }
                other?.let { addProperty("playerRef2", id("p-", it)) }
            })
        }
        message(0, "start", "Comienza el partido")
        p.events("goals").forEach { e -> message(e[0].asInt, "goal", "¡Gol de ${e[2].asString} (${p.team(e[1].asString)})!", e[2].asString, e[3].takeIf { !it.isJsonNull }?.asString) }
        p.events("cards").forEach { e -> message(e[0].asInt, if (e[3].asString == "YC") "yellow card" else "red card", "Tarjeta para ${e[2].asString} (${p.team(e[1].asString)})", e[2].asString) }
        message(45, "end 1", "Final del primer tiempo")
        message(46, "start", "Comienza el segundo tiempo")
        if (p.status == "Played") message(90, "end 14", "Final del partido")
    }

    /** The teams' recent form and their previous meetings. */
    private fun preview(p: Placed, match: JsonObject) {
        val form = p.data.getAsJsonArray("form")
        match.add("formAnyComp", JsonArray().apply {
            listOf("home", "away").forEachIndexed { i, side ->
                form?.let { add(JsonObject().apply { addProperty("contestantId", id("t-", p.team(side))); addProperty("lastSix", it[i].asString) }) }
            }
        })
        match.add("previousMeetingsAnyComp", JsonObject().apply {
            add("match", JsonArray().apply {
                p.data.getAsJsonArray("meetings")?.map { it.asJsonArray }?.forEach { m ->
                    add(JsonObject().apply {
                        addProperty("date", m[0].asString + "Z")
                        add("contestants", JsonObject().apply {
                            listOf("home", "away").forEachIndexed { i, side ->
                                addProperty("${side}ContestantId", id("t-", p.team(side)))
                                addProperty("${side}ContestantName", p.team(side))
                                addProperty("${side}Score", m[i + 1].asString)
                            }
                        })
                    })
                }
            })
        })
    }

    /** A season's table from its played matches: total, home and away, by points, goal difference and goals for. */
    internal fun standings(season: String?): JsonObject {
        val matches = placed().filter { it.data["season"].asString == season }
        val teams = matches.flatMap { listOf(it.team("home"), it.team("away")) }.distinct()
        val played = matches.filter { it.status == "Played" }
        fun division(type: String) = JsonObject().apply {
            addProperty("type", type)
            val rows = teams.map { team ->
                val games = played.mapNotNull { m ->
                    val side = listOf("home", "away").firstOrNull { m.team(it) == team }
                    if (side == null || (type != "total" && type != side)) null
                    else m.events("goals").count { it[1].asString == side } to m.events("goals").count { it[1].asString != side }
                }
                val won = games.count { it.first > it.second }
                val drawn = games.count { it.first == it.second }
                JsonObject().apply {
                    addProperty("contestantId", id("t-", team))
                    addProperty("contestantName", team)
                    addProperty("contestantShortName", team)
                    addProperty("matchesPlayed", games.size)
                    addProperty("matchesWon", won)
                    addProperty("matchesDrawn", drawn)
                    addProperty("matchesLost", games.size - won - drawn)
                    addProperty("goalsFor", games.sumOf { it.first })
                    addProperty("goalsAgainst", games.sumOf { it.second })
                    addProperty("goaldifference", games.sumOf { it.first - it.second }.toString())
                    addProperty("points", won * 3 + drawn)
                }
            }.sortedWith(compareByDescending<JsonObject> { it["points"].asInt }.thenByDescending { it["goaldifference"].asInt }
                .thenByDescending { it["goalsFor"].asInt }.thenBy { it["contestantName"].asString })
            add("ranking", JsonArray().apply { rows.forEachIndexed { i, row -> row.addProperty("rank", i + 1); add(row) } })
        }
        val days = matches.map { utc("yyyy-MM-dd'Z'").format(Date(it.kickoff)) }.sorted()
        return JsonObject().apply {
            add("stage", JsonArray().apply {
                if (matches.isNotEmpty()) add(JsonObject().apply {
                    addProperty("startDate", days.first())
                    addProperty("endDate", days.last())
                    add("division", JsonArray().apply { listOf("total", "home", "away").forEach { add(division(it)) } })
                })
            })
        }
    }

    /** A season's top players so far: goals, assists, yellow and red cards, and the games their teams played. */
    internal fun topPerformers(season: String): JsonObject {
        val started = placed().filter { it.data["season"].asString == season && it.status != "Fixture" }
        // each event: (ranking, player, team)
        val events = started.flatMap { m ->
            m.events("goals").flatMap { e ->
                listOfNotNull(Triple("Goals", e[2].asString, m.team(e[1].asString)),
                    e[3].takeIf { !it.isJsonNull }?.let { Triple("Assists", it.asString, m.team(e[1].asString)) })
            } + m.events("cards").map { e -> Triple(if (e[3].asString == "YC") "YellowCards" else "RedCards", e[2].asString, m.team(e[1].asString)) }
        }
        fun ranking(name: String, values: Map<Pair<String, String>, Int>) = JsonObject().apply {
            addProperty("name", name)
            val sorted = values.entries.sortedWith(compareByDescending<Map.Entry<Pair<String, String>, Int>> { it.value }.thenBy { it.key.first })
            add("player", JsonArray().apply {
                sorted.forEach { (player, value) ->
                    add(JsonObject().apply {
                        addProperty("id", id("p-", player.first))
                        addProperty("matchName", player.first)
                        addProperty("contestantId", id("t-", player.second))
                        addProperty("value", value)
                        addProperty("rank", sorted.map { it.value }.distinct().indexOf(value) + 1)
                    })
                }
            })
        }
        val players = events.map { it.second to it.third }.distinct()
        return JsonObject().apply {
            add("player", JsonObject().apply {
                add("ranking", JsonArray().apply {
                    listOf("Goals", "Assists", "YellowCards", "RedCards").forEach { name ->
                        add(ranking(name, events.filter { it.first == name }.groupingBy { it.second to it.third }.eachCount()))
                    }
                    add(ranking("TotalGames", players.associateWith { (_, team) -> started.count { it.team("home") == team || it.team("away") == team } }))
                })
            })
        }
    }

    /** The sports feed's routes under sdapi/. */
    internal fun route(c: Call, answer: () -> Reply?): Reply? =
        if (signed(c)) answer() else StandInServer.json(JsonObject().apply { addProperty("error", "bad signature") }, 401)
}
