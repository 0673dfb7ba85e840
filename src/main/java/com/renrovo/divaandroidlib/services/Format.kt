package com.renrovo.divaandroidlib.services

// Stream formats, named in the settings and video data by their source tags ("HLS-V3", "Chromecast", ...).
enum class Format(val tag: String) {
    CHROMECAST("Chromecast"),
    MP4("MP4"),
    IIS("IIS"),
    HLS("HLS"),
    HLS_V3("HLS-V3"),
    DASH("DASH"),
    UNSUPPORTED("");

    companion object {
        @JvmStatic
        fun fromString(value: String?): Format =
                values().firstOrNull { it != UNSUPPORTED && (it.tag.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true)) }
                        ?: UNSUPPORTED
    }
}
