package com.renrovo.divaandroidlib.services

import com.renrovo.android.exoplayer2.trackselection.TrackSelection
import com.renrovo.android.exoplayer2.trackselection.TrackSelector

/**
 * Track selector with the player's selection parameters: preferred audio language and the video
 * bitrate window (max, min and starting bitrate, in bps). Parameters are immutable; each with*
 * call returns a changed copy, and setting new parameters invalidates the current selection.
 */
class DivaDefaultTrackSelector(val adaptiveTrackSelectionFactory: TrackSelection.Factory) : TrackSelector() {

    data class Parameters(
            val preferredAudioLanguage: String? = null,
            val maxVideoBitrate: Int = Int.MAX_VALUE,
            val minVideoBitrate: Int = 0,
            val startingVideoBitrate: Int = 0
    ) {
        fun withPreferredAudioLanguage(language: String?): Parameters = copy(preferredAudioLanguage = language)
        fun withMaxVideoBitrate(bitrate: Int): Parameters = copy(maxVideoBitrate = bitrate)
        fun withMinVideoBitrate(bitrate: Int): Parameters = copy(minVideoBitrate = bitrate)
        fun withStartingVideoBitrate(bitrate: Int): Parameters = copy(startingVideoBitrate = bitrate)
    }

    var parameters: Parameters = Parameters()
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
}
