/*
 * Describes one playable source by format, URI, DVR mode and DRM list. The format is parsed from
 * formatString at construction, and a sentinel instance marks invalid sources.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.services.Format

data class VideoSource @JvmOverloads constructor(
        val formatString: String,
        var uri: String,
        val name: String = formatString,
        val dvrType: DVRType = DVRType.full,
        val drms: List<VideoSourceDrm> = emptyList()
) {
    var format: Format = Format.fromString(formatString)

    /**
     * A restart is needed when there is no current source or the format or URI differs; name, DVR
     * and DRM changes do not count.
     */
    fun needToRestart(v:VideoSource?): Boolean  = (v == null) || ((this.format != v.format) || (this.uri != v.uri))

    fun getPreferredDrm(): VideoSourceDrm? = drms.firstOrNull()

    fun clone() = this.copy()

    fun isInvalid():Boolean = formatString == invalidStringFormat
    fun isValid():Boolean = !isInvalid()

    companion object {
        val invalidStringFormat :String = "invalid"
        val invalidUrl:String = "__INVALID_URL__"

        @JvmStatic
        fun invalid():VideoSource = VideoSource(invalidStringFormat,invalidUrl)
    }
}
