// Stand-in for the app's servers (they can't be had here): one small HTTP server on 127.0.0.1 that the
// start and the tests run. It serves each endpoint the app calls from the data files in stubs/server/data
// and computes every answer from the request: a page by its limit and number, a feed by its category or
// filter. The app reaches it through its own settings (R.string.init_url and the URLs in the config).
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

object StandInServer {

    const val PORT = 8090

    /** The data files; Maven runs from app/, so they lie beside it by default. */
    private val data = File(System.getProperty("standin.data") ?: "../stubs/server/data")

    private var server: HttpServer? = null

    /** The paths asked for, in order. */
    val served: MutableList<String> = CopyOnWriteArrayList()

    val running get() = server != null

    /** When this server was loaded: the feeds place their matches from it, so that a match keeps its kickoff from one request to the next. */
    internal val anchor = System.currentTimeMillis()

    /** How far the sports feed's clock runs ahead of this machine's: a test moves the day's matches on. */
    @Volatile
    internal var clockOffset = 0L

    private const val JSON = "application/json; charset=utf-8"

    internal class Reply(val body: ByteArray, val type: String = JSON, val status: Int = 200, val headers: Map<String, String> = emptyMap())

    /** A request: the path's groups, the query, the headers and a form body. */
    internal class Call(val g: List<String>, val query: Map<String, String>, private val exchange: HttpExchange) {
        val method: String get() = exchange.requestMethod
        val body: String by lazy { exchange.requestBody.reader().readText() }
        val form: Map<String, String> by lazy { params(body) }
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
        val url: String get() = "http://${header("Host")}${exchange.requestURI}"
    }

    private val routes: List<Pair<Regex, (Call) -> Reply?>> = listOf(
        Regex("init/config\\.json") to { _ -> file("init/config.json") },
        Regex("api/news/json/(.+)/(\\d+)/(\\d+)") to { c -> json(news(c.g[1], c.g[2].toInt(), c.g[3].toInt())) },
        Regex("sdapi/social/_/pages/p(\\d+)/l(\\d+)") to { c -> SportsFeed.route(c) { json(social(c.g[1].toInt(), c.g[2].toInt(), c.query["filter"])) } },
        Regex("stats/(basketball|baseball|football)/(\\w+)/(events|standings|teams)/(\\d*)") to { c -> StatsFeed.route(c) },
        Regex("sdapi/soccer/(matchstats|commentary|matchpreview|match)/([\\w-]+)") to { c -> SportsFeed.route(c) { SportsFeed.match(c.g[1], c.g[2])?.let { json(it) } } },
        Regex("sdapi/soccer/standings") to { c -> SportsFeed.route(c) { json(SportsFeed.standings(c.query["tmcl"])) } },
        Regex("sdapi/soccer/topperformers/([\\w-]+)") to { c -> SportsFeed.route(c) { json(SportsFeed.topPerformers(c.g[1])) } },
        Regex("sdapi/soccer/match") to { c -> SportsFeed.route(c) { json(SportsFeed.matches(c.query["tmcl"], c.query["mt.mDt"])) } },
        Regex("sdapi/golf/(tournament|leaderboard|rankings)") to { c -> SportsFeed.route(c) { GolfFeed.golf(c) } },
        Regex("performfeeds/baseballdata/matchstats/[^/]+/([^/]+)") to { c -> json(GolfFeed.baseballMatchStats(c.g[1])) },
        Regex("static-production\\.galvimex\\.com/directv/init/directv_goodies\\.json") to { c -> Goodies.list(c) },
        Regex("img/([\\w-]+\\.png)") to { c -> file("img/${c.g[1]}", "image/png") },
        Regex("api/video/json/(.+)/(\\d+)/(\\d+)") to { c -> json(videos(c.g[1], c.g[2].toInt(), c.g[3].toInt())) },
        Regex("api/video/(.+)/json/(\\d+)/(\\d+)") to { c -> json(videos(c.g[1], c.g[2].toInt(), c.g[3].toInt())) },
        Regex("api/(videos|events|channels)/(\\w+)/player") to { c -> SignIn.player(c, read("videos.json").asJsonArray + live().getAsJsonObject("data").getAsJsonArray("eventList").map { it.asJsonObject["event"] }) },
        Regex("media/(\\w+)\\.m3u8") to { c -> playlist(c.g[1]) },
        Regex("valora/(.+)") to { c -> Widgets.rest(c) },
        Regex("api/logout") to { c -> SignIn.logout(c) },
        Regex("live/programs\\.js") to { _ -> Reply("programs(${live()})".toByteArray(), "application/javascript; charset=utf-8") },
        Regex("sso/(.+)") to { c -> SignIn.sso(c) },
        Regex("login/(.+)") to { c -> SignIn.legacy(c) },
        Regex("diva/(alerts|mrss|multicam)/(.+)") to { c -> Feeds.route(c) },
        Regex("diva/(push|overlay)/(.+)") to { c -> PushEngine.route(c) },
        Regex("diva/(entitlement|heartbeat)") to { c -> PlayerServices.route(c) },
        Regex("diva/(.+)") to { c -> Player.route(c) },
    )

    /** Starts serving; a server already on the port (another copy of this class in the same JVM) is kept. */
    @Synchronized
    fun start() {
        if (server != null) return
        try {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
                createContext("/") { handle(it) }
                start()
            }
            Widgets.start()
        } catch (e: BindException) {
            // already serving
        }
    }

    /** Stops serving, so the app sees its servers down. */
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        Widgets.stop()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimStart('/')
        served.add(path)
        val query = params(exchange.requestURI.rawQuery.orEmpty())
        val reply = try {
            routes.firstNotNullOfOrNull { (regex, answer) -> regex.matchEntire(path)?.let { answer(Call(it.groupValues, query, exchange)) } }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        exchange.responseHeaders.add("Content-Type", reply?.type ?: "text/plain")
        reply?.headers?.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val body = reply?.body ?: "not found: /$path".toByteArray()
        exchange.sendResponseHeaders(reply?.status ?: 404, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun params(text: String): Map<String, String> = text.split('&').filter { '=' in it }.associate {
        val (key, value) = it.split('=', limit = 2)
        key to URLDecoder.decode(value, "UTF-8")
    }

    private fun file(name: String, type: String = JSON): Reply? =
        File(data, name).takeIf { it.isFile }?.let { Reply(it.readBytes(), type) }

    internal fun json(element: JsonElement, status: Int = 200) = Reply(element.toString().toByteArray(), status = status)

    internal fun read(name: String): JsonElement = File(data, name).reader().use { JsonParser.parseReader(it) }

    /** One page of a list; `first` is the number of the first page. */
    private fun <T> page(items: List<T>, page: Int, limit: Int, first: Int): List<T> =
        items.drop((page - first).coerceAtLeast(0) * limit).take(limit)

    /** News of a category ("all" for every one), newest first; pages count from 1. */
    private fun news(category: String, limit: Int, page: Int): JsonArray {
        val all = read("news.json").asJsonArray.map { it.asJsonObject }
        val found = all.filter { category == "all" || it.getAsJsonArray("Categories").any { c -> c.asString == category } }
            .sortedByDescending { it["Date"].asString }
        return JsonArray().apply { page(found, page, limit, 1).forEach { add(it) } }
    }

    /** Videos of a category, newest first; pages count from 1. */
    private fun videos(category: String, limit: Int, page: Int): JsonArray {
        val found = read("videos.json").asJsonArray.map { it.asJsonObject }
            .filter { it.getAsJsonArray("Categories").any { c -> c.asString == category } }
            .sortedByDescending { it["Date"].asString }
        return JsonArray().apply { page(found, page, limit, 1).forEach { add(it) } }
    }

    /**
     * The live programs around now: each event of live.json starts its minutes from now; it is live until it ends,
     * scheduled before, finished after.
     */
    private fun live(): JsonObject {
        val now = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val events = JsonArray()
        read("live.json").asJsonArray.map { it.asJsonObject.deepCopy() }.forEach { event ->
            val start = now + event.remove("startMinutes").asLong * 60_000
            val end = start + event.remove("minutes").asLong * 60_000
            event.addProperty("start", format.format(Date(start)))
            event.addProperty("end", format.format(Date(end)))
            event.addProperty("status", if (now < start) "scheduled" else if (now < end) "live" else "finished")
            events.add(JsonObject().apply { add("event", event) })
        }
        return JsonObject().apply { add("data", JsonObject().apply { add("eventList", events) }) }
    }

    /** A stream's HLS playlist: a live event's has no end, a video's ends after its segments. */
    private fun playlist(id: String): Reply? {
        val live = live().getAsJsonObject("data").getAsJsonArray("eventList").map { it.asJsonObject["event"].asJsonObject }
            .firstOrNull { it["ID"]?.asString == id || it["id"]?.asString == id }
        val video = read("videos.json").asJsonArray.firstOrNull { it.asJsonObject["ID"].asString == id }
        if (live == null && video == null) return null
        val segments = (0 until 3).joinToString("") { "#EXTINF:6.0,\nsegment$it.ts\n" }
        val end = if (live?.get("status")?.asString == "live") "" else "#EXT-X-ENDLIST\n"
        return Reply("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n$segments$end".toByteArray(), "application/vnd.apple.mpegurl")
    }

    /** Social posts of a network ("all" or none for every one), newest first; pages count from 0. */
    private fun social(page: Int, limit: Int, filter: String?): JsonObject {
        val all = read("social.json").asJsonArray.map { it.asJsonObject }
        val found = all.filter { filter == null || filter == "all" || it["content_type"].asString == filter }
            .sortedByDescending { it["date"].asLong }
        return JsonObject().apply { add("posts", JsonArray().apply { page(found, page, limit, 0).forEach { add(it) } }) }
    }
}
