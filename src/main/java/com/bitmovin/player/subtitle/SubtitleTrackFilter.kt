/*
 * Turns a TrackGroup into SubtitleTrack objects, and checks whether a track's id is listed in a
 * SourceConfig. Each public function delegates to a private builder. Every format with a non-null
 * id becomes one track, with mime type, label, language, forced flag and roles set from that
 * format. The label may then be replaced using the source config, and the forced flag by the
 * callback. Tracks are never changed in place; each step makes a new one through the local copy
 * extension.
 */
package com.bitmovin.player.subtitle

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.f0.a0
import com.bitmovin.player.v0.x
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup

internal object SubtitleTrackFilter {
    fun hasSubtitleTrack(config: SourceConfig, track: SubtitleTrack): Boolean {
        return config.containsSubtitleTrack(track)
    }

    /**
     * Only ids are compared, so a track with the same id but other differing fields still counts
     * as present. An empty subtitleTracks list gives false.
     */
    private fun SourceConfig.containsSubtitleTrack(
        track: SubtitleTrack,
    ) = this.subtitleTracks.any { it.id == track.id }

    fun createSubtitleTracks(
        group: TrackGroup,
        config: SourceConfig,
        callback: ForcedSubtitleCallback?,
        labelProvider: x,
    ): List<SubtitleTrack> {
        return buildSubtitleTracks(group, config, callback, labelProvider)
    }

    private fun buildSubtitleTracks(
        group: TrackGroup,
        config: SourceConfig,
        callback: ForcedSubtitleCallback?,
        labelProvider: x,
    ): List<SubtitleTrack> {
        // Formats without an id are dropped here, so the id!! below cannot throw. The remaining
        // formats keep their order.
        return a0.a(group)
            .filter { it.id != null }
            .map { it.toSubtitleTrack(config, callback, labelProvider) }
    }

    /**
     * Every built track starts with an empty url and isDefault false; neither is read from the
     * format.
     */
    private fun Format.toSubtitleTrack(
        sourceConfig: SourceConfig,
        forcedSubtitleCallback: ForcedSubtitleCallback?,
        subtitleTrackLabelProvider: x,
    ) = SubtitleTrack(
        url = "",
        mimeType = sampleMimeType,
        label = subtitleTrackLabelProvider.a(this),
        id = id!!,
        isDefault = false,
        language = language,
        isForced = com.bitmovin.player.r0.a.b(this),
        roles = com.bitmovin.player.r0.a.a(this),
    ).withLocalizedLabel(sourceConfig)
        .withForcedFlag(forcedSubtitleCallback)

    private fun SubtitleTrack.withLocalizedLabel(sourceConfig: SourceConfig): SubtitleTrack {
        val label = com.bitmovin.player.s1.b.a(sourceConfig, this)

        // A new track is made only when the label actually changes; otherwise the same instance is
        // returned.
        return if (label != this.label) {
            this.copy(label = label)
        } else {
            this
        }
    }

    private fun SubtitleTrack.withForcedFlag(
        forcedSubtitleCallback: ForcedSubtitleCallback?,
    ) = forcedSubtitleCallback?.let {
        this.copy(isForced = it.isForcedSubtitle(this))
    } ?: this

    // Creates a new track with the given properties, taking the others from this track
    private fun SubtitleTrack.copy(
        url: String? = this.url,
        label: String? = this.label,
        id: String = this.id,
        isDefault: Boolean = this.isDefault,
        roles: List<MediaTrackRole> = this.roles,
        language: String? = this.language,
        mimeType: String? = this.mimeType,
        isForced: Boolean = this.isForced,
    ): SubtitleTrack = SubtitleTrack(url, mimeType, label, id, isDefault, language, isForced, roles)
}
