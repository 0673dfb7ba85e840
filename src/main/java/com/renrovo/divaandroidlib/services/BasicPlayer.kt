/*
 * Declares the contract for a media player: play, pause, stop, opening a URL in a given Format,
 * seeking to a time or to live, audio track, volume and bitrate bounds, read-only time, duration,
 * framerate and bitrates, plus event handlers for each changing value, for state changes as a pair
 * of states, and for errors.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.utils.Tuple

/*
 * Allows basic playback controls (play, pause, seeking)
 */
interface BasicPlayer {
    fun play()
    fun pause()
    fun openUrl(url: String, format: Format)
    fun seekTo(time: Long)
    fun seekToLive()
    fun stop()

    var audioTrack: String

    val currentTime: Long
    val duration: Long
    val framerate: Float?
    val videoBitrate: Long?
    val audioBitrate: Long?

    var startingBitrateKbps: Int?
    var maxBitrateKbps: Int?
    var minBitrateKbps: Int?
    var volume: Float

    val currentTimeChanged: EventHandlerResult<Long>
    val durationChanged: EventHandlerResult<Long>
    val framerateChanged: EventHandlerResult<Float>
    val stateChanged: EventHandlerResult<Tuple.Tuple2<State, State>>
    val videoBitrateChanged: EventHandlerResult<Long>
    val audioBitrateChanged: EventHandlerResult<Long>
    val errorChanged: EventHandlerResult<DivaException>

    var state: State
    val error: DivaException?
}
