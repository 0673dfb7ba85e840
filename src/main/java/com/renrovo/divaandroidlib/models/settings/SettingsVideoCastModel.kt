/*
 * Holds cast settings with defaults: AirPlay and credentials on, four video source tags, empty
 * strings otherwise.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsVideoCastModel @JvmOverloads constructor(
        val isAirplayEnabled: Boolean = true,
        val castBackground: String = "",
        val chromecastAppID: String = "",
        val videoSourceTags: List<String> = listOf("Chromecast", "HLS", "HLS-V3", "MP4"),
        val useCredentials: Boolean = true
)
