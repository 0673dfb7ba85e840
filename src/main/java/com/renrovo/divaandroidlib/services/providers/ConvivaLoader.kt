/*
 * Reports playback of one video to a Conviva Client: it builds ContentMetadata from resolved
 * string templates, opens a session, and feeds player state, seeks, bitrate, frame rate, video
 * size and errors into the client's PlayerStateManager. The shared state is sessionID, where -2
 * means no session; most reporting methods return early while it holds -2, and most client calls
 * reset it to -2 when they throw a ConvivaException. The expected order is initSession, then
 * attachPlayer (which registers this object as an ExoPlayer listener and subscribes to bitrate and
 * framerate events), then detachPlayer and closeSession, with dispose last. goInBackground only
 * closes the session and keeps the player reference, so resumeFromBackground can reopen a session
 * with the same metadata and reattach.
 */
package com.renrovo.divaandroidlib.services.providers

import android.view.Surface
import com.conviva.api.Client
import com.conviva.api.ContentMetadata
import com.conviva.api.ConvivaException
import com.conviva.api.player.IClientMeasureInterface
import com.conviva.api.player.IPlayerInterface
import com.conviva.api.player.PlayerStateManager
import com.conviva.platforms.android.AndroidNetworkUtils
import com.renrovo.android.exoplayer2.ExoPlaybackException
import com.renrovo.android.exoplayer2.ExoPlayer
import com.renrovo.android.exoplayer2.Format
import com.renrovo.android.exoplayer2.PlaybackParameters
import com.renrovo.android.exoplayer2.Player
import com.renrovo.android.exoplayer2.SimpleExoPlayer
import com.renrovo.android.exoplayer2.Timeline
import com.renrovo.android.exoplayer2.decoder.DecoderCounters
import com.renrovo.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.renrovo.android.exoplayer2.source.TrackGroupArray
import com.renrovo.android.exoplayer2.trackselection.TrackSelectionArray
import com.renrovo.android.exoplayer2.video.VideoRendererEventListener
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService

/**
 * One loader holds at most one session and one attached player at a time, both tracked in the
 * fields below.
 */
@SuppressWarnings("TooManyFunctions")
class ConvivaLoader(val client: Client,
                    val viewerId: String,
                    val cdn: String,
                    val playerName: String,
                    val assetName: String,
                    val customData: String,
                    val stringResolverService: StringResolverService,
                    val mediaPlayerService: MediaPlayerService,
                    val isDebug: Boolean) : Player.EventListener, VideoRendererEventListener, IPlayerInterface, IClientMeasureInterface
{
    // Holds the id returned by client.createSession; every path that closes or loses the session
    // puts -2 back.
    private var sessionID = -2 //NO_SESSION
    private var contentMetadata: ContentMetadata? = null
    private var player: ExoPlayer? = null
    private var playerStateManager: PlayerStateManager? = null
    // Duration in whole seconds, starting at -1 so the first positive duration seen in STATE_READY
    // always counts as a change.
    private var duration = -1
    // Last positive bitrate in bits per second, kept so it can be reported when the player first
    // starts playing.
    private var videoBitRate = 0
    // Set by onPositionDiscontinuity and cleared on the next STATE_READY, where the seek end is
    // reported.
    private var seeking = false
    // Last positive frame rate; getFrameRate truncates it, so 29.97 is reported as 29.
    private var framerate = 0.0f

    // Configures the state manager once per loader and registers this object as its measure
    // interface, so the library can query getPHT, getFrameRate and the other overrides below.
    init
    {
        playerStateManager = client.playerStateManager
        playerStateManager?.setPlayerVersion(stringResolverService.resolve("{diva.MajorVersion}.{diva.MinorVersion}.{diva.patchVersion}"))
        playerStateManager?.setPlayerType("Diva")
        playerStateManager?.setClientMeasureInterface(this)
        playerStateManager?.setModuleNameAndVersion(javaClass.simpleName, "4.4.0")
    }

    // Does nothing while a session is open; metadataReset false keeps the previous
    // contentMetadata, as resumeFromBackground needs.
    fun initSession(metadataReset: Boolean = true, videoDataModel: VideoDataModel?, resumedFromBackground: Boolean = false)
    {
        if (sessionID != -2)
            return

        if (metadataReset)
        {
            contentMetadata = ContentMetadata()
            contentMetadata?.viewerId = viewerId
            contentMetadata?.defaultResource = cdn
        }

        // The flag is added before updateData, and updateData clears the custom map, so it
        // survives only when videoDataModel is null, as it is on resume.
        if (resumedFromBackground)
            contentMetadata?.custom = Commons.Maps.mergeStr(contentMetadata?.custom ?: mapOf(), mapOf("resumedFromBackground" to "true"))
        else
            contentMetadata?.custom?.remove("resumedFromBackground")

        if (videoDataModel != null)
            updateData(videoDataModel, null)

        try
        {
            // On failure the id goes back to -2, so later reporting calls are skipped.
            sessionID = client.createSession(contentMetadata!!)
        }
        catch (e: ConvivaException)
        {
            sessionID = -2 //NO_SESSION;
            e.printStackTrace()
        }

    }

    // Can run before a session exists; the metadata is then stored and sent by createSession,
    // otherwise it is pushed at the end.
    fun updateData(videoDataModel: VideoDataModel?, urlTokenized: String?)
    {
        if (contentMetadata?.custom == null)
            contentMetadata?.custom = mutableMapOf()
        else
            contentMetadata?.custom?.clear()

        // Without a customData template the default yields two pairs, videoId and title, once
        // resolved and parsed.
        val customdatamap = if (customData.isNotEmpty())
        {
            val resolvedString = stringResolverService.resolve(customData)
            parseCustomData(resolvedString)
        }
        else
        {
            val resolvedString = stringResolverService.resolve("videoId={v.id};title={n:v.title}")
            parseCustomData(resolvedString)
        }

        val customToInsertOnContentMetadata = customdatamap.toMutableMap()
        // An empty parse result leaves the custom map as the cleared empty map from above.
        if (customToInsertOnContentMetadata.isNotEmpty())
            contentMetadata?.custom = customToInsertOnContentMetadata

        contentMetadata?.applicationName = stringResolverService.resolve( if (playerName.isEmpty()) "{p.platform} - {p.device}" else playerName)
        contentMetadata?.assetName = stringResolverService.resolve( if (assetName.isEmpty()) "{n:v.title}" else assetName)
        // The player gives milliseconds and a negative value when unknown; for example 125500
        // becomes 125, and -1 becomes 0.
        contentMetadata?.duration = ((player?.duration ?: 0L) / 1000).coerceAtLeast(0L).toInt()
        // Only ON_DEMAND maps to VOD; a null model or any other streaming type is reported as
        // LIVE.
        contentMetadata?.streamType = if (videoDataModel?.streamingType == StreamingType.ON_DEMAND) ContentMetadata.StreamType.VOD else ContentMetadata.StreamType.LIVE
        if (urlTokenized != null) contentMetadata?.streamUrl = urlTokenized

        if (sessionID != -2)
            client.updateContentMetadata(sessionID, contentMetadata!!)
    }

    // Every error sent this way is reported as FATAL.
    fun errorSend(errorMessage: String)
    {
        if (sessionID == -2)
            return

        try
        {
            client.reportError(sessionID, errorMessage, Client.ErrorSeverity.FATAL)
        }
        catch (e: ConvivaException)
        {
            sessionID = -2 //NO_SESSION;
            e.printStackTrace()
        }

    }

    // Every ad is reported as a preroll played in a separate stream by a separate player.
    fun adStart()
    {
        if (sessionID == -2)
            return

        try
        {
            client.adStart(sessionID, Client.AdStream.SEPARATE, Client.AdPlayer.SEPARATE, Client.AdPosition.PREROLL)
        }
        catch (e: ConvivaException)
        {
            sessionID = -2 //NO_SESSION;
            e.printStackTrace()
        }

    }

    fun adEnd()
    {
        if (sessionID == -2)
            return

        try
        {
            client.adEnd(sessionID)
        }
        catch (e: ConvivaException)
        {
            sessionID = -2 //NO_SESSION;
            e.printStackTrace()
        }

    }

    // Listeners and subscriptions are keyed on this object so detachPlayer can remove exactly
    // them.
    fun attachPlayer()
    {
        try
        {
            client.attachPlayer(sessionID, playerStateManager)
            // The media player service's player is cast to ExoPlayer before the listener is added.
            player = mediaPlayerService.basicPlayer.player as ExoPlayer
            player?.addListener(this)
            mediaPlayerService.basicPlayer.videoBitrateChanged.subscribeCompletion(this, object : EventSubscriberResultComplete<Long?> 
            {
                override fun onCompleted(eventData: Long?) { onBitrateChanged(eventData) }
            })
            mediaPlayerService.basicPlayer.framerateChanged.subscribeCompletion(this, object: EventSubscriberResultComplete<Float?> 
            {
                override fun onCompleted(eventData: Float?) { onFramerateChanged(eventData) }
            })

            // The video renderer callbacks, including onVideoSizeChanged, are registered only
            // here, so they fire only in debug mode with a SimpleExoPlayer.
            if (isDebug)
                (player as? SimpleExoPlayer)?.addVideoDebugListener(this)
        }
        catch (e: ConvivaException)
        {
            sessionID = -2 //NO_SESSION;
            e.printStackTrace()
        }

    }

    fun detachPlayer()
    {
        // Returns early only when there is neither a session nor a player; local listener cleanup
        // still runs without a session.
        if (sessionID == -2 && player == null)
            return

        try
        {
            // client.detachPlayer is called only when a player was attached and a session is open.
            if (player != null && sessionID != -2)
            {
                client.detachPlayer(sessionID)
            }
            player?.removeListener(this)
            mediaPlayerService.basicPlayer.videoBitrateChanged.removeSubscriptions(this)
            mediaPlayerService.basicPlayer.framerateChanged.removeSubscriptions(this)
            if (isDebug)
                (player as? SimpleExoPlayer)?.removeVideoDebugListener(this)
            // Clearing the player stops resumeFromBackground from reattaching after an explicit
            // detach.
            player = null
        }
        catch (e: ConvivaException)
        {
            sessionID = -2 //NO_SESSION;
            e.printStackTrace()
        }

    }

    // sessionID is reset only after a successful cleanup; if cleanupSession throws, the id is
    // kept.
    fun closeSession()
    {
        if (sessionID == -2)
            return

        try
        {
            client.cleanupSession(sessionID)
            sessionID = -2 //NO_SESSION;
        }
        catch (e: ConvivaException)
        {
            e.printStackTrace()
        }

    }

    // The player and its listeners stay registered, but their callbacks return early while
    // sessionID is -2.
    fun goInBackground()
    {
        closeSession()
    }

    // Keeps the previous metadata, marks it resumedFromBackground, and reattaches only if a player
    // was attached and not detached.
    fun resumeFromBackground()
    {
        initSession(false, null, true)
        if (player != null)
            attachPlayer()
    }

    // Only moves BUFFERING to PLAYING, and it does not check for a session.
    fun bufferingStop() {
        if (playerStateManager?.playerState == PlayerStateManager.PlayerState.BUFFERING)
            playerStateManager?.setPlayerState(PlayerStateManager.PlayerState.PLAYING)
    }

    fun onVideoEnd()
    {
        if (sessionID == -2)
            return
        playerStateManager?.setPlayerState(PlayerStateManager.PlayerState.STOPPED)
    }

    // Releases the state manager and the client without cleaning up an open session, so
    // closeSession should come first.
    fun dispose()
    {
        client.releasePlayerStateManager(playerStateManager)
        client.release()
    }

    // Splits on ";" and then on "=", taking the first and last pieces. For example
    // "videoId=42;title=Foo" gives {videoId=42, title=Foo}, "a=b=c" gives a→c, and "abc" gives
    // abc→abc. Empty segments are dropped, and toMap keeps the last value for a duplicate key.
    private fun parseCustomData(data: String): Map<String, String>
    {
        return data
            .split(";")
            .filter {it.isNotEmpty()}
            .map {
                val splitted = it.split("=")
                val firstOfSplit = splitted.firstOrNull()
                if (firstOfSplit != null)
                {
                    val lastOfSplit = splitted.lastOrNull()
                    if (lastOfSplit != null)
                    {
                        return@map Pair(firstOfSplit, lastOfSplit)
                    }
                }

                return@map null
            }
            .filterNotNull()
            .toMap()
    }

    // Converts bits per second to kbps, for example 2500000 becomes 2500, and sends it only once
    // the state is known; otherwise onPlayerStateChanged sends it at the first play.
    private fun onBitrateChanged(bitrate: Long?)
    {
        if (sessionID != -2 && bitrate != null && bitrate > 0)
        {
            videoBitRate = bitrate.toInt()
            if (playerStateManager?.playerState != PlayerStateManager.PlayerState.UNKNOWN)
                playerStateManager?.setBitrateKbps(bitrate.toInt() / 1000)
        }
    }
    
    // Like the bitrate, the frame rate is stored right away but pushed in metadata only once the
    // player state is known.
    private fun onFramerateChanged(framerateChanged: Float?)
    {
        if (sessionID != -2 && framerateChanged != null && !(framerateChanged <= 0))
        {
            framerate = framerateChanged
            if (playerStateManager?.playerState != PlayerStateManager.PlayerState.UNKNOWN)
            {
                contentMetadata?.encodedFrameRate = getFrameRate()
                client.updateContentMetadata(sessionID, contentMetadata!!)
            }
        }
    }

    // Renderer errors map to two fixed messages; other errors use the exception message or "Player
    // Error". The state is set to STOPPED before the fatal error is sent.
    override fun onPlayerError(error: ExoPlaybackException?)
    {
        if (sessionID == -2)
            return
        val errorString = if (error != null && error.type == ExoPlaybackException.TYPE_RENDERER)
        {
            if (error.rendererException is MediaCodecRenderer.DecoderInitializationException)
                "Decoder Initialization Error"
            else
                "Render Initialization Error"
        }
        else
        {
            error?.message ?: "Player Error"
        }
        playerStateManager?.setPlayerState(PlayerStateManager.PlayerState.STOPPED)
        playerStateManager?.sendError(errorString, Client.ErrorSeverity.FATAL)
    }

    // Metadata changes found in this call are collected and sent in one updateContentMetadata at
    // the end.
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
    {
        if (sessionID == -2)
            return
        var needMetadataUpdate = false

        when (playbackState)
        {
            // Idle is not reported.
            ExoPlayer.STATE_IDLE ->
            {
            }
            ExoPlayer.STATE_BUFFERING -> playerStateManager?.setPlayerState(PlayerStateManager.PlayerState.BUFFERING)
            ExoPlayer.STATE_READY ->
            {
                if (seeking)
                {
                    playerStateManager?.setPlayerSeekEnd()
                    seeking = false
                }
                // For example 3600000 ms becomes 3600; an unknown (negative) duration becomes 0
                // and never replaces the stored value.
                val mediaPlayerDuration = (player!!.duration / 1000).coerceAtLeast(0L).toInt()
                if (duration != mediaPlayerDuration && mediaPlayerDuration > 0)
                {
                    duration = mediaPlayerDuration
                    contentMetadata?.duration = duration
                    needMetadataUpdate = true
                }
                if (playWhenReady)
                {
                    // UNKNOWN here means this is the first play, so the bitrate and frame rate
                    // cached while the state was unknown are reported now.
                    if (playerStateManager?.playerState == PlayerStateManager.PlayerState.UNKNOWN)
                    {
                        playerStateManager?.setBitrateKbps(videoBitRate / 1000)
                        contentMetadata?.encodedFrameRate = getFrameRate()
                        needMetadataUpdate = true
                    }
                    playerStateManager?.setPlayerState(PlayerStateManager.PlayerState.PLAYING)
                }
                else
                {
                    playerStateManager?.setPlayerState(PlayerStateManager.PlayerState.PAUSED)
                }
            }
            ExoPlayer.STATE_ENDED -> onVideoEnd()
        }
        if (needMetadataUpdate)
        {
            client.updateContentMetadata(sessionID, contentMetadata!!)
        }
    }

    // Every discontinuity is treated as the start of a seek at the current position in
    // milliseconds, or 0 without a player; the next STATE_READY reports the seek end.
    override fun onPositionDiscontinuity(reason: Int)
    {
        if (sessionID == -2)
            return

        playerStateManager?.setPlayerSeekStart((player?.currentPosition ?: 0).toInt())
        seeking = true
    }

    // Called by the client library; it cleans up the session but does not reset sessionID.
    @Throws(ConvivaException::class)
    override fun cleanup()
    {
        if (sessionID != -2)
            client.cleanupSession(sessionID)
    }

    override fun getSignalStrength(): Double
    {
        return AndroidNetworkUtils.getSignalStrength()
    }

    override fun getFrameRate(): Int
    {
        return framerate.toInt()
    }

    // Playhead in milliseconds, or -1 when no player is attached.
    override fun getPHT(): Long = player?.currentPosition ?: -1L

    // Buffer length is not measured and is always reported as -1.
    override fun getBufferLength(): Int
    {
        return -1
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float)
    {
        if (sessionID == -2)
            return
        playerStateManager?.setVideoWidth(width)
        playerStateManager?.setVideoHeight(height)
    }

    // The remaining renderer and player callbacks are required by the implemented interfaces and
    // report nothing.
    override fun onRenderedFirstFrame(surface: Surface?)
    {

    }

    override fun onVideoDecoderInitialized(decoderName: String?, initializedTimestampMs: Long, initializationDurationMs: Long)
    {

    }

    override fun onVideoInputFormatChanged(format: Format?)
    {

    }

    override fun onDroppedFrames(count: Int, elapsedMs: Long)
    {

    }

    override fun onVideoEnabled(counters: DecoderCounters?)
    {

    }

    override fun onVideoDisabled(counters: DecoderCounters?)
    {

    }

    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSeekProcessed() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}
}
