/*
 * Parses an XML string into video models, one for each video child of a videos element. Entries
 * for which VideoDataParser.parse throws or returns null are dropped.
 */
package com.renrovo.divaandroidlib.parsers

import com.renrovo.divaandroidlib.models.VideoDataModel

class VideoDataListParser(val origin: String): Parser<List<VideoDataModel>> {
    override fun parse(): List<VideoDataModel> {
        try {
            val doc = ParserUtils.getDocument(origin)
            val nodes = ParserUtils.findIgnoreCaseAll(doc, "videos", "video", )
            return nodes.mapNotNull {
                try {
                    VideoDataParser.parse(it)
                } catch (e: Exception) {
                    null
                }
            }
        } catch (e: Exception) {
            // Failures while reading the document or finding nodes surface as a ParseException
            // that wraps the cause.
            throw ParseException(e)
        }
    }

}
