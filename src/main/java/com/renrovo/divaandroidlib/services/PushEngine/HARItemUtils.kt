/*
 * Reads a track name from a navigation link and maps mode strings to HARItemMode.
 */
package com.renrovo.divaandroidlib.services.PushEngine

internal class HARItemUtils {
    companion object {
         @JvmStatic
        fun parseTrackName(navigationLink: String): String? {
            // For example "go('news')" splits into ["go", "news", ""], which gives "news".
            val trackName = navigationLink.split("('", "')", "',")
            return trackName.getOrNull(1)//null when the link holds no quoted track name

        }

        @JvmStatic
        fun parseMode(mode: String?): HARItemMode =
                when {
                    // The match ignores case, and a null or unknown mode falls back to DEFAULT.
                    mode.equals("contextual", true) -> HARItemMode.CONTEXTUAL
                    else -> HARItemMode.DEFAULT
                }

    }
}
