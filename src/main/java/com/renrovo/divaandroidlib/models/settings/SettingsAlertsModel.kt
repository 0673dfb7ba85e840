/*
 * Alert settings; polling interval defaults to 60e3 as Long, 60000, and display time to 5000.
 */
package com.renrovo.divaandroidlib.models.settings

data class SettingsAlertsModel (
    val alertsPath : String = "",
    val pollingInterval : Long = 60e3.toLong(),
    val delayTime : Long = 0,
    val displayTime : Long = 5e3.toLong()
)
