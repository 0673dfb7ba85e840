/*
 * Sharing settings: a message word tag and two excluded-app lists, all empty by default.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsSocialSharingModel(
        val messageWordTag: String = "",
        val excludedSharingApp: List<String> = listOf(),
        val excludedNativeSharingApp: List<String> = listOf()
)
