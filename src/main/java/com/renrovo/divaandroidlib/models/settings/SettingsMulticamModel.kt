/*
 * Immutable data class with one required video list URL and no default.
 */
package com.renrovo.divaandroidlib.models.settings

data class SettingsMulticamModel(
        val videoListUrl: String
)
