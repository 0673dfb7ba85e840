package com.renrovo.divaandroidlib.services.PushEngine

import java.util.Date

/**
 * One push-engine item: its id, absolute time code, item type, language and typed body.
 */
data class PlayByPlay(
        @JvmField val id: String,
        @JvmField val timecode: Date,
        @JvmField val type: PlayByPlayItemType,
        @JvmField val lang: String,
        @JvmField val body: PlayByPlayBody
) {
    /**
     * A chapter item is usable only with a non-blank title.
     */
    fun hasValidCHPBody(): Boolean = (body as? PlayByPlayBodyChp)?.title?.isNotBlank() == true
}
