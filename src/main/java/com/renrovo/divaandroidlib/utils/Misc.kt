/*
 * Helpers that build display strings for the player (a title with its score, a camera label) and
 * classify the device and address strings. Each returns a fallback ("", false, "phone" or "mdpi")
 * when given null input.
 */
package com.renrovo.divaandroidlib.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.models.SettingsModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodySrm
import com.renrovo.divaandroidlib.services.VocabularyService

object Misc {

    /**
     * The video title; when the behaviour enables the score and a score item exists, the score is
     * appended, e.g. "Team A - Team B 2 - 1".
     */
    @JvmStatic
    fun getVideoTitle(settings: SettingsModel?, videoData: VideoDataModel?, scoreItem: PlayByPlay?): String {
        val title = videoData?.title ?: ""
        val score = scoreItem?.body as? PlayByPlayBodySrm
        // The score shows only when isScoreEnabled is exactly true and the body is a
        // PlayByPlayBodySrm. With an empty title, trim turns " 2 - 1" into "2 - 1".
        if (settings?.behaviour?.isScoreEnabled != true || score == null) return title
        return "$title ${score.homeScore} - ${score.awayScore}".trim()
    }

    /**
     * The camera label of a multicam video: the translated "diva_cam" word followed by the cam id.
     */
    @JvmStatic
    fun getVideoCamId(videoData: VideoDataModel?, vocabularyService: VocabularyService?): String {
        val camId = videoData?.camId
        if (camId.isNullOrEmpty()) return ""
        val label = vocabularyService?.getTranslation("diva_cam") ?: ""
        // Without a translation the label is empty, and trim leaves just the id, for example "3".
        return "$label $camId".trim()
    }

    private val ipv4 = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")

    @JvmStatic
    fun isIpAddress(value: String?): Boolean {
        val v = value?.trim() ?: return false
        if (ipv4.matches(v)) return true
        // IPv6: hex groups separated by colons
        return v.contains(':') && v.all { it.isDigit() || it in 'a'..'f' || it in 'A'..'F' || it == ':' || it == '.' }
    }

    @JvmStatic
    fun deviceType(context: Context?): String {
        // Any context that is not an Activity, null included, is reported as "phone".
        val activity = context as? Activity ?: return "phone"
        return if (Commons.Android.isSmartPhone(activity)) "phone" else "tablet"
    }

    @JvmStatic
    fun deviceDensity(context: Context?): String {
        val dpi = context?.resources?.displayMetrics?.densityDpi ?: return "mdpi"
        // The thresholds are inclusive upper bounds, so 420 dpi lands in "xxhdpi" and anything
        // above DENSITY_XXHIGH in "xxxhdpi".
        return when {
            dpi <= DisplayMetrics.DENSITY_LOW -> "ldpi"
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }
}
