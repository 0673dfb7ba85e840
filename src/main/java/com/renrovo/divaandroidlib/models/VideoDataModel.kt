/*
 * Holds the metadata of one video and derives playback choices from it: a streaming type fixed at
 * construction from assetState, a preferred source picked from a caller's ordered list of names,
 * and a default audio track. preferredVideoSource is the only mutable field. initPreferredSource
 * sets it, and is24_7 and needToRestartVideo read it, so call them after it is set. deepCopy
 * passes a copy of that source into the data-class copy.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.services.Format
import com.renrovo.divaandroidlib.services.StreamingType

/**
 * Model that describes the video data.
 */
data class VideoDataModel(
        val thumbnailUrl: String? = null,
        val videoDescription: String? = null,
        val lang: String? = null,
        val publicationDate: String? = null,
        val area: String? = null,
        val section: String? = null,
        val tournament: String? = null,
        val category1: String? = null,
        val category2: String? = null,
        val category3: String? = null,
        val category4: String? = null,
        val category5: String? = null,
        val category6: String? = null,
        val category7: String? = null,
        val category8: String? = null,
        val category9: String? = null,
        val category10: String? = null,
        val assetId: String? = null,
        val eventId: String? = null,
        val isMultistream: String? = null,
        val timeCodeIn: String? = null,
        val duration: String? = null,
        val trimIn: Long? = null,
        val trimOut: Long? = null,
        val postrollTemplate: String? = null,
        val videoSourceURLTokenized: String? = null,
        val title: String? = null,
        val videoId: String? = null,
        val kind: String? = null,
        val camId: String? = null,
        val alternateId: String? = null,
        val tags: String? = null,
        val audioTrackDefault: String? = null,
        val audioTracks: List<AudioTrack> = emptyList(),
        val assetState: Int = 0,
        val is360: Boolean = false,
        val mode360: Mode360 = Mode360.MONOSCOPIC,
        val prerollTemplate: String? = null,
        val sources: List<VideoSource> = emptyList(),
        val customAttributes: Map<String, String> = HashMap(),
        var preferredVideoSource: VideoSource = VideoSource.invalid()
) {

    /**
     * Streaming type
     */
    val streamingType: StreamingType = initStreamType(assetState)

    // assetState 2 gives LIVE_SYNC, and any other value, including the default 0, gives ON_DEMAND.
    // The value is computed in the class body, so a data-class copy with another assetState gets
    // its own value through the primary constructor.
    private fun initStreamType(assetState: Int): StreamingType =
            when (assetState) { 2 -> StreamingType.LIVE_SYNC
                else -> StreamingType.ON_DEMAND
            }

    constructor(testVideId: String?) : this(videoId = testVideId)

    fun initPreferredSource(candidates: List<String>?) {
        preferredVideoSource = getPreferredSource(candidates)
    }

    // Candidates are tried in the caller's order, and each is checked against sources in list
    // order. The first matching candidate wins. With candidates ["a","b"] and sources [b, a],
    // source a is returned. Names match ignoring case, and sources of UNSUPPORTED format are
    // skipped. A null list, an empty list, or no match yields VideoSource.invalid().
    fun getPreferredSource(candidates: List<String>?): VideoSource {
        if (candidates == null) {
            return VideoSource.invalid()
        }

        for (candidate in candidates) {
            for (videoSource in sources) {
                if (videoSource.format != Format.UNSUPPORTED && candidate.equals(videoSource.name, ignoreCase = true)) {
                    return videoSource
                }
            }
        }
        return VideoSource.invalid()
    }

    // Tracks with a null or empty id are dropped before matching audioTrackDefault ignoring case.
    // A null default never matches. Without a match it falls back to the first track of the
    // unfiltered list, and returns null only when the list is empty.
    fun getPreferredAudioTrack(): AudioTrack? {
        return audioTracks
                .filter { !it.id.isNullOrEmpty() }
                .firstOrNull { it.id.equals(audioTrackDefault, ignoreCase = true) }
                ?: audioTracks.firstOrNull()
    }

    // Until initPreferredSource runs, the dvrType of the invalid source decides the result.
    fun is24_7(): Boolean {
        return assetState == 2 && preferredVideoSource.dvrType == DVRType.none
    }

    // Null or a foreign type means restart and the same instance means no restart. Otherwise only
    // the preferred sources are compared, so changes to fields such as title never trigger a
    // restart.
    fun needToRestartVideo(other: Any?) : Boolean {
        if (other == null) { return true }

        if (this === other) {
            return false
        }

        if (other !is VideoDataModel) { return true }

        return preferredVideoSource.needToRestart(other.preferredVideoSource)
    }

    /**
     * Determines whether the 360 settings differ from those of the given model.
     *
     * @param other the model to compare with
     * @return true if [other] is null, of another class, or has different 360 settings
     */
    fun needToUpdate360(other: Any?): Boolean {
        if (this === other) return false

        // The cast cannot fail after the class check. A difference in either is360 or mode360
        // gives true.
        return other == null || this.javaClass !== other.javaClass || !(is360 == (other as VideoDataModel).is360 && mode360 == other.mode360)
    }

    fun deepCopy(): VideoDataModel {
        return this.copy(preferredVideoSource = this.preferredVideoSource.copy())
    }

    enum class Mode360(val value: String) {
        UP_DOWN("UPDOWN360"),
        MONOSCOPIC("MONOSCOPIC360")
    }
}
