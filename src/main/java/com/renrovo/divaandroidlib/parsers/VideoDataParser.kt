/*
 * Turns a text document describing a video into a VideoDataModel. The instance parse() loads the
 * document from the origin string, finds its video element and hands it to the companion parse,
 * which can also take a node from a document parsed elsewhere. That method reads child values and
 * clamps the start timecode and trim range. Helper methods build the source list with DRM entries,
 * the tag string, the audio tracks and the custom attribute map. Any failure along the way,
 * including a missing required value, comes out as a ParseException.
 */
package com.renrovo.divaandroidlib.parsers

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.models.AudioTrack
import com.renrovo.divaandroidlib.models.DVRType
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.VideoSource
import com.renrovo.divaandroidlib.models.VideoSourceDrm
import com.renrovo.divaandroidlib.utils.TimeSpan
import org.w3c.dom.Node
import java.util.LinkedList

/**
 * Holds only the raw origin text, and parse() reads that text again on every call, so nothing is
 * cached between calls.
 */
class VideoDataParser constructor(
        private val origin: String) : Parser<VideoDataModel>
{
    @Throws(ParseException::class)
    override fun parse(): VideoDataModel {
        // The document is built inside the try, so malformed input and a missing video element
        // both surface as ParseException.
        try {
            val doc = ParserUtils.getDocument(origin)
            // If no video element is found, the null node is passed on and the companion parse
            // rejects it.
            return parse(doc.findIgnoreCase("video"))
        }
        catch (e: Exception) {
            throw ParseException(e)
        }
    }

    companion object {
        // Can also be used directly on a <video> node
        fun parse(videoElement : Node?) : VideoDataModel {
            // This try covers the helper calls too, so a failure in source, tag or track parsing
            // also becomes a ParseException.
            try {

                // A null node fails at once with a bare Exception, which the catch below wraps.
                val video = videoElement ?: throw Exception()

                val thumbnail = video.getOrElse("thumbnailUrl") as String?
                val description = video.getOrElse("description") as String?
                val lang = video.getOrElse("lang") as String?
                val publicationDate = video.getOrElse("publicationDate") as String?
                val area = video.getOrElse("area") as String?
                val section = video.getOrElse("section") as String?
                val tournament = video.getOrElse("tournament") as String?
                val category1 = video.getOrElse("category1") as String?
                val category2 = video.getOrElse("category2") as String?
                val category3 = video.getOrElse("category3") as String?
                val category4 = video.getOrElse("category4") as String?
                val category5 = video.getOrElse("category5") as String?
                val category6 = video.getOrElse("category6") as String?
                val category7 = video.getOrElse("category7") as String?
                val category8 = video.getOrElse("category8") as String?
                val category9 = video.getOrElse("category9") as String?
                val category10 = video.getOrElse("category10") as String?
                val assetId = video.getOrElse("assetId") as String?

                val isMultistream = video.getOrElse("isMultistream") as String?

                val timeCodeInNullable = video.getOrElse("timeCodeIn")
                // A missing or empty timecode falls back to the floor value, which is a 17-digit
                // number string.
                val timeCodeIn = if (Commons.Strings.isNullOrEmpty(timeCodeInNullable)) "19700101000000000" else timeCodeInNullable!!
                // The string is compared as a Long, so a non-numeric timecode throws and fails the
                // whole parse. Any value below the floor, such as 19691231235959000, is replaced
                // by the floor.
                val timeCodeInFinal = if (timeCodeIn.toLong() < 19700101_000_000_000) "19700101000000000" else timeCodeIn
                val length = video.getOrElse("duration") as String?
                val camId = video.getOrElse("camId") as String?
                val trimInTemp  = try { TimeSpan.parse(video.getOrElse("trimIn") as String?, false).toMilliseconds().div(1000) } catch (ex : ParsingException) { null }
                // Same as trimIn: an unparsable or absent trimOut becomes null.
                val trimOutTemp = try { TimeSpan.parse(video.getOrElse("trimOut") as String?, false).toMilliseconds().div(1000) } catch (ex : ParsingException) { null }
                // An empty or inverted range drops only the end point. For trimIn 30 and trimOut
                // 30, trimOut becomes null and trimIn stays 30.
                val trimOutFinal = if (trimInTemp!=null && trimOutTemp!=null && trimInTemp >= trimOutTemp) null else trimOutTemp
                val tokenizedUrl = video.getOrElse("videoSourceURLTokenized") as String?
                val codeId = video.getOrElse("videoId") as String?
                val title = video.getOrElse("title") as String?
                val kind = video.getOrElse("kind") as String?
                val assetState = video.getOrElse("assetState")!!.toInt(3)!!
                val is360 = video.getOrElse("is360", "false")!!.toBool()
                // The id comes from the event element nested under events, with null as the
                // fallback.
                val eventId = video.findIgnoreCase("events", "event").getAttributeOrElse("id",null);
                // The !! makes mode360 required. After lowercasing, only "updown360" selects
                // UP_DOWN, and every other value, including an empty one, gives MONOSCOPIC.
                val mode360 = when (video.getOrElse("mode360")!!.toLowerCase()) {
                    "updown360" -> VideoDataModel.Mode360.UP_DOWN
                    else -> VideoDataModel.Mode360.MONOSCOPIC // default
                }
                val videoSources = parseVideoDataSource(video.findIgnoreCaseAll("videoSources", "videoSource"))

                val prerollTemplate = video.findIgnoreCase("preroll").getAttributeOrElse("template", null)
                val postrollTemplate = video.findIgnoreCase("postroll").getAttributeOrElse("template", null)
                val alternateId = video.getOrNull("alternateId")

                // An attribute is kept only if it has a non-empty key and a value, and the value
                // may be empty. If keys repeat, associate keeps the last value.
                val customAttributes = video
                        .findIgnoreCaseAll("customAttributes", "attribute")
                        .mapNotNull {
                            val key = it.getAttributeOrNull("key")
                            val value = it.getAttributeOrNull("value")
                            if (key?.isNotEmpty() == true && value != null) key to value
                            else null
                        }
                        .associate { it }

                // Read from the audioTracks container, not from each track element.
                val audioTracksDefault = video.findIgnoreCase("audioTracks").getAttributeOrNull("default");

                val audioTracks = video
                        .findIgnoreCaseAll("audioTracks", "audioTrack")
                        .mapNotNull {
                            // A track with empty text content is skipped, because its text is used
                            // as the source.
                            val src = it.textContent ?: ""
                            if (src.isEmpty()) {
                                null
                            }
                            else {
                                val id = it.getAttributeOrNull("id") ?: ""
                                val elementLang = it.getAttributeOrNull("lang") ?: ""
                                val enabledString = it.getAttributeOrNull("enabled")
                                // A track is enabled unless its attribute equals "false" in any
                                // case. A missing attribute is null, which does not equal "false",
                                // so the track stays enabled.
                                val enabled = !enabledString.equals("false", ignoreCase = true)
                                val label = it.getAttributeOrNull("displayName") ?: ""
                                AudioTrack(id, elementLang, enabled, label, src)
                            }
                        }

                val tags = parseTags(video)

                // The arguments are positional and must follow VideoDataModel's parameter order.
                // For example, postrollTemplate sits beside tokenizedUrl while prerollTemplate
                // comes near the end, so moving one shifts the meaning of the others.
                return VideoDataModel(
                        thumbnail, description, lang, publicationDate, area, section,
                        tournament, category1, category2, category3, category4, category5,
                        category6, category7, category8, category9, category10, assetId,
                        eventId,
                        isMultistream, timeCodeInFinal, length, trimInTemp, trimOutFinal,
                        postrollTemplate, tokenizedUrl, title, codeId, kind, camId, alternateId, tags, audioTracksDefault, audioTracks, assetState,
                        is360, mode360, prerollTemplate, videoSources, customAttributes)

            }
            catch (e: Exception) {
                throw ParseException(e)
            }
        }
        /**
         * Tag names are read from the name attribute, and empty names are dropped. The rest are
         * joined with ";", so "a", "" and "b" give "a;b", and no usable tags gives null.
         */
        private fun parseTags(e : Node) : String? {
            val tags = e
                    .findIgnoreCaseAll("tags", "tag")
                    .mapNotNull { it.getAttributeOrNull("name") }
                    .filter { !it.isEmpty() }
            return if (tags.isEmpty()) null else tags.joinToString(";")
        }
        private fun parseVideoDataSource(videoSources:List<Node>) : MutableList<VideoSource>
        {
            // Builds one VideoSource per node, in document order.
            return videoSources.mapTo(mutableListOf()) {
                val format = it.attributes.getNamedItem("format").textContent()
                val nameNullable: String? = it.attributes.getNamedItem("name").textContent()

                val uriNullable = it.getOrElse("uri")
                val rawDvrType = it.getOrNull("dvrType") ?: ""
                val uri = if (Commons.Strings.isNullOrEmpty(uriNullable) || uriNullable == "http://") "__INVALID_URI__" else uriNullable
                // An empty name falls back to the format value.
                val name = if (Commons.Strings.isNullOrEmpty(nameNullable)) format else nameNullable
                val drmArray = LinkedList<VideoSourceDrm>()
                // A source can hold at most two DRM entries: Widevine is added first, then AES.
                // Any missing DRM field defaults to an empty string.
                val widevineDRM = it.findIgnoreCase("drm", "widevine")
                if (widevineDRM != null) {
                    val authType  = widevineDRM.getOrElse("authType", "")
                    val contentKeyData = widevineDRM.getOrElse("contentKeyData", "")
                    val licenseUrl = widevineDRM.getOrElse("licenseUrl", "")
                    drmArray.add(VideoSourceDrm("widevine", authType!!, contentKeyData!!, licenseUrl!!))
                }
                val AESDRM = it.findIgnoreCase("drm", "AES")
                if (AESDRM != null) {
                    val authType  = AESDRM.getOrElse("authType", "")
                    val contentKeyData = AESDRM.getOrElse("contentKeyData", "")
                    val licenseUrl = AESDRM.getOrElse("licenseUrl", "")
                    drmArray.add(VideoSourceDrm("AES", authType!!, contentKeyData!!, licenseUrl!!))
                }
                // A missing dvrType is passed as an empty string to DVRType.fromString.
                val type = DVRType.fromString(rawDvrType)
                // A null format, or a name that is still null after the fallback, throws here and
                // fails the whole video parse.
                VideoSource(format!!, uri!!, name!!, type, drmArray)
            }
        }
    }
}
