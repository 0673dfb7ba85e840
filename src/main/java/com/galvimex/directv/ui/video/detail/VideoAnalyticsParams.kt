/*
 * Carries optional analytics context for a video, with every field defaulting to null.
 * Implementing Serializable lets it be stored as an Intent or Bundle extra. Each enum constant
 * holds a label string in its analytics property.
 */
package com.galvimex.directv.ui.video.detail

import java.io.Serializable

data class VideoAnalyticsParams(
    val streamingType: StreamingType? = null,
    val section: Section? = null,
    val sportName: String? = null,
    val competitionName: String? = null,
    val menuSection: String? = null
) : Serializable {

    enum class StreamingType(val analytics: String) {
        LIVE("Live"),
        VOD("VOD")
    }

    enum class Section(val analytics: String) {
        CLIPS("Clips"),
        REPLAYS("Replays"),
        PROGRAMS("Program"),
        EPG("EPG"),
        CHANNEL("Channel")
    }
}
