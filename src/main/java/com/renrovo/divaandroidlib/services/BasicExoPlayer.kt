/*
 * Wraps an ExoPlayer SimpleExoPlayer behind the BasicPlayer interface. openUrl builds a media
 * source for the given format, applies bitrate limits to the track selector and prepares the
 * engine, while play, pause, seek and stop drive it afterwards. The engine's state callbacks
 * become State values, and a polling timer, running only while the engine is ready, copies
 * position and duration into observable properties whose events fire only on real changes.
 * Media-source load events pass through a fan-out listener back into this class, which turns
 * completed loads into bitrate and frame-rate events. DRM is set up at construction when possible,
 * with its license callback supplied later through drmCallbackInit.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.renrovo.android.exoplayer2.C
import com.renrovo.android.exoplayer2.DefaultRenderersFactory
import com.renrovo.android.exoplayer2.ExoPlaybackException
import com.renrovo.android.exoplayer2.ExoPlayerFactory
import com.renrovo.android.exoplayer2.PlaybackParameters
import com.renrovo.android.exoplayer2.Player
import com.renrovo.android.exoplayer2.SimpleExoPlayer
import com.renrovo.android.exoplayer2.Timeline
import com.renrovo.android.exoplayer2.drm.DrmSession
import com.renrovo.android.exoplayer2.drm.FrameworkMediaCrypto
import com.renrovo.android.exoplayer2.drm.FrameworkMediaDrm
import com.renrovo.android.exoplayer2.drm.HttpMediaDrmCallback
import com.renrovo.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.renrovo.android.exoplayer2.source.ExtractorMediaSource
import com.renrovo.android.exoplayer2.source.MediaSource
import com.renrovo.android.exoplayer2.source.MediaSourceEventListener
import com.renrovo.android.exoplayer2.source.TrackGroupArray
import com.renrovo.android.exoplayer2.source.dash.DashMediaSource
import com.renrovo.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.renrovo.android.exoplayer2.source.hls.HlsMediaSource
import com.renrovo.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.renrovo.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.renrovo.android.exoplayer2.trackselection.TrackSelectionArray
import com.renrovo.android.exoplayer2.upstream.DataSource
import com.renrovo.android.exoplayer2.upstream.DataSpec
import com.renrovo.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.renrovo.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.renrovo.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.renrovo.android.exoplayer2.upstream.HttpDataSource
import com.renrovo.android.exoplayer2.util.Util
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.exceptions.DRMException
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.exceptions.VideoException
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.utils.TimerEx
import com.renrovo.divaandroidlib.utils.Tuple
import com.renrovo.divaandroidlib.utils.exo_extension.DeltaDashManifestParser
import com.renrovo.divaandroidlib.utils.exo_extension.DeltaDrmSessionManager
import com.renrovo.divaandroidlib.utils.exo_extension.OnManifestParsedListener
import java.io.IOException
import kotlin.properties.Delegates

/**
 * The player listens to itself three ways: engine state and errors arrive through
 * Player.EventListener, the DASH manifest parser reports a license URL through
 * OnManifestParsedListener, and load events reach it through the MediaSourceEventListenerBase
 * fan-out registered in init.
 */
class BasicExoPlayer(val context: Context) : BasicPlayer, Player.EventListener, OnManifestParsedListener, MediaSourceEventListener {

    /**
     * Only onLoadCompleted and dispose write these three values; callers can read them but not set
     * them.
     */
    override var videoBitrate: Long? = null
        private set
    override var audioBitrate: Long? = null
        private set
    override var framerate: Float? = null
        private set
    /**
     * Read only inside openUrl, so a change here takes effect on the next openUrl. Setting one
     * back to null leaves the earlier limit in the track selector's parameters.
     */
    override var startingBitrateKbps: Int? = null
    override var maxBitrateKbps: Int? = null
    override var minBitrateKbps: Int? = null

    /**
     * These hold the last value announced to subscribers, so each change event fires once per
     * actual change rather than on every completed load.
     */
    private var currentVideoBitrate: Long? = null
    private var currentAudioBitrate: Long? = null
    private var currentFrameRate: Float? = null

    /**
     * Bound to the main looper and passed to the DRM session manager and to every media source, so
     * their event callbacks, including onLoadCompleted, are posted on the main thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * One meter is shared by the adaptive track selection and by the data sources that load media
     * segments, so measured segment throughput feeds quality selection.
     */
    private val BANDWIDTH_METER: DefaultBandwidthMeter = DefaultBandwidthMeter()
    /**
     * Each tick copies the engine position and duration into currentTime and duration;
     * onPlayerStateChanged starts it only for STATE_READY.
     */
    private val pollingTimer: TimerEx = TimerEx(250)
    /**
     * Stays null when creating the platform DRM instance fails in init; the renderers then get no
     * DRM manager, and drmCallbackInit does nothing.
     */
    private var drmSessionManager: DeltaDrmSessionManager<FrameworkMediaCrypto>? = null
    private var dataSourceFactory: DataSource.Factory? = null
    private val trackSelector: DivaDefaultTrackSelector

    val player: SimpleExoPlayer
    /**
     * The same instance is handed to each media source as its event listener; this player adds
     * itself to it in init.
     */
    var mediaSourceEventListener: MediaSourceEventListenerBase = MediaSourceEventListenerBase()
        private set

    private var mediaSource: MediaSource? = null

    override var volume: Float
        get() {
        return player.volume
    }
        set(value) {
        player.volume = value
    }

    override var audioTrack: String
        get() {
        // An unset preferred language is reported as an empty string, never null.
        return trackSelector.parameters.preferredAudioLanguage ?: ""
    }
        set(value) {
        // Leaves the parameters object untouched when the language is unchanged, so no new
        // parameters are built and assigned.
        if (value == trackSelector.parameters.preferredAudioLanguage) return
        trackSelector.parameters = trackSelector.parameters
                .withPreferredAudioLanguage(value)
    }

    /**
     * Every assignment is logged, but stateChanged only fires with the (old, new) pair when the
     * value differs, so mapping STATE_READY twice with the same playWhenReady announces nothing.
     */
    override var state: State by Delegates.observable(State.NULL) { _, oldValue, newValue ->
        Logger.debug("$oldValue => $newValue")
        if (oldValue != newValue)
            stateChanged.complete(Tuple.Tuple2(oldValue, newValue))
    }
    override val stateChanged: EventHandlerResult<Tuple.Tuple2<State, State>> = EventHandlerResult()

    /**
     * The polling timer assigns this on every tick; the equality check turns that into an event
     * only when the position has moved.
     */
    override var currentTime: Long by Delegates.observable(0L) { _, oldValue, newValue ->
        if (oldValue !=  newValue)
            currentTimeChanged.complete(newValue)
    }

    override val currentTimeChanged: EventHandlerResult<Long> = EventHandlerResult()

    override var duration: Long by Delegates.observable(0L) { _, oldValue, newValue ->
        if (oldValue != newValue)
            durationChanged.complete(newValue)
    }
    override val durationChanged: EventHandlerResult<Long> = EventHandlerResult()

    /**
     * The event fires on any change, including a reset to null when the engine reaches
     * STATE_READY.
     */
    override var error: DivaException? by Delegates.observable(null as DivaException?) { _, oldValue, newValue ->
        if (oldValue != newValue)
            errorChanged.complete(newValue)
    }
    override val errorChanged: EventHandlerResult<DivaException> = EventHandlerResult()

    override val framerateChanged: EventHandlerResult<Float> = EventHandlerResult()
    override val videoBitrateChanged: EventHandlerResult<Long> = EventHandlerResult()
    override val audioBitrateChanged: EventHandlerResult<Long> = EventHandlerResult()
    val manifestParsed: EventHandlerResult<String?>

    init {
        try {
            // The whole DRM setup is in a try block so a device that can't create this DRM scheme
            // still gets a working player, just without DRM.
            val mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
            try {
                // A failure to force this security level is only logged; the session manager below
                // is still built with the same media DRM instance.
                mediaDrm.setPropertyString("securityLevel", "L3")
            } catch (exception: Exception) {
                Logger.error("Failed to set media drm security level to L3")
            }
            drmSessionManager = DeltaDrmSessionManager(C.WIDEVINE_UUID, mediaDrm, mainHandler, null)
        }
        catch (e: Exception) {
            Logger.error(e)
        }

        // The renderers receive the DRM manager here, so DRM availability is fixed at construction
        // and can't be added later.
        val renderersFactory = DefaultRenderersFactory(context, drmSessionManager, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        trackSelector = DivaDefaultTrackSelector(DivaAdaptiveTrackSelection.Factory(BANDWIDTH_METER))

        // The track selector must exist before the player, and the player before addListener and
        // before the polling subscription, which reads its position.
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector)
        player.addListener(this)

        pollingTimer.timerTick.subscribeCompletionImediate(this, EventSubscriberComplete {
            // A negative position is clamped to 0, and a duration the engine reports as unknown (a
            // negative constant) becomes 0.
            currentTime = if (player.currentPosition < 0) 0 else player.currentPosition
            duration = if (player.duration >= 0) player.duration else 0
        })

        mediaSourceEventListener.addListener(this)

        manifestParsed = EventHandlerResult()
    }

    /**
     * Tears the instance down; the engine is released, so no other method may be called
     * afterwards. Listeners are removed before the source and engine are released, then the
     * remaining event handlers are disposed last.
     */
    fun dispose() {
        pollingTimer.dispose()
        videoBitrateChanged.dispose()
        audioBitrateChanged.dispose()
        framerateChanged.dispose()
        videoBitrate = null
        audioBitrate = null
        currentVideoBitrate = null
        currentAudioBitrate = null
        framerate = null
        currentFrameRate = null
        mediaSourceEventListener.dispose()
        pollingTimer.timerTick.removeSubscriptions(this)
        player.removeListener(this)

        if (mediaSource != null) {
            mediaSource!!.releaseSource()
        }

        mediaSource = null
        dataSourceFactory = null
        player.release()
        val events = listOf(
                stateChanged,
                currentTimeChanged,
                durationChanged,
                errorChanged,
                manifestParsed
        )
        events.forEach { it.dispose() }
    }

    /**
     * Must run before play or seeking: the data source factory is built first because
     * getMediaSource reads it. Bitrate limits are given in kbps and scaled by 1000, so
     * maxBitrateKbps 5000 becomes 5000000. The parameters are set before prepare so the first
     * track selection already uses them.
     */
    override fun openUrl(url: String, format: Format) {
        dataSourceFactory = buildDataSourceFactory(BANDWIDTH_METER)
        val uri = Uri.parse(url)
        mediaSource = getMediaSource(uri, format)

        if (maxBitrateKbps != null) trackSelector.parameters =
                trackSelector.parameters.withMaxVideoBitrate(maxBitrateKbps!!.times(1000))

        if (minBitrateKbps != null) trackSelector.parameters =
                trackSelector.parameters.withMinVideoBitrate(minBitrateKbps!!.times(1000))

        if (startingBitrateKbps != null) trackSelector.parameters =
                trackSelector.parameters.withStartingVideoBitrate(startingBitrateKbps!!.times(1000))

        player.prepare(mediaSource)
    }

    override fun play() {
        player.playWhenReady = true
    }

    override fun pause() {
        player.playWhenReady = false
    }

    override fun stop() {
        // Stops the player, which also releases its media source, and drops the reference.
        player.stop()
        mediaSource = null
    }

    /**
     * Does nothing until openUrl has set a source, or after stop has cleared it.
     */
    override fun seekTo(time: Long) {
        if (mediaSource == null) return
        player.seekTo(time)
    }

    /**
     * seekToDefaultPosition moves to the default start of the current window, which for a live
     * window lies near its live edge, and playback is then resumed.
     */
    override fun seekToLive() {
        if (mediaSource == null) return
        player.seekToDefaultPosition()
        player.playWhenReady = true
    }

    /**
     * Re-reads the engine's playback state, e.g. after the connection came back.
     */
    fun bufferingStatus() {
        onPlayerStateChanged(player.playWhenReady, player.playbackState)
    }

    /**
     * Synchronized on this instance, so a call from bufferingStatus and an engine callback cannot
     * interleave their timer and state updates. Polling runs only in STATE_READY, so currentTime
     * freezes while buffering. Example: playWhenReady false with STATE_READY starts the timer,
     * clears error and yields PAUSED; STATE_IDLE falls to the else branch and, like STATE_ENDED,
     * yields STOPPED.
     */
    @Synchronized
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Logger.debug(getExoStateString(playbackState))
        state = when (playbackState) {
            Player.STATE_BUFFERING -> {
                pollingTimer.stop()
                State.BUFFERING
            }

            Player.STATE_READY -> {
                pollingTimer.start()
                if (playWhenReady) {
                    error = null
                    State.PLAYING
                }
                else {
                    error = null
                    State.PAUSED
                }
            }
            Player.STATE_ENDED -> {
                pollingTimer.stop()
                State.STOPPED
            }
            else -> {
                pollingTimer.stop()
                State.STOPPED
            }
        }
    }

    /**
     * A DRM session failure as the cause maps to DRMException and anything else to VideoException;
     * the state is not changed here, since the engine reports that separately.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        System.out.print(error.message)
        if (error.cause is DrmSession.DrmSessionException)
            this.error = DRMException(error, Errors.drmError())
        else
            this.error = VideoException(error, Errors.videoError())
    }

    /**
     * Frame rate and bitrate are only taken when greater than 0, which skips the engine's unset
     * value of -1. Example: a video chunk with bitrate 2000000 on TRACK_TYPE_VIDEO sets
     * videoBitrate, and if it differs from currentVideoBitrate, videoBitrateChanged fires with
     * 2000000; audioBitrate is unchanged, so no audio event follows.
     */
    override fun onLoadCompleted(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: com.renrovo.android.exoplayer2.Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long) {
        if (trackFormat == null) return
        if (trackFormat.frameRate > 0 && currentFrameRate != trackFormat.frameRate) {
            currentFrameRate = trackFormat.frameRate
            framerateChanged.complete(trackFormat.frameRate)
        }

        if (trackFormat.bitrate > 0) {
            when (trackType) {
                // Loads of unknown or default track type count as video.
                C.TRACK_TYPE_UNKNOWN,
                C.TRACK_TYPE_DEFAULT -> videoBitrate = trackFormat.bitrate.toLong()
                C.TRACK_TYPE_AUDIO -> audioBitrate = trackFormat.bitrate.toLong()
                C.TRACK_TYPE_VIDEO -> videoBitrate = trackFormat.bitrate.toLong()
            }

            if (currentVideoBitrate != videoBitrate) {
                currentVideoBitrate = videoBitrate
                videoBitrateChanged.complete(videoBitrate)
            }

            if (currentAudioBitrate != audioBitrate) {
                currentAudioBitrate = audioBitrate
                audioBitrateChanged.complete(audioBitrate)
            }
        }
    }

    /**
     * Forwards the license URL found by the DASH manifest parser; a subscriber can pass it to
     * drmCallbackInit to configure key requests.
     */
    override fun onManifestParsed(licenseUrl: String?) {
        manifestParsed.complete(licenseUrl)
    }

    /**
     * License requests go through an HTTP factory without the bandwidth meter. The token is sent
     * as the Authorization header only when it is neither null nor empty. If DRM setup failed in
     * init, the callback is built but never stored.
     */
    fun drmCallbackInit(licenseUrl: String, token: String?) {
        val drmCallback = HttpMediaDrmCallback(licenseUrl, buildHttpDataSourceFactory(null))
        if (!token.isNullOrEmpty()) {
            drmCallback.setKeyRequestProperty("Authorization", token)
        }
        drmSessionManager?.callback = drmCallback
    }

    /**
     * Requires dataSourceFactory to be set, which openUrl does first. For SmoothStreaming and
     * DASH, manifests load through a factory without the bandwidth meter, while segments use
     * dataSourceFactory, so only segment loads are measured. DASH uses the custom parser that
     * calls back onManifestParsed. Any other format throws IllegalStateException.
     */
    private fun getMediaSource(uri: Uri, videoFormat: Format): MediaSource {
        return when(videoFormat) {
            Format.CHROMECAST,
            Format.MP4,
            Format.UNSUPPORTED ->
                ExtractorMediaSource.Factory(dataSourceFactory)
                    .setExtractorsFactory(DefaultExtractorsFactory())
                    .createMediaSource(uri, mainHandler, mediaSourceEventListener)
            Format.IIS ->
                SsMediaSource(
                    uri,
                    buildDataSourceFactory(null),
                    DefaultSsChunkSource.Factory(dataSourceFactory),
                    mainHandler,
                    mediaSourceEventListener
                )
            Format.HLS,
            Format.HLS_V3 ->
                HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri, mainHandler, mediaSourceEventListener)
            Format.DASH ->
                DashMediaSource(uri, buildDataSourceFactory(null), DeltaDashManifestParser(this), DefaultDashChunkSource.Factory(dataSourceFactory), 3, -1,
                    mainHandler, mediaSourceEventListener)
            else -> throw IllegalStateException("Unsupported type: " + videoFormat.name)
        }
    }

    /**
     * The HTTP factory gets the same meter, so network transfers made through it report to the
     * meter as well.
     */
    private fun buildDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter?): DataSource.Factory {
        return DefaultDataSourceFactory(context, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter))
    }

    private fun buildHttpDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter?): HttpDataSource.Factory {
        // The user agent string is built from the app_name string resource.
        return DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getString(R.string.app_name)), bandwidthMeter)
    }

    /**
     * Used only for logging; the codes match the engine's Player.STATE_* constants.
     */
    private fun getExoStateString(stateCode: Int): String {
        return when(stateCode) {
            1 -> "STATE_IDLE"
            2 -> "STATE_BUFFERING"
            3 -> "STATE_READY"
            4 -> "STATE_ENDED"
            else -> "STATE_UNKNOWN"
        }
    }

    /**
     * Relays each media-source event to every registered listener in the order they were added. A
     * listener added twice is called twice, and removeListener drops only one occurrence.
     */
    class MediaSourceEventListenerBase : MediaSourceEventListener {
        private val listeners : MutableList<MediaSourceEventListener> = mutableListOf()

        fun addListener(listener : MediaSourceEventListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: MediaSourceEventListener) {
            listeners.remove(listener)
        }

        override fun onLoadStarted(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: com.renrovo.android.exoplayer2.Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long) {
            for (l in listeners)
                l.onLoadStarted(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs)
        }

        override fun onDownstreamFormatChanged(trackType: Int, trackFormat: com.renrovo.android.exoplayer2.Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaTimeMs: Long) {
            for (l in listeners)
                l.onDownstreamFormatChanged(trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaTimeMs)
        }

        override fun onUpstreamDiscarded(trackType: Int, mediaStartTimeMs: Long, mediaEndTimeMs: Long) {
            for (l in listeners)
                l.onUpstreamDiscarded(trackType, mediaStartTimeMs, mediaEndTimeMs)
        }

        override fun onLoadCompleted(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: com.renrovo.android.exoplayer2.Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long) {
            for (l in listeners)
                l.onLoadCompleted(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs, bytesLoaded)
        }

        override fun onLoadCanceled(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: com.renrovo.android.exoplayer2.Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long) {
            for (l in listeners)
                l.onLoadCanceled(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs, bytesLoaded)
        }

        override fun onLoadError(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: com.renrovo.android.exoplayer2.Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long, error: IOException?, wasCanceled: Boolean) {
            for (l in listeners)
                l.onLoadError(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs, bytesLoaded, error, wasCanceled)
        }

        /**
         * Clearing the list stops all forwarding; dispose on the outer player calls this before
         * the source is released.
         */
        internal fun dispose() {
            listeners.clear()
        }
    }

    /**
     * Apart from onLoadCompleted, onPlayerStateChanged and onPlayerError, the listener callbacks
     * this class must implement are left empty.
     */
    override fun onLoadStarted(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: com.renrovo.android.exoplayer2.Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onDownstreamFormatChanged(trackType: Int, trackFormat: com.renrovo.android.exoplayer2.Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaTimeMs: Long) {}
    override fun onSeekProcessed() {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onUpstreamDiscarded(trackType: Int, mediaStartTimeMs: Long, mediaEndTimeMs: Long) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onLoadCanceled(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: com.renrovo.android.exoplayer2.Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long) {}
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?) {}
    override fun onLoadError(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: com.renrovo.android.exoplayer2.Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long, error: IOException?, wasCanceled: Boolean) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
}
