/*
 * Contract for a track that holds a data overlay with its settings and can be disposed.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel

interface OverlayTrack {
    fun dispose()
    val trackId: String
    var dataOverlay: DataOverlay?
    var settings: SettingsDataOverlayModel?

}
