/*
 * Immutable record of one feed item in which every property has a default, so callers can pass any
 * subset by name.
 */
package com.renrovo.divaandroidlib.models

import java.util.Date

data class MRSSModel(
        val id: String = "",
        val title: String = "",
        val description: String = "",
        val label: String = "",
        val live: Boolean? = null,
        val is360: Boolean = false,
        val mode360: VideoDataModel.Mode360 = VideoDataModel.Mode360.MONOSCOPIC,
        val link: String = "",
        val videoImage: String? = null,
        val videoThumbnail: String? = null,
        val pubDate: Date? = null
)
