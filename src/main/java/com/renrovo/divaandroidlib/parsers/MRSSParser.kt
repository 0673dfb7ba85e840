/*
 * Turns one MRSS item element into an MRSSModel by reading child elements by case-insensitive name
 * through ParserUtils. It returns null when the element or its id child is missing. Text fields
 * fall back to empty strings, and the link and thumbnail URL pass through the string resolver
 * service.
 */
package com.renrovo.divaandroidlib.parsers

import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import java.util.Locale
import org.w3c.dom.Node

class MRSSParser(private val stringResolverService: StringResolverService, private val node: Node?): Parser<MRSSModel?> {
    override fun parse(): MRSSModel? {
        if (node == null)
            return null
        // A missing mode360 child reads as an empty string, so only "updown360", in any case,
        // selects UP_DOWN and every other value is monoscopic.
        val mode = when(ParserUtils.getOrElse(node, "mode360")!!.lowercase(Locale.getDefault())) {
            "updown360" -> VideoDataModel.Mode360.UP_DOWN
            else -> VideoDataModel.Mode360.MONOSCOPIC
        }
        // The id is the only required child, and without it the whole item becomes null.
        val id = ParserUtils.getOrElse(node, "id", null) ?: return null
        return MRSSModel(
            id = id,
            title = ParserUtils.getOrElse(this.node, "title", null) ?: "",
            description = ParserUtils.getOrElse(this.node, "description", null) ?: "",
            label = ParserUtils.getOrElse(this.node, "label", null) ?: "",
            live = try {
                // live stays null when the child is absent, while is360 below falls back to false.
                ParserUtils.getOrElse(this.node, "live", null)?.toBoolean()
            } catch (e: Exception) {
                null
            },
            is360 = try {
                ParserUtils.getOrElse(this.node, "is360", null)?.toBoolean()
            } catch (e: Exception) {
                null
            } ?: false,
            mode360 = mode,
            link = stringResolverService.resolve(ParserUtils.getOrElse(this.node, "link", null) ?: ""),
            videoImage = ParserUtils.getAttributeOrElse(ParserUtils.findIgnoreCase(this.node, "videoImage"), "url", null) ?: "",
            videoThumbnail = stringResolverService.resolve(ParserUtils.getAttributeOrElse(ParserUtils.findIgnoreCase(this.node, "videoThumbnail"), "url", null) ?: ""),
            pubDate = TimeAbsolute.parseUTCString(ParserUtils.getOrElse(this.node, "pubDate", null) ?: "", null)
        )
    }
}
