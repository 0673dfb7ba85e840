// Plain stand-in for the player library's servers (settings, vocabulary, video data, the time service and the
// tokenized streams), under diva/ on the stand-in server. Answers are computed from the request: a video by its id
// from the live programs or the videos, a stream checked against its token.
package standin

import java.io.File
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object Player {

    private const val XML = "application/xml; charset=utf-8"
    private val data = File(System.getProperty("standin.data") ?: "../stubs/server/data", "diva")

    private fun text(name: String) = File(data, name).readText()

    /** The key the app gets as the config's en_vivo.configuration_key. */
    private val sharedKey get() = StandInServer.read("init/config.json").asJsonObject.getAsJsonObject("en_vivo")["configuration_key"].asString

    /** The stream section's secret, which the tokens are signed with. */
    private val streamSecret get() = Regex("name=\"sharedSecret\" value=\"(\\w+)\"").find(text("private.xml"))!!.groupValues[1]

    fun route(c: StandInServer.Call): StandInServer.Reply? {
        val path = c.g[1]
        return when {
            path == "time" -> xml("<utc>${System.currentTimeMillis() / 1000}</utc>")
            path.startsWith("vocabulary/") -> xml(text("vocabulary.xml").replace("{lang}", path.removePrefix("vocabulary/").substringBefore('.')))
            else -> {
                val (kind, name) = Regex("(\\w+)/([\\w.-]+)").matchEntire(path)?.destructured ?: return null
                when (kind) {
                    "settings" -> settings(name.substringBefore('.'))?.let { xml(it) }
                    "videodata" -> video(name.substringBefore('.'))?.let { xml(videoData(it)) }
                    "stream" -> stream(name, c.url.substringAfter("hdnts=", "").substringBefore('&').ifEmpty { null })
                    else -> null
                }
            }
        }
    }

    internal fun xml(body: String) = StandInServer.Reply(body.toByteArray(), XML)

    /**
     * A settings document for the app's vod or replay player config: the private sections encrypted with the
     * shared key (a random IV, AES/CBC, key from SHA-256 of the shared key), then the whole signed (HMAC-SHA256).
     * Replays ask for an entitlement check.
     */
    private fun settings(kind: String): String? {
        if (kind != "vod" && kind != "replay") return null
        val entitlement = if (kind == "replay") text("entitlement.xml") else ""
        val key = MessageDigest.getInstance("SHA-256").digest(sharedKey.toByteArray()).copyOf(16)
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }
        val sealed = Base64.getEncoder().encodeToString(iv + cipher.doFinal((text("private.xml") + entitlement).toByteArray()))
        val body = text("settings.xml").replace("<encryptedSection/>", "<encryptedSection>$sealed</encryptedSection>")
        return body.replace("</settings>", "<signature>${hmac(sharedKey.toByteArray(), body).uppercase()}</signature></settings>")
    }

    /** HMAC-SHA256 of [content] in lower-case hex. */
    internal fun hmac(key: ByteArray, content: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return mac.doFinal(content.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** A video by its id: a live program (live while it runs) or a clip (on demand). */
    class Video(val id: String, val title: String, val kind: String, val live: Boolean, val start: Long, val minutes: Long, val eventId: String?)

    fun video(id: String): Video? {
        val now = System.currentTimeMillis()
        // A match's other feed or camera ("9101-tactica"): the program on that feed.
        if ('-' in id) return video(id.substringBefore('-'))?.takeIf { it.eventId != null }?.let { v ->
            Feeds.feedName(id.substringAfter('-'))?.let { Video(id, "${v.title} - $it", v.kind, v.live, v.start, v.minutes, v.eventId) } }
        StandInServer.read("live.json").asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == id }?.let {
            val start = now + it["startMinutes"].asLong * 60_000
            val minutes = it["minutes"].asLong
            if (now < start) return null
            val live = now < start + minutes * 60_000
            return Video(id, it["description"].asString, it["kind"].asString, live, start, minutes, it["gsmMatchId"]?.asString)
        }
        return StandInServer.read("videos.json").asJsonArray.map { it.asJsonObject }.firstOrNull { it["ID"].asString == id }?.let {
            Video(id, it["DisplayHeadLine"].asString, it["Kind"].asString, false, now - 3_600_000, 3, null)
        }
    }

    private val timeCode = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** Seconds of a video: a live one up to now, an ended one in full. */
    private fun Video.seconds(now: Long = System.currentTimeMillis()) = if (live) (now - start) / 1000 else minutes * 60

    internal fun videoData(v: Video): String {
        val host = "http://localhost:8090/diva/stream/${v.id}"
        val sources = listOf("HLS" to "m3u8", "DASH" to "mpd", "MP4" to "mp4").joinToString("") { (format, ext) ->
            "<videoSource format=\"$format\" name=\"$format\"><uri>$host.$ext</uri><dvrType>${if (v.live) "full" else "none"}</dvrType></videoSource>"
        }
        return """<video><videoId>${v.id}</videoId><title>${v.title}</title><kind>${v.kind}</kind>
            |<assetState>${if (v.live) 2 else 3}</assetState><timeCodeIn>${timeCode.format(Date(v.start))}</timeCodeIn>
            |<duration>${v.seconds()}</duration><is360>false</is360><mode360>monoscopic</mode360><isMultistream>${v.eventId != null}</isMultistream>
            |<events><event id="${v.eventId ?: v.id}"/></events><videoSources>$sources</videoSources>
            |<audioTracks default="es"><audioTrack id="es" lang="es" displayName="Español">$host-es.m3u8</audioTrack><audioTrack id="en" lang="en" displayName="English">$host-en.m3u8</audioTrack></audioTracks>
            |</video>""".trimMargin()
    }

    /**
     * A stream of a video, when its token (as sent, unescaped) (st, exp, acl, hmac of them with the stream secret) is valid now and
     * covers the path: an HLS playlist of 6-second segments (a live one up to now, with no end tag), a DASH
     * manifest with its duration, or the MP4's first bytes.
     */
    private fun stream(name: String, token: String?): StandInServer.Reply? {
        val v = video(name.substringBefore('.').substringBefore('-')) ?: return null
        val fields = token?.split('~')?.associate { it.substringBefore('=') to it.substringAfter('=') }.orEmpty()
        val signed = token?.substringBefore("~hmac=").orEmpty()
        val now = System.currentTimeMillis() / 1000
        val valid = fields["hmac"] == hmac(streamSecret.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), signed) &&
            (fields["st"]?.toLongOrNull() ?: Long.MAX_VALUE) <= now && now < (fields["exp"]?.toLongOrNull() ?: 0) &&
            fields["acl"]?.let { acl -> "/diva/stream/$name".startsWith(URLDecoder.decode(acl, "UTF-8").removeSuffix("*")) } == true
        if (!valid) return StandInServer.Reply("token refused".toByteArray(), "text/plain", 403)
        val seconds = v.seconds()
        return when (name.substringAfter('.')) {
            "m3u8" -> StandInServer.Reply(("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n" +
                (0 until seconds / 6).joinToString("") { "#EXTINF:6.0,\nsegment$it.ts\n" } +
                (if (v.live) "" else "#EXT-X-ENDLIST\n")).toByteArray(), "application/vnd.apple.mpegurl")
            "mpd" -> xml("<MPD type=\"${if (v.live) "dynamic" else "static"}\" mediaPresentationDuration=\"PT${seconds}S\"/>")
            "mp4" -> StandInServer.Reply(ByteArray(16), "video/mp4")
            else -> null
        }
    }
}
