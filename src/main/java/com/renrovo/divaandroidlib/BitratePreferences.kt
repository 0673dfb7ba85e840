/*
 * Holds bitrate limits in kilobits per second plus a flag for reusing the last bitrate, which can
 * be filled in from the video settings of a SettingsService: merge completes an existing instance
 * in place, and fromSettings builds a new one from those settings.
 */
package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.services.SettingsService

import java.io.Serializable

data class BitratePreferences(
    var maxBitrateKbps: Int?,
    var minBitrateKbps: Int?,
    var startingBitrateKbps: Int?,
    var useLastBitrateUsedAsStartingBitrate: Boolean?) : Serializable {

    // Missing or non-positive values are taken from the video settings
    internal fun merge(settingsService: SettingsService) {
        // For example, a caller value of 0 or -5 is replaced by the settings value, while 3000 is
        // kept as is.
        maxBitrateKbps =
            if (maxBitrateKbps != null) { if (maxBitrateKbps!! <= 0) settingsService.settingData.video.maxBitrateKbps else maxBitrateKbps }
            else settingsService.settingData.video.maxBitrateKbps

        minBitrateKbps =
            if (minBitrateKbps != null) { if (minBitrateKbps!! <= 0) settingsService.settingData.video.minBitrateKbps else minBitrateKbps }
            else settingsService.settingData.video.minBitrateKbps

        startingBitrateKbps =
            if (startingBitrateKbps != null) { if (startingBitrateKbps!! <= 0) settingsService.settingData.video.startingBitrateKbps else startingBitrateKbps }
            else settingsService.settingData.video.startingBitrateKbps

        // The flag has no invalid range, so only null is replaced and an explicit false stays
        // false.
        useLastBitrateUsedAsStartingBitrate =
            useLastBitrateUsedAsStartingBitrate ?: settingsService.settingData.video.useLastBitrateUsedAsStartingBitrate
    }

    companion object {
        /**
         * Copies the four settings values as they are, without the positivity checks that merge
         * applies.
         */
        internal fun fromSettings(settingsService: SettingsService) = BitratePreferences(
            settingsService.settingData.video.maxBitrateKbps,
            settingsService.settingData.video.minBitrateKbps,
            settingsService.settingData.video.startingBitrateKbps,
            settingsService.settingData.video.useLastBitrateUsedAsStartingBitrate
        )
    }
}
