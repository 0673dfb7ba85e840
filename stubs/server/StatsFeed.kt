// Stand-in for the sports-statistics API (stats/): a plain replacement, not the real service. It refuses
// requests without the sport's api_key and sig (uppercase hex SHA-256 of key, secret and unix seconds, within
// five minutes) or without the proxy's access token (EncryptInterceptor's HMAC), and answers events, event
// details, standings and teams from data/stats.json: each match placed around the server's start within its day
// (the same kickoff at each request), a fixture before its start, in progress for the league's minutes after it
// (its periods and score so far), final then. A match's details are its own: its plays or drives so far (which
// make its score), each side's team stats and each team's players.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.net.URI
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs

object StatsFeed {

    private const val DAY = 86_400_000L

    /** Each sport's key and secret (the app's StatsApiSports) and the proxy's app id and secret. */
    private val keys = mapOf("basketball" to "BASKETBALL", "baseball" to "BASEBALL", "football" to "FOOTBALL")
        .mapValues { "YOUR_${it.value}_API_KEY" to "YOUR_${it.value}_API_SECRET" }
    private val apps = mapOf("YOUR_APP_ID" to "YOUR_SECRET_KEY")

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    /** The sport's api_key and a sig made within five minutes of now. */
    internal fun signed(sport: String, c: Call): Boolean {
        val (key, secret) = keys[sport] ?: return false
        if (c.query["api_key"] != key) return false
        val now = System.currentTimeMillis() / 1000
        val sha = MessageDigest.getInstance("SHA-256")
        return (now - 300..now + 300).any { hex(sha.digest("$key$secret$it".toByteArray())).uppercase(Locale.ENGLISH) == c.query["sig"] }
    }

    /** The proxy's access token: HMAC-SHA256 of app id, time, method, path with query and body, within five minutes. */
    internal fun tokenValid(c: Call): Boolean {
        val secret = apps[c.header("X-App-Id")] ?: return false
        val time = c.header("X-Request-Time")?.toLongOrNull() ?: return false
        if (abs(System.currentTimeMillis() / 1000 - time) > 300) return false
        val uri = URI(c.url)
        val payload = listOf(c.header("X-App-Id"), time, c.method.uppercase(Locale.ENGLISH), uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: ""), c.body).joinToString("|")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        return hex(mac.doFinal(payload.toByteArray())) == c.header("X-Access-Token")
    }

    private fun utc(pattern: String) = SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        pairs.forEach { (k, v) ->
            when (v) {
                is JsonElement -> add(k, v)
                is Number -> addProperty(k, v)
                is Boolean -> addProperty(k, v)
                null -> Unit
                else -> addProperty(k, v.toString())
            }
        }
    }

    private fun arr(items: Iterable<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    /** apiResults[0].league with the season's body, the shape every answer shares. */
    private fun result(league: JsonObject, season: JsonObject) = obj("apiResults" to arr(listOf(obj(
        "sportId" to 1, "name" to league["sport"].asString,
        "league" to obj("leagueId" to league["leagueId"].asInt, "name" to league["name"].asString,
            "abbreviation" to league["abbreviation"].asString, "season" to season)))))

    private fun teams(league: JsonObject) = league.getAsJsonArray("conferences").flatMap { c ->
        c.asJsonObject.getAsJsonArray("divisions").flatMap { d -> d.asJsonObject.getAsJsonArray("teams").map { it.asJsonObject } }
    }

    private fun team(t: JsonObject, vararg more: Pair<String, Any?>) = obj("teamId" to t["id"].asInt, "location" to t["location"].asString,
        "nickname" to t["nickname"].asString, "abbreviation" to t["abbreviation"].asString, *more)

    /** Conferences, divisions and teams, each team extended by [extra] of it, its division's and its conference's teams. */
    private fun conferences(league: JsonObject, extra: (JsonObject, List<JsonObject>, List<JsonObject>) -> Array<Pair<String, Any?>>) =
        arr(league.getAsJsonArray("conferences").map { c ->
            val conference = c.asJsonObject
            val divisions = conference.getAsJsonArray("divisions").map { it.asJsonObject }
            val all = divisions.flatMap { d -> d.getAsJsonArray("teams").map { it.asJsonObject } }
            obj("conferenceId" to conference["id"].asInt, "name" to conference["name"].asString, "divisions" to arr(divisions.map { division ->
                val teams = division.getAsJsonArray("teams").map { it.asJsonObject }
                obj("divisionId" to division["id"].asInt, "name" to division["name"].asString, "teams" to arr(teams.map { team(it, *extra(it, teams, all)) }))
            }))
        })

    internal fun teamList(name: String) = leagues()[name]?.let { result(it, obj("season" to it["season"].asString, "conferences" to conferences(it) { _, _, _ -> emptyArray() })) }

    /** Regular-season standings: rank and seed within the division and within the conference, by winning percentage. */
    internal fun standings(name: String): JsonObject? {
        val league = leagues()[name] ?: return null
        fun record(t: JsonObject) = t.getAsJsonArray("record").map { it.asInt }
        fun pct(t: JsonObject) = record(t).let { it[0].toDouble() / (it[0] + it[1]) }
        fun place(t: JsonObject, group: List<JsonObject>): JsonObject {
            val sorted = group.sortedByDescending { pct(it) }
            val (lead, own) = record(sorted[0]) to record(t)
            return obj("rank" to sorted.indexOf(t) + 1, "seed" to sorted.indexOf(t) + 1, "gamesBehind" to ((lead[0] - own[0]) + (own[1] - lead[1])) / 2f)
        }
        val body = conferences(league) { t, division, conference ->
            val record = record(t)
            arrayOf("record" to obj("wins" to record[0], "losses" to record[1], "ties" to record.getOrElse(2) { 0 }, "percentage" to "%.3f".format(Locale.ENGLISH, pct(t))),
                "division" to place(t, division), "conference" to place(t, conference),
                "pointsFor" to t["points"]?.let { obj("overall" to it.asJsonArray[0].asInt) }, "pointsAgainst" to t["points"]?.let { obj("overall" to it.asJsonArray[1].asInt) })
        }
        return result(league, obj("season" to league["season"].asString, "eventType" to arr(listOf(obj("eventTypeId" to 1, "conferences" to body)))))
    }

    /**
     * A league's events: by season (with an optional eventTypeId, 1 the regular season), by the days from startDate
     * to endDate (yyyy-MM-dd, UTC) or both; or the one event [id] with its box score, play by play, line scores and
     * drive chart.
     */
    internal fun events(name: String, q: Map<String, String>, id: String? = null): JsonObject? {
        val league = leagues()[name] ?: return null
        val now = System.currentTimeMillis()
        val day = utc("yyyy-MM-dd")
        val events = league.getAsJsonArray("matches").map { it.asJsonObject }.filter { m ->
            val kickoff = kickoff(m)
            if (id != null) return@filter m["id"].asString == id
            (q["season"] == null || q["season"] == league["season"].asString) && (q["eventTypeId"] ?: "1") == "1" &&
                q["startDate"]?.let { day.format(Date(kickoff)) >= it } != false && q["endDate"]?.let { day.format(Date(kickoff)) <= it } != false &&
                (q["season"] != null || q["startDate"] != null)
        }.map { event(league, it, now, id != null) }
        if (id != null && events.isEmpty()) return null
        return result(league, obj("season" to league["season"].asString, "eventType" to arr(listOf(obj("eventTypeId" to 1, "events" to arr(events))))))
    }

    /** Placed from the server's anchor, the same at each request, and kept within its day (UTC), so that the anchor's matches stay that day's at any hour. */
    private fun kickoff(m: JsonObject): Long {
        val at = StandInServer.anchor
        val day = at - at % DAY + m["day"].asLong * DAY
        return (at + m["kickoffMinutes"].asLong * 60_000).coerceIn(day + 30_000, day + DAY - 60_000)
    }

    private fun event(league: JsonObject, m: JsonObject, now: Long, details: Boolean): JsonObject {
        val kickoff = kickoff(m)
        val minute = ((now - kickoff) / 60_000).toInt()
        val length = league["minutes"].asInt
        val periods = league["periods"].asInt
        val status = if (minute < 0) 1 else if (minute < length) 2 else 4
        // the periods begun: all when final, none before the start
        val period = if (status == 1) 0 else if (status == 4) periods else minute * periods / length + 1
        val clock = if (status == 2) length / periods - minute % (length / periods) else 0  // minutes left in the period
        val all = teams(league)
        val sides = listOf("home" to m["home"].asInt, "away" to m["away"].asInt)
        // the match's own plays (period, minutes left, points, side, text) up to the clock, or drives (period, side, plays,
        // yards, minutes, seconds, result, points, text) of the periods begun
        val plays = m.getAsJsonArray("plays")?.map { it.asJsonArray }?.filter { it[0].asInt < period || it[0].asInt == period && it[1].asInt >= clock }
        val drives = m.getAsJsonArray("drives")?.map { it.asJsonArray }?.filter { it[0].asInt <= period }
        val scored = plays?.map { Triple(it[0].asInt, it[3].asString, it[2].asInt) } ?: drives?.map { Triple(it[0].asInt, it[1].asString, it[7].asInt) }
        /** A side's runs or points in period [p]: those its own plays or drives scored, else its final score spread over the periods. */
        fun inPeriod(side: Int, p: Int) = scored?.filter { it.first == p && it.second == sides[side].first }?.sumOf { it.third }
            ?: m.getAsJsonArray("score")[side].asInt.let { it / periods + if (p <= it % periods) 1 else 0 }
        val teams = sides.mapIndexed { i, (side, teamId) ->
            val t = all.first { it["id"].asInt == teamId }
            val lines = (1..period).map { obj("period" to it, "score" to inPeriod(i, it)) }
            team(t, "teamLocationType" to obj("teamLocationTypeId" to if (side == "home") 1 else 2, "name" to side),
                "score" to (if (status == 1) null else lines.sumOf { it["score"].asInt }), "linescores" to arr(lines),
                "linescoreTotals" to (if (status == 1) null else obj("runs" to lines.sumOf { it["score"].asInt }, "hits" to lines.size + 4, "errors" to i)))
        }
        val start = Date(kickoff)
        val event = obj("eventId" to m["id"].asInt, "isTba" to false, "week" to 1,
            "startDate" to arr(listOf(obj("dateType" to "UTC", "full" to utc("yyyy-MM-dd'T'HH:mm:ss").format(start),
                "year" to utc("yyyy").format(start).toInt(), "month" to utc("M").format(start).toInt(), "date" to utc("d").format(start).toInt(),
                "hour" to utc("H").format(start).toInt(), "minute" to utc("m").format(start).toInt()))),
            "eventStatus" to obj("eventStatusId" to status, "period" to period, "minutes" to clock, "seconds" to "00", "inning" to period,
                "inningDivision" to if (status == 2) "Top" else null),
            "teams" to arr(teams), "venue" to obj("venueId" to m["home"].asInt, "name" to "Estadio ${teams[0]["nickname"].asString}", "city" to teams[0]["location"].asString),
            "gameDetail" to obj("attendance" to "18000", "capacity" to "19000"))
        if (details && status != 1) details(league, m, event, sides.map { it.second }, plays, drives)
        return event
    }

    /** Box score (each side's own team stats and each team's own players), the plays and, for football, the drive chart and scoring summary. */
    private fun details(league: JsonObject, m: JsonObject, event: JsonObject, ids: List<Int>, plays: List<JsonArray>?, drives: List<JsonArray>?) {
        val all = teams(league)
        event.add("boxscores", arr(ids.mapIndexed { i, teamId ->
            val players = all.first { it["id"].asInt == teamId }.getAsJsonArray("players")?.map { it.asJsonArray.map { p -> p.asString } }.orEmpty()
            val lines = players.mapIndexed { n, (first, last, uniform) ->
                obj("player" to obj("playerId" to teamId * 100 + n, "firstName" to first, "lastName" to last, "uniform" to uniform),
                    "isGamePlayed" to true, "isGameStarted" to true)
            }
            obj("teamId" to teamId, "teamStats" to m.getAsJsonArray("teamStats")?.get(i), "playerStats" to
                if (league["sport"].asString == "football") obj("participationStats" to arr(lines)) else arr(lines))
        }))
        var scores = listOf(0, 0)
        if (plays != null) {
            event.add("pbp", arr(plays.mapIndexed { n, p ->
                val side = if (p[3].asString == "home") 0 else 1
                scores = scores.mapIndexed { i, s -> if (i == side) s + p[2].asInt else s }
                obj("playId" to "${n + 1}", "period" to p[0].asInt, "time" to obj("minutes" to p[1].asInt, "seconds" to "00"), "onCourtId" to n + 1,
                    "pointsScored" to p[2].asInt, "teamId" to ids[side], "homeScore" to scores[0], "visitorScore" to scores[1], "playText" to p[4].asString,
                    "playEvent" to obj("playEventId" to 1))
            }))
        }
        drives ?: return
        val drivePlays = JsonArray()
        val summaries = JsonArray()
        event.add("driveChart", arr(drives.mapIndexed { n, d ->
            val side = if (d[1].asString == "home") 0 else 1
            val before = scores
            scores = scores.mapIndexed { i, s -> if (i == side) s + d[7].asInt else s }
            drivePlays.add(obj("playId" to n + 1, "driveId" to n + 1, "period" to d[0].asInt, "time" to "10:00", "playText" to d[8].asString,
                "homeScoreBefore" to before[0], "homeScoreAfter" to scores[0], "awayScoreBefore" to before[1], "awayScoreAfter" to scores[1],
                "down" to "1", "distance" to "10", "yardLine" to "25", "playType" to obj("playTypeId" to 1)))
            if (d[7].asInt > 0) summaries.add(obj("period" to d[0].asInt, "scores" to arr(listOf(obj("drive" to obj("driveId" to n + 1),
                "currentScore" to obj("leaderTeamId" to ids[if (scores[0] >= scores[1]) 0 else 1], "leadingScore" to scores.max(), "trailingScore" to scores.min()))))))
            val possession = obj("minutes" to d[4].asInt, "seconds" to d[5].asInt)
            obj("driveId" to n + 1, "teamId" to ids[side], "driveStart" to obj("period" to d[0].asInt), "driveEnd" to obj("period" to d[0].asInt, "driveChartPlayName" to d[6].asString),
                "driveStats" to obj("plays" to d[2].asInt, "yards" to d[3].asInt, "timeOfPossession" to possession, "isScoringDrive" to (d[7].asInt > 0).toString()))
        }))
        event.add("pbp", drivePlays)
        event.add("scoringSummaries", summaries)
    }

    private fun leagues(): Map<String, JsonObject> = StandInServer.read("stats.json").asJsonObject.entrySet().associate { it.key to it.value.asJsonObject }

    /** The routes under stats/{sport}/{league}/: events (one by id), standings and teams. */
    internal fun route(c: Call): Reply? {
        val (sport, name, kind, id) = c.g.drop(1)
        if (!signed(sport, c) || !tokenValid(c)) return StandInServer.json(obj("status" to "Unauthorized"), 401)
        if (leagues()[name]?.get("sport")?.asString != sport) return null
        return when (kind) {
            "events" -> events(name, c.query, id.ifEmpty { null })
            "standings" -> standings(name)
            else -> teamList(name)
        }?.let { StandInServer.json(it) }
    }
}
