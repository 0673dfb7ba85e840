// Stand-in for the sports-data pipeline (sdapi/): a plain replacement, not the real feed. It checks each
// request's signature (an HMAC-SHA256 of method, URL, time and body with the secret held for the client id)
// and answers the match lists from data/matches.json, each match placed around now, within its day: a fixture
// before its kickoff, playing for 110 minutes after it, played then.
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

    /** A season's matches (all when none is named) that kick off within the range "[from TO to]", if one is given. */
    internal fun matches(season: String?, range: String?): JsonObject {
        val now = System.currentTimeMillis()
        val bounds = range?.trim('[', ']')?.split(" TO ")?.map { utc("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(it)!!.time }
        val list = JsonArray()
        StandInServer.read("matches.json").asJsonArray.map { it.asJsonObject }
            .filter { season == null || it["season"].asString == season }
            .forEach { match ->
                // kept within its day (UTC), so that today's matches stay today's at any hour
                val day = now - now % DAY + match["day"].asLong * DAY
                val kickoff = (now + match["kickoffMinutes"].asLong * 60_000).coerceIn(day + 30_000, day + DAY - 60_000)
                if (bounds != null && kickoff !in bounds[0]..bounds[1]) return@forEach
                val minute = ((now - kickoff) / 60_000).toInt()
                val status = if (minute < 0) "Fixture" else if (minute < 110) "Playing" else "Played"
                list.add(JsonObject().apply {
                    add("matchInfo", JsonObject().apply {
                        addProperty("id", match["id"].asString)
                        addProperty("date", utc("yyyy-MM-dd'Z'").format(Date(kickoff)))
                        addProperty("time", utc("HH:mm:ss'Z'").format(Date(kickoff)))
                        add("competition", JsonObject().apply {
                            addProperty("id", match["competition"].asString)
                            addProperty("name", match["competitionName"].asString)
                        })
                        add("contestant", JsonArray().apply {
                            listOf("home", "away").forEach { side ->
                                add(JsonObject().apply {
                                    addProperty("id", "t-" + match[side].asString.lowercase().filter { it.isLetter() })
                                    addProperty("name", match[side].asString)
                                    addProperty("position", side)
                                })
                            }
                        })
                    })
                    add("liveData", JsonObject().apply {
                        add("matchDetails", JsonObject().apply {
                            addProperty("matchStatus", status)
                            if (status == "Playing") {
                                addProperty("periodId", if (minute < 45) 1 else 2)
                                addProperty("matchTime", minute.coerceAtMost(90))
                            }
                            if (status != "Fixture") {
                                add("scores", JsonObject().apply {
                                    add("total", JsonObject().apply {
                                        addProperty("home", match["homeScore"].asString)
                                        addProperty("away", match["awayScore"].asString)
                                    })
                                })
                            }
                        })
                    })
                })
            }
        return JsonObject().apply { add("match", list) }
    }

    /** The sports feed's routes under sdapi/. */
    internal fun route(c: Call, answer: () -> Reply?): Reply? =
        if (signed(c)) answer() else StandInServer.json(JsonObject().apply { addProperty("error", "bad signature") }, 401)
}
