// Stand-in for the interactive widgets' servers (the player-rating overlay): a plain replacement, not the real
// service. Under valora/ it converts a match id, lists a match's players, issues user tokens and takes ratings;
// on its own port it opens the match's events socket, which sends the events held in data/valora.json.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.io.IOException
import java.net.InetAddress
import java.util.Collections
import java.util.UUID

object Widgets {

    const val SOCKET_PORT = 8091

    /** The ratings taken: match, user token and body. */
    val ratings: MutableList<Triple<String, String, JsonObject>> = Collections.synchronizedList(mutableListOf())

    private val userTokens = Collections.synchronizedSet(mutableSetOf<String>())

    private val matches get() = StandInServer.read("valora.json").asJsonObject.getAsJsonArray("matches").map { it.asJsonObject }

    private fun match(optaId: String?) = matches.firstOrNull { it.getAsJsonObject("match")["externalId"].asString == optaId }

    private var socketServer: MockWebServer? = null

    fun start() {
        socketServer = socketServer ?: MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val match = match(request.requestUrl?.queryParameter("m"))
                    return if (request.requestUrl?.encodedPath == "/valora/socket" && match != null) {
                        MockResponse().withWebSocketUpgrade(Socket(match))
                    } else {
                        MockResponse().setResponseCode(404)
                    }
                }
            }
            try {
                start(InetAddress.getByName("localhost"), SOCKET_PORT)
            } catch (e: IOException) {
                // already serving
            }
        }
    }

    fun stop() {
        socketServer?.shutdown()
        socketServer = null
    }

    /** Sends the match's events when it opens and answers the client's pings. */
    private class Socket(private val match: JsonObject) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            match.getAsJsonArray("events").forEach { webSocket.send(event(it.asJsonObject).toString()) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text == "Ping!") webSocket.send("{\"data\":\"Hello\"}")
        }

        private fun event(event: JsonObject): JsonObject {
            val players = match.getAsJsonArray("homePlayers") + match.getAsJsonArray("awayPlayers")
            val player = players.map { it.asJsonObject }.first { it["key"].asString == event["player"].asString }
            val details = match.getAsJsonObject("match")
            return JsonObject().apply {
                addProperty("playerKey", player["key"].asString)
                addProperty("recordKey", event["recordKey"].asString)
                add("match", details)
                addProperty("matchKey", details["key"].asString)
                addProperty("type", event["type"].asString)
                add("player", JsonObject().apply {
                    listOf("known", "name").forEach { add(it, player[it] ?: JsonNull.INSTANCE) }
                    listOf("nameChinese", "nameArabic", "faceSmall", "faceLarge").forEach { add(it, JsonNull.INSTANCE) }
                    addProperty("faceMedium", "http://localhost:${StandInServer.PORT}/img/avatar.png")
                    addProperty("externalId", player["key"].asString)
                    addProperty("key", player["key"].asString)
                    addProperty("externalSource", "OPTA")
                })
                addProperty("timestamp", event["timestamp"].asLong)
            }
        }
    }

    /** The widgets' REST endpoints under valora/. */
    internal fun rest(c: Call): Reply? {
        val path = c.g[1]
        return when {
            path == "optasdapi" && c.query["mode"] == "SDAPI_TO_OPTA" ->
                matches.firstOrNull { it["sdapiId"].asString == c.query["id"] }
                    ?.let { StandInServer.json(JsonObject().apply { add("id", it.getAsJsonObject("match")["externalId"]) }) }
            path == "initialize" && c.method == "POST" -> JsonParser.parseString(c.body).asJsonObject["fingerprint"]?.let {
                StandInServer.json(JsonObject().apply { addProperty("uuid", UUID.randomUUID().toString().also { userTokens.add(it) }) })
            }
            path.matches(Regex("match/\\w+/players")) -> match(path.split('/')[1])?.let { match ->
                StandInServer.json(JsonObject().apply {
                    listOf("homePlayers", "awayPlayers").forEach { side ->
                        add(side, JsonArray().apply { match.getAsJsonArray(side).forEach { add(JsonObject().apply { add("key", it.asJsonObject["key"]) }) } })
                    }
                })
            }
            path.matches(Regex("user/rating/match/\\w+")) && c.method == "POST" -> {
                val token = c.header("valoratoken")
                if (token !in userTokens || c.header("vfclient").isNullOrEmpty() || match(path.substringAfterLast('/')) == null) {
                    StandInServer.json(JsonObject(), 401)
                } else {
                    ratings.add(Triple(path.substringAfterLast('/'), token!!, JsonParser.parseString(c.body).asJsonObject))
                    StandInServer.json(JsonObject())
                }
            }
            else -> null
        }
    }
}
