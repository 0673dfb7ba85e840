/*
 * Forwards media-player activity to an analytics plugin so that each played video becomes one
 * reported session. The outer provider reads the first tracking item of type "akamai" from
 * settings, builds a loader from it, pushes per-video metadata in updateData, and starts or stops
 * tracing on lifecycle calls. The nested loader listens to player, media-source and DRM callbacks,
 * keeps a PlayerStates value, and turns state changes into plugin events while answering the
 * plugin's polling callbacks. Calls must run in order: initialize, then updateData, then
 * startTrace. endVideo, exit, close or dispose end the trace, and the initialized and stopped
 * flags guard every step.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.Context
import android.view.Surface

import com.akamai.android.analytics.AnalyticsPlugin
import com.akamai.android.analytics.EndReasonCodes
import com.akamai.android.analytics.PluginCallBacks
import com.renrovo.android.exoplayer2.ExoPlaybackException
import com.renrovo.android.exoplayer2.ExoPlayer
import com.renrovo.android.exoplayer2.Format
import com.renrovo.android.exoplayer2.PlaybackParameters
import com.renrovo.android.exoplayer2.Player
import com.renrovo.android.exoplayer2.Timeline
import com.renrovo.android.exoplayer2.decoder.DecoderCounters
import com.renrovo.android.exoplayer2.drm.DefaultDrmSessionManager
import com.renrovo.android.exoplayer2.source.MediaSourceEventListener
import com.renrovo.android.exoplayer2.source.TrackGroupArray
import com.renrovo.android.exoplayer2.trackselection.TrackSelectionArray
import com.renrovo.android.exoplayer2.upstream.DataSpec
import com.renrovo.android.exoplayer2.video.VideoRendererEventListener
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.AkamaiMediaAnalyticsService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.TimeSpan

import java.io.IOException
import java.util.Locale

/**
 * Holds one loader at a time. Every public call is a no-op until initialize has found a usable
 * settings item.
 */
class AkamaiMediaAnalyticsProvider(
        var mediaPlayerService: MediaPlayerService,
        var settingsService: SettingsService,
        var stringResolverService: StringResolverService,
        var context: Context) : AkamaiMediaAnalyticsService {

    /**
     * Set only when a tracking item with a non-null settings2 was found. updateData, startTrace
     * and stopTrace all return early while it is false.
     */
    private var initialized = false
    private var locationEnabled = false
    private var isInBackground = false
    /**
     * Remembers whether the last background transition came from a full-screen switch, so the
     * matching resume can be skipped.
     */
    private var fullScreenModeIsSwitching = false
    private var customData: MutableMap<String, String> = mutableMapOf()
    private var akamaiLoader : AkamaiLoader? = null
    private var lastVideoDataModel : VideoDataModel? = null
    /**
     * Raw template for custom data, resolved on every updateData call. An empty value selects the
     * built-in default template.
     */
    private var settings9: String = "" // custom data
    /**
     * Reset by startTrace and set by stopTrace, so endVideo followed by close sends only one end
     * event.
     */
    private var stopped = false // guards against stopping the trace more than once

    override fun initialize() {
        // A second initialize first ends any running trace with the application-close reason and
        // clears state, then builds a fresh loader.
        if (initialized) {
            dispose()
        }
        // Only the first item whose type matches "akamai" ignoring case is used. Without one, or
        // when its settings2 is null, the provider stays uninitialized.
        settingsService?.settingData?.settingsMediaTrackingModel?.items?.firstOrNull{
            it.type?.equals("akamai", true) ?: false
        }?.let {
                item ->
                item.settings2?.let {
                    // Location support is on only when settings3, lowercased, equals "true", so
                    // "TRUE" also enables it.
                    settings2 -> locationEnabled = item.settings3 ?.lowercase(Locale.getDefault()) == "true"
                    akamaiLoader = AkamaiLoader(context, stringResolverService.resolve(settings2), false, locationEnabled)
                    val settings7 = item.settings7
                    // A null or empty settings7 falls back to a template, which is passed through
                    // the string resolver like any other value.
                    val viewerId = if (settings7.isNullOrEmpty()) "{Run.sessionID}" else settings7
                    akamaiLoader?.setViewerId(stringResolverService.resolve(viewerId))
                    settings9 = item.settings9 ?: ""
                    initialized = true
                }
        }
    }

    override fun updateData(videoDataModel: VideoDataModel) {
        if (!initialized) return;

        lastVideoDataModel = videoDataModel
        customData.clear()

        // Each entry is a key=value pair separated by semicolons and goes through parseCustomData
        // after template resolution.
        customData = if(settings9.isNotEmpty()) {
            stringResolverService.resolve(settings9).parseCustomData()
        } else {
            // default: settings9 is empty
            stringResolverService.resolve("title={n:v.title};eventName={n:v.title};cdn=Akamai;category={n:v.kind};subCategory={n:v.section};show={n:v.title};playerId=Diva").parseCustomData()
        }.toMutableMap()
        // These keys are written after parsing, so they override any key of the same name coming
        // from settings9.
        customData["playerType"] = "Android"
        customData["format"] = videoDataModel.preferredVideoSource.formatString
        customData["streamName"] = stringResolverService.resolve("{n:v.title}")
        customData["streamUrl"] = videoDataModel.preferredVideoSource.uri
        customData["contentLength"] = TimeSpan.parseFromString("HH:mm:ss", videoDataModel.duration, false).toSeconds().toString()
        // Any streaming type other than on-demand, not only live, is reported as "L".
        customData["deliveryType"] = if (mediaPlayerService.streamingType == StreamingType.ON_DEMAND) "O" else "L"

        // Every entry goes to the plugin one by one. A null loader makes this loop do nothing.
        for ((key, value) in customData) {
            akamaiLoader?.setData(key, value)
        }

    }

    /**
     * Playback settled after buffering the player did not report itself (outside the ad phase).
     */
    override fun didEndBuffering(adPhase: Boolean) {
        // Even outside the ad phase, the loader reacts only if it is currently in the Buffering
        // state.
        if (!adPhase) akamaiLoader?.didEndBuffering()
    }

    override fun startTrace() {
        // lastVideoDataModel comes only from updateData, so tracing cannot start before metadata
        // has been set at least once.
        if (!initialized || lastVideoDataModel == null) return

        stopped = false
        // The loader is added as a media-source listener before registering with the player, so
        // load-completed byte and bitrate data reaches it from the start.
        mediaPlayerService.basicPlayer.mediaSourceEventListener.addListener(akamaiLoader!!)
        akamaiLoader?.register(mediaPlayerService.basicPlayer.player as ExoPlayer, lastVideoDataModel!!.preferredVideoSource.uri)
    }

    override fun endVideo() {
        stopTrace(EndReasonCodes.Play_End_Detected.toString())
    }

    override fun exit() {
        stopTrace(EndReasonCodes.Application_Close.toString())
    }

    override fun close() {
        stopTrace("User_End_Playback")
    }

    /**
     * During a full-screen switch, only the flags are updated and the plugin is not told that the
     * app left the foreground.
     */
    override fun goInBackground(fullScreenModeIsSwitching: Boolean) {
        isInBackground = true
        this.fullScreenModeIsSwitching = fullScreenModeIsSwitching
        if (!fullScreenModeIsSwitching)
            akamaiLoader?.goInBackground()
    }

    override fun resumeFromBackground() {
        // Resumes only a real background entry. After a full-screen switch, this call just clears
        // the switch flag and leaves isInBackground as it was.
        if (!fullScreenModeIsSwitching && isInBackground) {
            akamaiLoader?.resumeFromBackground()
            isInBackground = false
        }
        else
            fullScreenModeIsSwitching = false
    }

    override fun dispose() {
        // Ends the trace before clearing state, because stopTrace returns immediately once
        // initialized is false.
        stopTrace(EndReasonCodes.Application_Close.toString())

        settings9 = ""
        customData.clear()
        initialized = false
    }

    private fun stopTrace(reason : String) {
        // Both guards matter: without initialized, the akamaiLoader!! below could throw, and
        // without stopped, the end event would be sent twice.
        if (!initialized || stopped) return

        mediaPlayerService.basicPlayer.mediaSourceEventListener.removeListener(akamaiLoader!!)
        // The session is closed before the player listener is removed.
        akamaiLoader?.closeSession(reason)
        akamaiLoader?.unregister()
        stopped = true
    }

    /**
     * Parses resolved custom data. For example, "a=1;b=2;;c" splits into four pieces, the empty
     * one is dropped, and "c" becomes c=c because its first and last pieces are equal. "k=x=y"
     * gives k=y. For a repeated key, the later pair wins in toMap.
     */
    private fun String.parseCustomData() : Map<String, String> {
        return this.split(";")
                .filter { it.isNotEmpty()}
                .mapNotNull {
                    Pair<String, String>(it.split("=").firstOrNull() ?: return@mapNotNull null, it.split("=").lastOrNull() ?: return@mapNotNull null)
                }.toMap()
    }

    // AkamaiLoader is a wrap of the AnalyticsPlugin,covering the lifecycle of the device.
    internal class AkamaiLoader(
            var context: Context,
            var beacon : String,
            debugLogging : Boolean,
            val locationEnabled : Boolean) : Player.EventListener, PluginCallBacks, VideoRendererEventListener, MediaSourceEventListener, DefaultDrmSessionManager.EventListener {

        /**
         * Sent as the "playerVersion" data value and embedded in loaderVersion, which gives
         * "ExoPlayerLoader-2.6.1".
         */
        private var playerVersion = "2.6.1"
        private var loaderVersion = "ExoPlayerLoader-$playerVersion"
        private var exoPlayer: ExoPlayer? = null
        private var akamaiPlugIn : AnalyticsPlugin? = null
        private var videoUrl: String? = null
        private var playerState = PlayerStates.Empty
        private var videoBitRate = 0
        private var framePerSecond = 0
        private var framesDropped = 0
        private var videoWidth = 0
        private var videoHeight = 0
        /**
         * Running total of loaded bytes for counted tracks. Neither register nor
         * resumeFromBackground resets it or the frame counters.
         */
        private var byteLoaded = 0L
        /**
         * Set once a format has been reported, so onRenderedFirstFrame does not report it again.
         */
        private var isFormatIdentified = false

        /**
         * Empty means no session exists yet. The first player-state change or DRM error moves it
         * to Initialized and opens the session.
         */
        enum class PlayerStates { Empty, Initialized, Playing, Paused, Seeking, Buffering, Ended, Error }

        /**
         * Indices line up with formatStrings: a manifest match at index i reports entry i, and
         * index 3 ("P") is the fallback for progressive or unknown streams.
         */
        private val akamaiStreamFormatStrings = arrayOf("HLS", "DASH", "MSS", "P")
        private val formatStrings = arrayOf("hls", "dash", "smoothstreaming")

        init {
            // A plugin instance is created as soon as the loader is constructed.
            // resumeFromBackground replaces it with a new one.
            akamaiPlugIn = AnalyticsPlugin(context, beacon)
            if (debugLogging)
                AnalyticsPlugin.enableDebug()
        }

        fun didEndBuffering() {
            if (playerState != PlayerStates.Buffering) return
            playerState = PlayerStates.Playing
            akamaiPlugIn?.handleBufferEnd()
        }

        fun register(exoPlayer: ExoPlayer, streamUrl: String) {
            // Resetting to Empty makes the next player-state callback open a new plugin session.
            playerState = PlayerStates.Empty
            this.exoPlayer = exoPlayer
            videoUrl = streamUrl
            exoPlayer.addListener(this)
            // The format is derived from the URL here. If no extension matches, it is inferred
            // later from the manifest.
            setFormat()
            setData("playerVersion", playerVersion)
        }

        fun unregister() {
            exoPlayer?.removeListener(this)
        }

        /**
         * Reports the play end on this plugin instance, then calls the static application-close
         * handler on the plugin class.
         */
        fun closeSession(reason : String) {
            akamaiPlugIn?.handlePlayEnd(reason)
            AnalyticsPlugin.handleApplicationClose()
        }

        fun setViewerId(viewerId: String?) {
            if(!viewerId.isNullOrEmpty())
                AnalyticsPlugin.setViewerId(viewerId)
        }

        fun setViewerDiagnosticsId(viewerDiagnosticsId : String?) {
            if(!viewerDiagnosticsId.isNullOrEmpty())
                AnalyticsPlugin.setViewerDiagnosticsId(viewerDiagnosticsId)
        }

        fun goInBackground() {
            akamaiPlugIn?.handleEnterBackground()
            // The player and URL are kept after unregistering, because resumeFromBackground needs
            // both to register again.
            unregister()
        }

        fun resumeFromBackground() {
            // Without an earlier register call, there is nothing to resume and the method returns.
            val exoPlayer = this.exoPlayer ?: return
            val url = this.videoUrl ?: return
            akamaiPlugIn = AnalyticsPlugin(context, beacon)
            register(exoPlayer, url)
            // The state is set directly to Initialized, and the session is opened here. The next
            // player callback therefore does not open it a second time.
            playerState = PlayerStates.Initialized
            akamaiPlugIn?.setLoaderInformation(loaderVersion)
            initSession()
            akamaiPlugIn?.handleExitBackground()
        }

        fun setData(key: String, value: String) {
            akamaiPlugIn?.setData(key, value)
        }

        private fun initSession() {
            akamaiPlugIn?.handleSessionInit(this)

            // Any exception from toggling location support is caught, so the session that
            // handleSessionInit just opened is kept.
            try
            {
                if( locationEnabled )
                    akamaiPlugIn?.enableLocationSupport()
                else
                    akamaiPlugIn?.disableLocationSupport()
            }
            catch (exception : Exception){
                // do nothing
            }
        }

        private fun isCurrentWindowDynamic() : Boolean {
            return exoPlayer?.isCurrentWindowDynamic ?: false
        }

        private fun setFormat() { // Identifies the stream format from the URL extension
            // Matching works on the URL's last characters only. For example, ".../v.M3U8"
            // lowercases to ".../v.m3u8" and gives "HLS", but "v.m3u8?t=1" matches nothing and
            // leaves the format unset.
            val streamUrl = videoUrl?.lowercase(Locale.ENGLISH) ?: ""
            var format = ""
            if(streamUrl.endsWith(".m3u8")){
                format = akamaiStreamFormatStrings[0]
            }
            else if(streamUrl.endsWith(".mpd")){
                format = akamaiStreamFormatStrings[1]
            }
            else if(streamUrl.endsWith(".ism") ||
                    streamUrl.endsWith(".isml")){
                format = akamaiStreamFormatStrings[2]
            }
            else if(streamUrl.endsWith(".mp4")){
                format = akamaiStreamFormatStrings[3]
            }
            if (format.isNotEmpty()) {
                isFormatIdentified = true
                akamaiPlugIn?.setData("format", format)
            }
        }

        // Listener Callbacks
        override fun onPlayerError(error: ExoPlaybackException?) {
            if (akamaiPlugIn == null)
                return
            playerState = PlayerStates.Error
            akamaiPlugIn?.handleError("ExoPlayer_Playback_Error")
        }

        override fun onPositionDiscontinuity(reason: Int) { // Called when a position discontinuity occurs.
            // While the state is Initialized, a discontinuity is not reported as a seek.
            if (akamaiPlugIn == null || playerState == PlayerStates.Initialized)
                return
            playerState = PlayerStates.Seeking
            akamaiPlugIn?.handleSeekStart(streamHeadPosition())
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (akamaiPlugIn == null)
                return
            // Opening the session on the first state change makes sure every event below is sent
            // inside a session.
            if (playerState == PlayerStates.Empty) {
                playerState = PlayerStates.Initialized
                akamaiPlugIn?.setLoaderInformation(loaderVersion)       // set loader version
                initSession()
            }
            when (playbackState) {
                // STATE_BUFFERING state indicates that the player is not able to immediately play the buffered media
                Player.STATE_BUFFERING -> {
                    // A seek already sent its start event, so the buffering it causes is not
                    // reported as a stall.
                    if (playerState == PlayerStates.Seeking) //Buffering state will be temporary during seeking.
                        return
                    if(playerState != PlayerStates.Empty) {
                        playerState = PlayerStates.Buffering
                        akamaiPlugIn?.handleBufferStart()
                    }
                }
                // STATE_READY state indicates that the player is able to immediately play from the current position
                Player.STATE_READY -> {
                    if (!playWhenReady) { //Player State = ExoPlayer.STATE_READY and it is paused
                        playerState = PlayerStates.Paused
                        akamaiPlugIn?.handlePause()
                    } else {
                        // The event depends on the previous state. For example, Paused followed by
                        // READY with playWhenReady sends handleResume and then sets Playing.
                        when (playerState) { //Player State = ExoPlayer.STATE_READY and playWhenReady
                            PlayerStates.Buffering -> akamaiPlugIn?.handleBufferEnd()
                            PlayerStates.Paused -> akamaiPlugIn?.handleResume(false)
                            PlayerStates.Seeking -> akamaiPlugIn?.handleSeekEnd(streamHeadPosition())
                            PlayerStates.Initialized -> {
                                akamaiPlugIn?.handlePlay()
                                // Bitrate changes seen while Initialized were not sent from
                                // onLoadCompleted. The first play event reports the latest one
                                // here instead.
                                if (videoBitRate > 0)
                                    akamaiPlugIn?.handleSwitchedTo(videoBitRate)    //Event raised when bitrate change.
                            }
                            else -> {
                                playerState = PlayerStates.Playing
                            }
                        }
                        // Whatever branch ran above, a ready and playing player always ends in the
                        // Playing state.
                        playerState = PlayerStates.Playing
                    }
                }
                // STATE_ENDED state indicates that the player has finished playing the media.
                Player.STATE_ENDED -> {
                    playerState = PlayerStates.Ended
                    akamaiPlugIn?.handlePlayEnd(EndReasonCodes.Play_End_Detected.toString())
                }
                else ->Unit
            }
        }

        override fun onDroppedFrames(count: Int, elapsedMs: Long) {
            // Counts accumulate for the loader's lifetime and are read by droppedFrames.
            framesDropped += count
        }

        override fun onVideoSizeChanged(width : Int, height : Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {    //Event raised when video size changes
            videoWidth = width
            videoHeight = height
        }

        override fun onRenderedFirstFrame(surface: Surface?) {
            if (isFormatIdentified)
                return
            val manifest = exoPlayer?.currentManifest
            if (manifest == null) {
                akamaiPlugIn?.setData("format", akamaiStreamFormatStrings[3])
                isFormatIdentified = true
                return
            }
            // The manifest's string form is searched for "hls", "dash" and "smoothstreaming" in
            // that order. indexOf treats a negative start of -1 as 0, so each search still scans
            // the whole string.
            val s = manifest.toString()
            var i = 0
            var offset = 0
            while (i < formatStrings.size) {
                offset = s.indexOf(formatStrings[i], offset)
                if (offset > -1)
                    break
                i++
            }
            // when no format string matches, i points at the progressive format
            akamaiPlugIn?.setData("format", akamaiStreamFormatStrings[i])
        }

        override fun onLoadCompleted(
                dataSpec: DataSpec?,
                dataType: Int,
                trackType: Int,
                trackFormat: Format?,
                trackSelectionReason: Int,
                trackSelectionData: Any?,
                mediaStartTimeMs: Long,
                mediaEndTimeMs: Long,
                elapsedRealtimeMs: Long,
                loadDurationMs: Long,
                bytesLoaded: Long
        ) {
            trackFormat ?: return
            if (akamaiPlugIn == null)
                return
            // only unknown (-1), default (0) and video (2) tracks are counted
            if (trackType != -1 && trackType != 0 && trackType != 2)
                return

            // The running total is kept as a Long.
            byteLoaded += bytesLoaded
            if (trackFormat.frameRate > 0)
                framePerSecond = trackFormat.frameRate.toInt()
            // Only a non-zero bitrate that differs from the last one counts as a switch. Repeated
            // loads at the same bitrate send nothing.
            if (trackFormat.bitrate > 0 && videoBitRate != trackFormat.bitrate) {
                videoBitRate = trackFormat.bitrate
                if(playerState != PlayerStates.Initialized)
                    akamaiPlugIn?.handleSwitchedTo(videoBitRate)
            }
        }

        override fun onDrmSessionManagerError(e: Exception?) {
            // A DRM error can arrive before any player-state change, so the session is opened here
            // first to keep the error inside a session.
            if(playerState == PlayerStates.Empty) {
                playerState = PlayerStates.Initialized
                akamaiPlugIn?.setLoaderInformation(loaderVersion)       // set loader version
                initSession()
            }
            akamaiPlugIn?.handleError("DRM.ERROR")
        }

        // PluginCallBacks
        override fun isPlaying(): Boolean {
            // Reports the play-when-ready flag rather than the actual playback state, so a
            // buffering player with playWhenReady set counts as playing.
            return exoPlayer?.playWhenReady ?: false
        }

        override fun bytesLoaded(): Long {
            return byteLoaded.toLong()
        }

        override fun isLive(): Boolean {
            // The duration becomes a Float through its String form. Float rounding makes values
            // very close to Long.MIN_VALUE, such as Long.MIN_VALUE + 1, compare equal here.
            return Long.MIN_VALUE.toFloat() == streamLength() || isCurrentWindowDynamic()
        }

        override fun videoSize(): String {
            return "${videoWidth}x${videoHeight}"
        }

        override fun streamLength(): Float {
            // The Long duration is turned into text and then into a Float. A missing player gives
            // 0.
            return exoPlayer?.duration?.toString()?.toFloat() ?: 0f
        }

        override fun getFps(): Float {
            return framePerSecond.toFloat()
        }

        override fun droppedFrames(): Int {
            return framesDropped
        }

        override fun streamHeadPosition(): Float {
            // Uses the same Long-to-Float path as streamLength. Seek start and end events send
            // this value.
            return exoPlayer?.currentPosition?.toString()?.toFloat() ?: 0f
        }

        override fun viewSize(): String {
            // Returns the same width-by-height text as videoSize, built from the last
            // onVideoSizeChanged values.
            return "${videoWidth}x${videoHeight}"
        }

        override fun streamURL(): String {
            return videoUrl ?: ""
        }

        // MediaSourceEventListener Not used
        override fun onDownstreamFormatChanged(trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaTimeMs: Long) {}
        override fun onLoadCanceled(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long) {}
        override fun onLoadError(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long, error: IOException?, wasCanceled: Boolean) {}
        override fun onLoadStarted(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long) {}

        // VideoRendererEventListener Not used
        override fun onVideoInputFormatChanged(format: Format?) {}
        override fun onVideoDisabled(counters: DecoderCounters?) {}
        override fun onVideoEnabled(counters: DecoderCounters?) {}
        override fun onVideoDecoderInitialized(decoderName: String?, initializedTimestampMs: Long, initializationDurationMs: Long) {}

        // EventListener Not used
        override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) {}
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}
        override fun onSeekProcessed() {}
        override fun onRepeatModeChanged(repeatMode: Int) {}
        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean){}
        override fun onUpstreamDiscarded(trackType: Int, mediaStartTimeMs: Long, mediaEndTimeMs: Long) {}

        // DefaultDrmSessionManager.EventListener Not used
        override fun onDrmKeysLoaded() {}
        override fun onDrmKeysRestored() {}
        override fun onDrmKeysRemoved() {}
    }
}
