/*
 * Mutable data class holding entitlement-check call paths and text settings; the heartbeat
 * interval defaults to 300000.
 */
package com.renrovo.divaandroidlib.models.settings

data class SettingsEntitlementCheckModel(
        var processingUrlCallPath: String = "",
        var other: String = "",
        var secretTxt: String = "",
        var heartBeatCallPath: String = "",
        var heatBeatInterval: Long = 300*1000
)
