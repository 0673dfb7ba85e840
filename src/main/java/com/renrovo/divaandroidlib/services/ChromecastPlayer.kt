/*
 * Controls playback on a Cast receiver by sending JSON action messages over a custom namespace and
 * updating player properties from the JSON status messages the receiver sends back. openUrl, play,
 * pause, seeks and audio track changes all go through send, which looks up the current connected
 * cast session and registers this object as its message callback before each message.
 * onMessageReceived converts the receiver's seconds to milliseconds and maps its state strings
 * onto State. Changes to state, currentTime, duration and error fire their EventHandlerResult only
 * when the value differs. receiveVideodata should run before openUrl so the stream type can come
 * from the video data, and dispose unregisters the callback and disposes the handlers.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.exceptions.VideoException
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.utils.Tuple
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

import kotlin.properties.Delegates

import org.json.JSONObject

class ChromecastPlayer(var context: Context) : BasicPlayer, Cast.MessageReceivedCallback {
    val namespace: String
        get() = "urn:x-cast:com.renrovo.cast.diva"

    /**
     * Fires stateChanged with the (old, new) pair, so assigning the state it already has emits
     * nothing.
     */
    override var state: State by Delegates.observable(State.NULL) { _, old, new ->
        if (old != new) stateChanged.complete(Tuple.Tuple2(old, new))
    }
    override val stateChanged = EventHandlerResult<Tuple.Tuple2<State, State>>()

    override var currentTime: Long by Delegates.observable(0L) { _, old, new ->
        if (old != new) currentTimeChanged.complete(new)
    }
    override val currentTimeChanged = EventHandlerResult<Long>()

    override var duration: Long by Delegates.observable(0L) { _, old, new ->
        if (old != new) durationChanged.complete(new)
    }
    override val durationChanged = EventHandlerResult<Long>()

    override var error: DivaException? by Delegates.observable<DivaException?>(null) { _, old , new ->
        if (old != new) errorChanged.complete(new)
    }
    override val errorChanged = EventHandlerResult<DivaException>()

    override var framerate: Float? = null
        private set
    override var videoBitrate: Long? = null
        private set
    override var audioBitrate: Long? = null
        private set

    override var minBitrateKbps: Int? = null
    override var maxBitrateKbps: Int? = null
    override var startingBitrateKbps: Int? = null

    override val framerateChanged = EventHandlerResult<Float>()
    override val videoBitrateChanged = EventHandlerResult<Long>()
    override val audioBitrateChanged = EventHandlerResult<Long>()

    var chromecastMetadata: ChromecastMetadata = ChromecastMetadata.empty()

    override fun openUrl(url: String, format: Format) {
        // The stream type is chosen in order: on-demand first, then 24/7, otherwise live. With no
        // videoData both checks fail and the type falls back to live.
        val type = when {
            videoData?.streamingType == StreamingType.ON_DEMAND -> ChromecastVideoMode.vod.value
            videoData?.is24_7() == true -> ChromecastVideoMode.live24x7.value
            else -> ChromecastVideoMode.live.value
        }

        val name = chromecastMetadata.title ?: ""
        val thumbUrl = chromecastMetadata.imageUrl ?: ""

        // A missing title or image becomes an empty string, while the other metadata values are
        // put into the map as they are. The current audioTrack is sent with the load, so a
        // selection made earlier carries over.
        val map: Map<String, Any?> = mapOf(
                Pair("name", name),
                Pair("url", url),
                Pair("thumb", thumbUrl),
                Pair("contentType", "video/mp4"),
                Pair("type", type),
                Pair("color", chromecastMetadata.progressBarBg),
                Pair("useCredentials", chromecastMetadata.useCredentials),
                Pair("videoErrorMessage", chromecastMetadata.videoErrorMessage),
                Pair("liveNowMessage", chromecastMetadata.liveNowMessage),
                Pair("goLiveMessage", chromecastMetadata.goLiveMessage),
                Pair("audioTrackSelection", audioTrack),
                Pair("convivaSettings", chromecastMetadata.convivaSettings)
        )

        val json = JSONObject(map)

        // Clears any previous error before loading, so a new load does not keep showing an old
        // failure until the receiver reports again.
        error = null
        send(ChromeCastCommand.load, json)
    }

    override fun play() { send(ChromeCastCommand.play) }
    override fun pause() { send(ChromeCastCommand.pause) }

    /**
     * stop sends no message to the receiver.
     */
    override fun stop() { }

    override fun seekTo(time: Long) {
        // The receiver expects seconds, so seekTo(90500) sends time 90, because integer division
        // drops the remainder.
        val map = mapOf(
                Pair("time", time / 1000)
        )
        val json = JSONObject(map)
        send(ChromeCastCommand.seek, json)
    }

    /**
     * Volume is not sent to the receiver: reads always return 0 and writes are ignored.
     */
    override var volume: Float
        get() = 0f
        set(value) { }

    override fun seekToLive() {
        val map = mapOf(
                Pair("time", "live")
        )
        val json = JSONObject(map)
        send(ChromeCastCommand.seek, json)
    }

    override var audioTrack: String = ""
        set(value) {
            // Sends the audio command only when the selection actually changes, so assigning the
            // same track twice sends one message.
            if (field != value) {
                field = value
                val params = JSONObject(mapOf(Pair("audioTrackSelection", value)))
                this.send(ChromeCastCommand.audio, params)
            }
        }

    private var videoData: VideoDataModel? = null
    var castSession: CastSession? = null

    /**
     * Commands are dropped without notice when CastContext cannot be obtained, because the
     * exception is swallowed, or when there is no connected session.
     */
    private fun send(command: ChromeCastCommand, params: JSONObject? = null) {
        Logger.debug(command.value)
        var castContext: CastContext? = null
        try {
            castContext = CastContext.getSharedInstance(context)
        } catch (ignore: Exception) { }

        if (castContext == null)
            return

        val sessionManager = castContext.sessionManager
        // The session is re-read on every send, so dispose removes the callback from the last
        // session that was used.
        castSession = sessionManager.currentCastSession
        if (castSession != null && castSession?.isConnected == true) {
            // The callback is registered on each send, so replies from a new session still reach
            // onMessageReceived.
            castSession?.setMessageReceivedCallbacks(namespace, this)

            // For example, play produces {"action": "<play value>"}, and a seek wraps its params,
            // such as {"time": 90}, under "params".
            val message = if (params != null)
                "{\"action\": \"${command.value}\", \"params\": ${params.toString(0)}}"
            else
                "{\"action\": \"${command.value}\"}"

            castSession?.sendMessage(namespace, message)
        }
    }

    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        val data = JSONObject(message!!)

        Logger.debug(message)

        val command = data.optString("command")

        // A close command ends the local cast session, and endCurrentSession(false) does not ask
        // the receiver to stop casting.
        if (command == ChromeCastCommand.close.value) {
            val castContext = CastContext.getSharedInstance(context)
            val sessionManager = castContext.sessionManager
            sessionManager.endCurrentSession(false)

        } else {
            // the receiver reports times in seconds
            if (data.validParam("duration")) {
                // A duration of 12.5 seconds becomes 12500 ms. Any fraction of a millisecond is
                // truncated by toLong.
                val tempValue = data.getDouble("duration")
                duration = (tempValue * 1000).toLong()
            }

            if (data.validParam("currentTime")) {
                val tempValue = data.getDouble("currentTime")
                currentTime = (tempValue * 1000).toLong()
            }

            if (data.validParam("playerState")) {

                var playerState: String = ChromeCastState.buffering.value
                playerState = data.getString("playerState")

                // Both seeking and buffering map to BUFFERING. An unrecognised state string leaves
                // state unchanged.
                when (playerState) {
                    ChromeCastState.buffering.value ->
                        state = State.BUFFERING
                    ChromeCastState.playing.value ->
                        state = State.PLAYING
                    ChromeCastState.paused.value ->
                        state = State.PAUSED
                    ChromeCastState.seeking.value ->
                        state = State.BUFFERING
                    ChromeCastState.ended.value ->
                        state = State.STOPPED
                    ChromeCastState.error.value -> {
                        state = State.NULL
                        // Only the first error is kept. Later error messages do not replace it
                        // until a non-error state clears it.
                        val message = data.optString("message", null) ?: "ChromecastPlayer error"
                        if (error == null) {
                            error = VideoException(Exception(message), Errors.videoError())
                        }
                    }
                }

                // Any other playerState, including an unrecognised one, clears the error.
                if (playerState != ChromeCastState.error.value)
                    error = null
            }
        }
    }

    /**
     * Returns true only when the key is present and its value is not JSON null, so explicit nulls
     * from the receiver are skipped.
     */
    private fun JSONObject.validParam(tag: String): Boolean {
        return if (this.has(tag)) {
            !this.isNull(tag)
        } else { false }
    }


    /**
     * The old model is ignored. Only the latest model is kept, for openUrl to read.
     */
    fun receiveVideodata(old: VideoDataModel?, new: VideoDataModel) {
            this.videoData = new
    }

    /**
     * The bitrate and framerate values are reset without firing their events. The metadata reset
     * means a later openUrl sends an empty name and thumbnail.
     */
    fun dispose() {
        audioBitrate = null
        videoBitrate = null
        framerate = null
        audioBitrateChanged.dispose()
        videoBitrateChanged.dispose()
        framerateChanged.dispose()

        castSession?.removeMessageReceivedCallbacks(namespace)
        chromecastMetadata = ChromecastMetadata.empty()

        currentTimeChanged.dispose()
        durationChanged.dispose()
        stateChanged.dispose()
        errorChanged.dispose()
    }
}
