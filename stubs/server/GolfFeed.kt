// Stand-in for the sports-data pipeline's golf feed (sdapi/golf/) and for the fixed "performfeeds" match feeds:
// a plain replacement, not the real services. The golf tournaments of data/golf.json are placed around today,
// four rounds on four days from their start day: a round before today is played, today's is in play, a later
// one is to come; each round's leaderboard adds up the players' strokes of the rounds played so far. The fixed
// baseball matchstats feed answers the match of data/golf.json's "baseball", placed around now: an inning
// every 20 minutes from its first pitch, its runs counted up to the inning being played.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object GolfFeed {

    private const val DAY = 86_400_000L

    private fun utc(pattern: String) = SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun today() = System.currentTimeMillis().let { it - it % DAY }

    private fun status(day: Long, from: Long, to: Long) = if (to < day) "Played" else if (from > day) "Fixture" else "Playing"

    /** A tournament with its rounds, and with each round's leaderboard when [persons] is set. */
    private fun tournament(data: JsonObject, index: Int, persons: Boolean): JsonObject {
        val t = data.getAsJsonArray("tournaments")[index].asJsonObject
        val start = today() + t["startDay"].asLong * DAY
        val day = utc("yyyy-MM-dd'Z'")
        val par = data["par"].asInt
        return JsonObject().apply {
            addProperty("id", t["id"].asString)
            addProperty("name", t["name"].asString)
            addProperty("competitionId", data["competition"].asString)
            addProperty("competitionName", data["competitionName"].asString)
            addProperty("startDate", day.format(Date(start)))
            addProperty("endDate", day.format(Date(start + 3 * DAY)))
            addProperty("status", status(today(), start, start + 3 * DAY))
            add("venue", t["venue"])
            add("round", JsonArray().apply {
                (1..4).forEach { number ->
                    val roundDay = start + (number - 1) * DAY
                    val roundStatus = status(today(), roundDay, roundDay)
                    add(JsonObject().apply {
                        addProperty("id", "${t["id"].asString}-r$number")
                        addProperty("number", number)
                        addProperty("name", "Ronda $number")
                        addProperty("format", "StrokePlay")
                        addProperty("status", roundStatus)
                        addProperty("startDate", day.format(Date(roundDay)))
                        if (persons && roundStatus != "Fixture") add("person", leaderboard(data, index, number, par))
                    })
                }
            })
        }
    }

    /** The players after [round] rounds, keyed by id: each player's rounds turn by the tournament's place. */
    private fun leaderboard(data: JsonObject, index: Int, round: Int, par: Int): JsonObject {
        val players = data.getAsJsonArray("players").map { it.asJsonObject }
        val strokes = players.associateWith { p -> (1..round).map { p.getAsJsonArray("strokes")[(it - 1 + index) % 4].asInt } }
        val score = strokes.mapValues { (_, s) -> s.sum() - par * s.size }
        return JsonObject().apply {
            players.forEach { p ->
                add(p["id"].asString, p.deepCopy().apply {
                    remove("strokes")
                    addProperty("position", 1 + score.values.count { it < score.getValue(p) })
                    addProperty("score", score.getValue(p))
                    strokes.getValue(p).forEachIndexed { i, s -> addProperty("strokesRound${i + 1}", s) }
                })
            }
        }
    }

    /** The season's tournaments that are played within the range "[from TO to]", if one is given. */
    internal fun tournaments(season: String?, range: String?): JsonObject {
        val data = StandInServer.read("golf.json").asJsonObject
        val bounds = range?.trim('[', ']')?.split(" TO ")?.map { utc("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(it)!!.time }
        val found = JsonArray()
        if (season == data["season"].asString) data.getAsJsonArray("tournaments").forEachIndexed { i, t ->
            val start = today() + t.asJsonObject["startDay"].asLong * DAY
            if (bounds == null || (start <= bounds[1] && start + 4 * DAY > bounds[0])) found.add(tournament(data, i, false))
        }
        return JsonObject().apply { add("tournament", found) }
    }

    /** A tournament's rounds with their leaderboards; null for an unknown tournament. */
    internal fun leaderboard(id: String?): JsonObject? {
        val data = StandInServer.read("golf.json").asJsonObject
        val index = data.getAsJsonArray("tournaments").indexOfFirst { it.asJsonObject["id"].asString == id }
        if (index < 0) return null
        return JsonObject().apply { add("leaderboard", JsonObject().apply { add("tournament", tournament(data, index, true)) }) }
    }

    /** A ranking by its type, richest first; null for an unknown type. */
    internal fun rankings(type: String?): JsonObject? {
        val list = StandInServer.read("golf.json").asJsonObject.getAsJsonObject("rankings").getAsJsonArray(type ?: return null) ?: return null
        val ranking = JsonArray()
        list.map { it.asJsonObject }.sortedByDescending { it["moneyEarned"].asDouble }.forEachIndexed { i, r ->
            ranking.add(r.deepCopy().apply { addProperty("position", i + 1) })
        }
        return JsonObject().apply {
            add("rankings", JsonObject().apply {
                addProperty("type", type)
                add("ranking", ranking)
            })
        }
    }

    /** The fixed baseball matchstats feed: the match [id], its first pitch [baseball].kickoffMinutes from now. */
    internal fun baseballMatchStats(id: String): JsonObject {
        val match = StandInServer.read("golf.json").asJsonObject.getAsJsonObject("baseball")
        val now = System.currentTimeMillis()
        val kickoff = now + match["kickoffMinutes"].asLong * 60_000
        val innings = ((now - kickoff) / (20 * 60_000) + 1).coerceIn(0, 9).toInt()
        val status = if (now < kickoff) "Fixture" else if (now < kickoff + 9 * 20 * 60_000) "Playing" else "Played"
        val sides = listOf("home", "away").map { match.getAsJsonObject(it) }
        val runs = sides.map { side -> side.getAsJsonArray("runs").take(innings).map { it.asInt } }
        fun score(home: Any, away: Any) = JsonObject().apply {
            addProperty("home", home.toString())
            addProperty("away", away.toString())
        }
        val info = JsonObject().apply {
            addProperty("id", id)
            addProperty("description", "${sides[0]["name"].asString} vs ${sides[1]["name"].asString}")
            addProperty("date", utc("yyyy-MM-dd'Z'").format(Date(kickoff)))
            addProperty("time", utc("HH:mm:ss'Z'").format(Date(kickoff)))
            add("competition", match["competition"])
            add("contestant", JsonArray().apply {
                sides.forEachIndexed { i, side ->
                    add(JsonObject().apply {
                        addProperty("id", side["id"].asString)
                        addProperty("name", side["name"].asString)
                        addProperty("position", if (i == 0) "home" else "away")
                    })
                }
            })
        }
        val details = JsonObject().apply {
            addProperty("matchStatus", status)
            if (status != "Fixture") add("scores", JsonObject().apply {
                add("total", score(runs[0].sum(), runs[1].sum()))
                (0 until innings).forEach { add("i${it + 1}", score(runs[0][it], runs[1][it])) }
            })
        }
        val lineUps = JsonArray().apply {
            sides.forEachIndexed { i, side ->
                add(JsonObject().apply {
                    addProperty("contestantId", side["id"].asString)
                    add("player", side["players"])
                    add("stat", JsonArray().apply {
                        add(JsonObject().apply { addProperty("type", "totalRuns"); addProperty("value", runs[i].sum().toString()) })
                        side.getAsJsonObject("stats").entrySet().forEach { (type, value) ->
                            add(JsonObject().apply { addProperty("type", type); add("value", value) })
                        }
                    })
                })
            }
        }
        return JsonObject().apply {
            add("matchStats", JsonObject().apply {
                add("matchInfo", info)
                add("liveData", JsonObject().apply {
                    add("matchDetails", details)
                    add("lineUp", lineUps)
                })
            })
        }
    }

    /** The golf routes under sdapi/golf/: tournaments by season and range, a leaderboard, a ranking. */
    internal fun golf(c: Call): Reply? = when (c.g[1]) {
        "tournament" -> StandInServer.json(tournaments(c.query["trcl"], c.query["trnDt"]))
        "leaderboard" -> leaderboard(c.query["trn"])?.let { StandInServer.json(it) }
        else -> rankings(c.query["type"])?.let { StandInServer.json(it) }
    }
}
