/*
 * Overlay settings: empty URLs by default, track "menu", contextual overlay off.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsDataOverlayModel (
    val dataFolderUrl : String = "",
    val renderingFolderUrl : String = "",
    val defaultTrack : String = "menu",
    val contextualOverlayEnabled : Boolean = false
)
