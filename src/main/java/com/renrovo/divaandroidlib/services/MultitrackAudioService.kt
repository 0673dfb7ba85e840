/*
 * Tracks which of the current video's audio tracks are enabled, whether the user may choose among
 * them, and which track name should be played. Video data and settings arrive through
 * receiveVideoData and receiveSettings. Each recomputes selectionAvailable before
 * preferredTrackName, because the name depends on availability. The user's choice is persisted in
 * shared preferences, and each observable property fires its event only when its value actually
 * changes.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.models.AudioTrack
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoModel
import kotlin.properties.Delegates

class MultitrackAudioService(val preferences: PreferencesService, preferredAudioTrackName: String?): DivaService {

    private var settings:SettingsVideoModel? = null

    var selectionAvailable: Boolean by Delegates.observable(false) { _, old, new ->
        if(old != new) {
            selectionAvailableChange.complete(new)
        }
    }
    val selectionAvailableChange = EventHandlerResult<Boolean>()

    var enabledTracks: List<AudioTrack> by Delegates.observable(emptyList()) { _, old, new ->
        if(old != new) {
            enabledTracksChange.complete(new)
        }
    }
        private set
    val enabledTracksChange = EventHandlerResult<List<AudioTrack>>()

    var preferredTrackName: String by Delegates.observable("") { _, old, new ->
        if(old != new) {
            preferredTrackNameChange.complete(new)
        }
    }
        private set
    val preferredTrackNameChange = EventHandlerResult<String>()

    private var userSelection: String = ""
    private var videodata:VideoDataModel? = null

    init {
        // Only fall back to the given name when nothing has been stored yet
        if(getUserSelection() == "") {
            setUserSelection(preferredAudioTrackName ?: "")
        }
    }

    fun setUserSelection(value: String) {
        // Compares against the persisted value rather than the field, so repeating the current
        // choice skips both the write and the recompute.
        if(value == getUserSelection()) return

        userSelection = value

        preferences.sharedPreferences.edit().run {
            putString("preferredAudioTrackName", userSelection)
            apply()
        }

        // Recomputed so that a new choice takes effect at once when selection is available.
        preferredTrackName = preferredTrackNameCheck()
    }

    fun getUserSelection(): String {
        val ua = preferences.sharedPreferences.getString("preferredAudioTrackName", "")
        return ua ?: ""
    }

    fun receiveVideoData(old: VideoDataModel?, new: VideoDataModel) {
        videodata = new
        // Disabled tracks are dropped here, before the checks below run, because both of those
        // checks read enabledTracks.
        enabledTracks = new.audioTracks.filter { it.enabled }
        selectionAvailable = selectionAvailableCheck()
        preferredTrackName = preferredTrackNameCheck()
    }

    fun receiveSettings(settings: SettingsVideoModel) {
        this.settings = settings
        selectionAvailable = selectionAvailableCheck()
        preferredTrackName = preferredTrackNameCheck()
    }

    fun selectionAvailableCheck():Boolean {
        val settings = settings ?: return false
        // A null userAudioSelection does not block selection; only an explicit false does.
        if(settings.userAudioSelection == false) return false
        // A choice needs at least two enabled tracks. For example, a single enabled track gives
        // false even when the settings allow selection.
        return enabledTracks.count() > 1
    }

    fun preferredTrackNameCheck(): String {
        val pname = videodata?.getPreferredAudioTrack()?.value ?: ""
        if(!selectionAvailable) return pname

        // The stored name wins only if it matches an enabled track. Otherwise the video's
        // preferred track is used, then the empty string. For example, stored "en" with enabled
        // "fr" and "de" yields pname.
        return listOf(enabledTracks.firstOrNull { it.value == getUserSelection() }?.value,pname).firstOrNull{ it.isNullOrEmpty() == false } ?: ""
    }

    override fun dispose() {
        enabledTracks = emptyList()
        settings = null
        listOf(selectionAvailableChange, enabledTracksChange, preferredTrackNameChange).forEach { it.dispose() }
        videodata = null
    }
}
