/*
 * Builds the player's AudioTrack for one TrackGroup and reports a MediaFiltered warning when an
 * audio track is left out of a source. Each public function only delegates to a private helper.
 * createAudioTrack goes to buildAudioTrack, which takes language, default label and roles from the
 * group's formats, then lets the source config's audio labeler replace the label.
 * reportFilteredAudioTrack wraps the track's language in a SourceEvent.Warning and hands it to the
 * dispatcher.
 */
package com.bitmovin.player.audio

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.f0.a0
import com.google.android.exoplayer2.source.TrackGroup

internal object AudioTrackFilter {
    fun reportFilteredAudioTrack(eventDispatcher: com.bitmovin.player.p.h, track: AudioTrack) {
        eventDispatcher.emitFilteredWarning(track)
    }

    private fun com.bitmovin.player.p.h.emitFilteredWarning(audioTrack: AudioTrack) {
        // The language is put straight into the message, so a null language shows up as the text
        // null.
        a(
            SourceEvent.Warning(
                SourceWarningCode.MediaFiltered,
                "An audio track for language ${audioTrack.language} was filtered out of the source",
            ),
        )
    }

    fun createAudioTrack(
        group: TrackGroup,
        config: SourceConfig,
        id: String,
        isDefault: Boolean,
    ): AudioTrack {
        return buildAudioTrack(group, config, id, isDefault)
    }

    private fun buildAudioTrack(
        group: TrackGroup,
        sourceConfig: SourceConfig,
        id: String,
        isDefault: Boolean,
    ): AudioTrack {
        val formats = a0.a(group)

        // The first format with a language decides it. For example, languages [null, "de", "fr"]
        // give "de", and all-null languages give "unknown".
        val firstFormatWithLanguage = formats.find { format -> format.language != null }
        val language = firstFormatWithLanguage?.language ?: "unknown"

        // HLS tracks are labelled by their format id, all others by their language
        val defaultLabel = if (sourceConfig.type == SourceType.Hls) formats.find { f -> f.id != null }?.id.orEmpty() else language

        // Roles come only from the first format that has an id. When no format has one, the track
        // gets an empty role list.
        val firstFormatWithId = formats.find { format -> format.id != null }
        val roles = firstFormatWithId?.let { com.bitmovin.player.r0.a.a(it) } ?: emptyList()

        // The url is left empty. This first track carries the default label, so the labeler sees
        // language, id, roles and default flag before the final label is chosen.
        val audioTrack = AudioTrack("", defaultLabel, id, isDefault, language, roles)
        // A missing labeler, or a null answer from it, keeps the default label.
        val label = sourceConfig.labelingConfig.audioLabeler?.getAudioLabel(audioTrack) ?: audioTrack.label

        // The copy keeps every other field, so the returned track differs from the one given to
        // the labeler only in its label.
        return audioTrack.copy(label = label)
    }

    // Creates a new track with the given properties, taking the others from this track
    private fun AudioTrack.copy(
        url: String? = this.url,
        label: String? = this.label,
        id: String = this.id,
        isDefault: Boolean = this.isDefault,
        roles: List<MediaTrackRole> = this.roles,
        language: String? = this.language,
    ): AudioTrack = AudioTrack(url, label, id, isDefault, language, roles)
}
