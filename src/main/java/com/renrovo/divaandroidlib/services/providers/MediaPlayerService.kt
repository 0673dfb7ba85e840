/*
 * Wraps two playback back ends, a local ExoPlayer-based player and a Chromecast player, behind one
 * facade that applies a trim window (trimIn/trimOut) and a wall-clock origin (timeCodeIn) to their
 * untrimmed timelines. `load` picks the active back end through `chromecastMode`, re-subscribes to
 * its time, duration, state, error and bitrate events, opens the URL and then runs `initialSeek`,
 * which sets `safeToDraw` only after buffering ends. Player events are turned into trimmed values
 * and re-emitted through this class's own event handlers. The same handlers drive live-sync
 * detection, end-of-trim pausing and max-time tracking. Activity stop and resume calls save and
 * restore the playback state around backgrounding.
 */
package com.renrovo.divaandroidlib.services.providers

import android.os.Handler
import android.os.Looper

import com.renrovo.divaandroidlib.BitratePreferences
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.events.EventHandler
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.BasicExoPlayer
import com.renrovo.divaandroidlib.services.BasicPlayer
import com.renrovo.divaandroidlib.services.ChromecastMetadata
import com.renrovo.divaandroidlib.services.ChromecastPlayer
import com.renrovo.divaandroidlib.services.DivaService
import com.renrovo.divaandroidlib.services.Format
import com.renrovo.divaandroidlib.services.PreferencesService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.utils.Tuple

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Date

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.properties.Delegates

/**
 * Public times (`currentTime`, `duration`, `seekTo`) are trimmed, counted from the safe trimIn,
 * while the `...Untrimmed` members and `seekToUntrimmed` use the raw player timeline; mixing the
 * two shifts positions by trimIn.
 */
class MediaPlayerService(activityService: ActivityService, preferencesService: PreferencesService) : DivaService {
    companion object {
        /**
         * One cookie manager is shared by every instance in the process so that all players use
         * the same cookie store.
         */
        private val DEFAULT_COOKIE_MANAGER: CookieManager
        /**
         * Threshold in milliseconds on `duration - currentTime` for live streams: at or above it
         * the stream counts as LIVE_ASYNC, below it as LIVE_SYNC.
         */
        @JvmStatic
        val LIVE_MAX_OFFSET: Int = 40000

        /**
         * ACCEPT_ORIGINAL_SERVER only keeps cookies whose domain matches the server that sent
         * them.
         */
        init {
            val cookieManager = CookieManager()
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            DEFAULT_COOKIE_MANAGER = cookieManager
        }
    }

    /**
     * Selects which back end `currentPlayer` returns; only `load` should change it, because
     * subscriptions are moved to the new player there.
     */
    var chromecastMode: Boolean = false
    val basicPlayer: BasicExoPlayer
    val chromecastPlayer: ChromecastPlayer

    /**
     * Set while the app is in the background (see goingToBackground) and cleared on resume; while
     * non-null, `streamingTypeUpdate` makes no automatic LIVE_SYNC/ASYNC changes.
     */
    private var stateToResume: State? = null
    /**
     * Null means no decision was recorded; `resumedFromBackground` treats null the same as true.
     */
    var seekToLiveOnResume: Boolean? = null
    private var currentFormat: Format? = null
    private var drmData: DRMData? = null

    /**
     * Derived on every access, so a read before and after a change of `chromecastMode` can reach
     * different players.
     */
    val currentPlayer: BasicPlayer
        get() = if (chromecastMode) chromecastPlayer else basicPlayer

    private val preferencesService: PreferencesService
    private val activityService: ActivityService
    private var videoData: VideoDataModel

    /**
     * The observer fires `streamingTypeChanged` only on a real change, so setting the same value
     * again in `streamingTypeUpdate` on every tick emits nothing.
     */
    var streamingType: StreamingType? by Delegates.observable<StreamingType?>(null) { _, old, new ->
        if (old != new) streamingTypeChanged.complete(new)
    }

    val streamingTypeChanged = EventHandlerResult<StreamingType?>()
    val stateChanged: EventHandlerResult<Tuple.Tuple2<State, State>> = EventHandlerResult()
    /**
     * Like streamingType, setting an equal value does not re-fire `errorChanged`; a non-null error
     * also keeps `videoHasStarted` from setting safeToDraw.
     */
    var error: DivaException? by Delegates.observable<DivaException?>(null) { _, old, new ->
        if (old != new) errorChanged.complete(new)
    }
    val errorChanged: EventHandlerResult<DivaException?> = EventHandlerResult()
    /**
     * Gates max-time tracking and end-of-trim detection; it is false from the start of `load`
     * until the initial seek has finished buffering.
     */
    var safeToDraw: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) safeToDrawChanged.complete(new)
    }
    val safeToDrawChanged: EventHandlerResult<Boolean> = EventHandlerResult()
    private val durationChange: EventHandlerResult<Long> = EventHandlerResult()
    private val currentTimeChange: EventHandlerResult<Long> = EventHandlerResult()
    val maxTimeReachChange: EventHandlerResult<Long> = EventHandlerResult()

    val state: State
        get() = currentPlayer.state

    /**
     * Length of the trimmed window, clamped at 0: min(trimOut - safeTrimIn, playerDuration -
     * safeTrimIn). For example, with a player duration of 60000, trimIn 10000 and trimOut 50000,
     * the result is min(40000, 50000) = 40000. A negative player duration (not yet known) gives 0.
     */
    val duration: Long
        get() {
            if (currentPlayer.duration < 0)
                return 0
            val diff = Math.min(
                    trimOut - this.getSafeTrimIn(),
                    currentPlayer.duration - this.getSafeTrimIn())
            return if (diff < 0) 0 else diff
        }

    /**
     * Only grows through `setMaxTimeReach` unless that call is forced.
     */
    var maxTimeReach: Long = 0L
        get() {
            return field
        }

    /**
     * Player position minus the safe trimIn, floored at 0, so positions before the trim start read
     * as 0.
     */
    val currentTime: Long
        get() {
            val time = currentPlayer.currentTime - this.getSafeTrimIn()
            return if (time < 0) 0 else time
        }

    /**
     * Wall-clock origin of the stream at untrimmed position 0, used for absolute/relative
     * conversions.
     */
    private var timeCodeIn = Date(0)
    /**
     * Defaults to Long.MAX_VALUE, so that until it is set, the trimOut side of `duration` never
     * limits it.
     */
    private var trimOut = java.lang.Long.MAX_VALUE

    fun videoModeChanged() = streamingTypeChanged
    fun videoTimeUpdated() = currentTimeChange
    fun videoDurationUpdated() = durationChange
    fun videoError() = errorChanged
    fun safeToDraw() = safeToDrawChanged


    private val videoPlayed: EventHandlerResult<Long> = EventHandlerResult()
    private val videoPaused: EventHandlerResult<Long> = EventHandlerResult()
    private val videoStopped: EventHandlerResult<Long> = EventHandlerResult()

    private val playRequest = EventHandler()
    fun playRequest() = playRequest

    private val pauseRequest = EventHandler()
    fun pauseRequest() = pauseRequest

    private val seekRequest = EventHandlerResult<Long>()
    fun seekRequest() = seekRequest

    val seekEnd = EventHandlerResult<Long>()
    fun seekEnd() = seekEnd

    /**
     * Raw trim start; most readers go through `getSafeTrimIn`, but `initialSeekFast` adds this raw
     * value directly.
     */
    private var trimIn: Long = 0L

    /**
     * Set once playback passes the trim end; `play` is then blocked until a `seekTo` clears it.
     */
    private var endByTrimOut = false

    private val mainHandler: Handler

    init {
        this.videoData = VideoDataModel()
        this.mainHandler = Handler(Looper.getMainLooper())

        // Installed only when a different handler is the default, so repeated construction does
        // not replace the shared manager.
        if (CookieHandler.getDefault() !== DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER)
        }

        this.preferencesService = preferencesService
        this.activityService = activityService

        // Both back ends are created up front, so switching `chromecastMode` needs no allocation.
        this.basicPlayer = BasicExoPlayer(this.activityService.getApplicationContext())
        this.chromecastPlayer = ChromecastPlayer(this.activityService.getApplicationContext())

        setTimeCodeIn(Date(0))
        setTrim(0, Long.MAX_VALUE)
        // The observer fires here too, since the value changes from null to ON_DEMAND.
        streamingType = StreamingType.ON_DEMAND

        // The boolean delivered by the stop event is passed on as the "switching screen size"
        // flag.
        activityService.stop().subscribeCompletion(this) {
            goingToBackground(it)
        }

        // Subscribed once for the service's lifetime, so the DRM callback can be set up whenever
        // the local player parses a manifest.
        basicPlayer.manifestParsed.subscribeCompletionImmediate(this) { manifestLicenseUrl ->
            onManifestParsed(manifestLicenseUrl)
        }
    }

    /**
     * Called on every time or duration tick of the active player to reclassify non-on-demand
     * streams by their distance from the live edge.
     */
    private fun streamingTypeUpdate() {
        // ON_DEMAND is never reclassified. For example, with duration 100000 and position 50000,
        // the offset is 50000 >= 40000, so the stream becomes LIVE_ASYNC; at position 70000 the
        // offset is 30000 and it becomes LIVE_SYNC.
        if (streamingType != StreamingType.ON_DEMAND &&
                stateToResume == null) { // ignore auto setting of wrong streaming mode if we are backgrounding and resuming
            val liveOffset = currentPlayer.duration - currentPlayer.currentTime

            Logger.debug("Live offset $liveOffset (${currentPlayer.currentTime} - ${currentPlayer.duration})")

            if (liveOffset >= LIVE_MAX_OFFSET) {
                this.streamingType = StreamingType.LIVE_ASYNC
            } else {
                this.streamingType = StreamingType.LIVE_SYNC
            }
        }
    }

    fun seekEndNotify(targetTimeUntrimmed: Long) {
        seekEnd.complete(targetTimeUntrimmed)
    }

    fun setTrim(trimIn: Long,
                trimOut: Long) {
        this.trimIn = trimIn
        this.trimOut = trimOut
    }

    fun setTrimIn(trimIn: Long) {
        this.trimIn = trimIn
    }

    fun setTrimOut(trimOut: Long) {
        this.trimOut = trimOut
    }

    fun setTimeCodeIn(timeCodeIn: Date) {
        this.timeCodeIn = timeCodeIn
    }

    /**
     * Falls back to 0 when trimIn lies past the known untrimmed duration, including while that
     * duration is negative or not yet reported.
     */
    fun getSafeTrimIn(): Long {
        val duration = durationUntrimmed
        return if (trimIn > duration) 0 else trimIn
    }

    fun getSafeTrimOut(): Long {
        val duration = durationUntrimmed
        return if (trimOut > duration) 0 else trimOut
    }

    /**
     * Equals timeCodeIn plus the raw player position whenever currentTime is not clamped. For
     * example, with timeCodeIn 1000000, trimIn 5000 and player position 12000, the result is
     * 1000000 + 7000 + 5000 = 1012000.
     */
    fun currentTimeAbsolute(): Date {
        return Date(this.timeCodeIn.time + this.currentTime + this.getSafeTrimIn())
    }

    /**
     * `offset` is a trimmed time; this is the inverse of `timeAbsoluteToRelative`.
     */
    fun timeToAbsolute(offset: Long): Date {
        return Date(this.timeCodeIn.time + offset + this.getSafeTrimIn())
    }

    val currentTimeUntrimmed: Long
        get() = currentPlayer.currentTime

    val durationUntrimmed: Long
        get() = currentPlayer.duration

    fun getVideoBitrate(): Long? = currentPlayer.videoBitrate

    fun getAudioBitrate(): Long? = currentPlayer.audioBitrate

    /**
     * Unforced updates only move the value forward and only while `safeToDraw` is true; `force`
     * (used by `load` to reset to 0) bypasses both checks. Each accepted update emits
     * `maxTimeReachChange`.
     */
    fun setMaxTimeReach(value: Long, force: Boolean) {
        if (force || (maxTimeReach < value && safeToDraw)) {
            maxTimeReach = value
            maxTimeReachChange.complete(maxTimeReach)
        }
    }

    @JvmOverloads
    fun load(videoUrl: String,
             format: Format?,
             drmData: DRMData?,
             streamingType: StreamingType,
             autoPlay: Boolean = true,
             muted: Boolean = false,
             deepLinkType: DeepLinkType = DeepLinkType.RELATIVE,
             deepLink: Long? = null,
             chromecastMode: Boolean = false,
             chromecastMetadata: ChromecastMetadata? = null) {
        Logger.debug("Opening $videoUrl")
        safeToDraw = false

        // On invalid input only `error` is set; the player, subscriptions and streaming type keep
        // their previous values.
        if (Commons.Strings.isNullOrWhiteSpace(videoUrl) || format == null) {
            error = DivaException("video url must be valorized")
            return
        }
        this.drmData = drmData
        this.currentFormat = format
        this.streamingType = streamingType

        setMaxTimeReach(0.toLong(), true)
        // Subscriptions are removed from the player that is active before `chromecastMode` is
        // reassigned, so a switch of back end leaves no listeners on the old player.
        currentPlayer.currentTimeChanged.removeSubscriptions(this)
        currentPlayer.durationChanged.removeSubscriptions(this)
        currentPlayer.stateChanged.removeSubscriptions(this)
        currentPlayer.errorChanged.removeSubscriptions(this)
        currentPlayer.videoBitrateChanged.removeSubscriptions(this)
        // From here on `currentPlayer` refers to the newly selected back end.
        this.chromecastMode = chromecastMode

        currentPlayer.videoBitrateChanged.subscribeCompletion(this) { bitrate ->
            onBitrateChanged(bitrate)
        }

        // Each tick first reclassifies the live mode, then runs end-of-trim and max-time handling,
        // then publishes the trimmed position.
        currentPlayer.currentTimeChanged.subscribeCompletionImmediate(this) { t ->
            streamingTypeUpdate()
            onTimeChanged(t)
            currentTimeChange.complete(this.currentTime)
        }

        currentPlayer.durationChanged.subscribeCompletionImmediate(this) { t ->
            streamingTypeUpdate()
            onTimeChanged(t)
            durationChange.complete(this.duration)
        }

        currentPlayer.stateChanged.subscribeCompletionImmediate(this) { state ->
            onStateChange(state.first, state.second)
        }

        currentPlayer.errorChanged.subscribeCompletionImmediate(this) { error ->
            this.error = error
        }

        // Publishes the duration and error the new player currently reports, so listeners start
        // from its present values.
        durationChange.complete(this.duration)
        error = currentPlayer.error

        // When casting, local playback is paused so that only the cast device plays.
        if (chromecastMode) {
            basicPlayer.pause()
            chromecastPlayer.chromecastMetadata = chromecastMetadata ?: ChromecastMetadata.empty()
        }

        // Reapplied because the `audioTrack` setter targeted whichever player was active when it
        // was set.
        this.currentPlayer.audioTrack = audioTrack ?: ""
        this.currentPlayer.openUrl(videoUrl, format)
        if (autoPlay)
            this.currentPlayer.play()
        this.mute(muted)

        // Runs after `openUrl`, because it waits for the state changes that opening causes.
        this.initialSeek(streamingType, deepLink, deepLinkType)
    }

    /**
     * Variant of initialSeek that seeks at once without waiting for buffering, adds the raw trimIn
     * and does not range-check the deep link.
     */
    private fun initialSeekFast(streamingType: StreamingType, deepLink: Long?, deepLinkType: DeepLinkType) {
        var targetTime: Long? = null

        val token = Any()
        if (deepLink != null) {
            targetTime = if (deepLinkType == DeepLinkType.ABSOLUTE)
                this.timeAbsoluteToRelative(deepLink)
            else
                deepLink
            targetTime += this.trimIn
        } else if (this.trimIn != 0L && streamingType == StreamingType.ON_DEMAND) {
            targetTime = 0L
            targetTime += this.trimIn
        }

        if (targetTime != null) {
            currentPlayer.seekTo(targetTime)

            stateChanged.subscribeCompletionImmediate(token) { state ->
                if (state.first == State.BUFFERING) {
                    stateChanged.removeSubscriptions(token)
                    Logger.debug("Player went out of BUFFERING again")
                    videoHasStarted()
                }
            }
        } else {
            videoHasStarted()
        }
    }

    /**
     * Waits for the first transition out of BUFFERING (`state.first` is the previous state), so
     * the seek reaches a player that has loaded the stream. The token object keys the temporary
     * subscription so that only it is removed.
     */
    private fun initialSeek(streamingType: StreamingType, deepLink: Long?, deepLinkType: DeepLinkType) {
        val token = Any()
        // Uses the non-immediate subscription so that it waits for the next transition.
        stateChanged.subscribeCompletion(token) { state ->
            if (state.first == State.BUFFERING) {
                stateChanged.removeSubscriptions(token)

                var targetTime: Long? = null
                if (deepLink != null) {
                    val relativeTime = if (deepLinkType == DeepLinkType.ABSOLUTE)
                        this.timeAbsoluteToRelative(deepLink)
                    else
                        deepLink

                    // only deep links inside the trimmed range are honoured
                    if ((0 <= relativeTime) && (this.duration >= relativeTime)) {
                        // For example, with timeCodeIn 1000000, safe trimIn 5000 and an ABSOLUTE
                        // deep link of 1012000, the relative time is 7000, which is in range, so
                        // the target is 12000 on the untrimmed timeline.
                        targetTime = relativeTime + this.getSafeTrimIn()
                    }
                } else if (this.getSafeTrimIn() != 0L && streamingType == StreamingType.ON_DEMAND) {
                    targetTime = 0L + this.getSafeTrimIn()
                }

                if (targetTime != null) {
                    // This seek usually triggers buffering again, so `safeToDraw` waits for the
                    // next exit from BUFFERING below.
                    this.seekToUntrimmed(targetTime)

                    stateChanged.subscribeCompletionImmediate(token) { state ->
                        if (state.first == State.BUFFERING) {
                            stateChanged.removeSubscriptions(token)
                            Logger.debug("Player went out of BUFFERING again")
                            videoHasStarted()
                        }
                    }

                } else {
                    videoHasStarted()
                }
            }
        }

    }

    /**
     * The only place that raises `safeToDraw`; it is skipped when an error is present, leaving
     * drawing disabled.
     */
    protected fun videoHasStarted() {
        if (error == null) {
            Logger.debug("safe to draw")
            safeToDraw = true
        }
    }

    fun play() {
        // `playRequest` is not emitted in this case.
        if (endByTrimOut) return    // trimOut semantics implies that once we hit the time end, nothing can play
        playRequest.complete()

        // A 24/7 stream is always resumed at the live edge instead of its paused position.
        if (videoData.is24_7()) {
            goToLive()
            return
        }
        this.currentPlayer.play()
    }

    fun pause() {
        pauseRequest.complete()

        this.currentPlayer.pause()
    }

    /**
     * `safeToDraw` is cleared first, which stops max-time tracking and end-of-trim detection while
     * the player stops.
     */
    fun stop() {
        safeToDraw = false
        this.pause()
        currentPlayer.stop()
    }


    /**
     * Takes a raw player position. `seekEnd` is emitted only on the live path.
     */
    fun seekToUntrimmed(time: Long?) {
        if (time == null) return
        // 24/7 streams ignore seeks entirely.
        if (videoData.is24_7()) { return }

        if (streamingType == StreamingType.ON_DEMAND) {
            this.currentPlayer.seekTo(time)
            return
        }

        // On live streams a target at or beyond the current live duration becomes a jump to the
        // live edge.
        if (time >= this.currentPlayer.duration) {
            this.goToLive()
        } else {
            this.currentPlayer.seekTo(time)
        }

        this.seekEndNotify(time)
    }

    /**
     * Converts epoch milliseconds to trimmed time. For example, with timeCodeIn 1000000, safe
     * trimIn 5000 and input 1012000, the result is 7000.
     */
    internal fun timeAbsoluteToRelative(time: Long): Long {
        return time - this.timeCodeIn.time - this.getSafeTrimIn()
    }

    /**
     * A null offset counts as 0 and a null date only logs an error; the resulting position is
     * clamped by `seekTo`.
     */
    fun seekToDate(date: Date?, offset: Long?) {
        var offset = offset
        if (offset == null) offset = 0L

        if (date == null) {
            Logger.error("missing date")
            return
        }

        this.seekTo(this.timeAbsoluteToRelative(date.time + offset))
    }

    /**
     * Accepts a trimmed time and clamps it to [0, duration - 100]. For example, with duration
     * 30000, a request of 45000 becomes 29900. With trimIn 10000 it is then sent to the player as
     * 39900.
     */
    fun seekTo(time: Long) {
        var time = time
        if (time < 0) {
            time = 0
        }

        if (time >= this.duration) {
            time = this.duration - 100L
        }

        // Listeners receive the clamped trimmed target before the trim offset is added.
        this.seekRequest.complete(time)

        time += this.getSafeTrimIn()

        Logger.debug("Seeking to $time of ${currentPlayer.duration} (untrimmed values)")

        this.seekToUntrimmed(time)

        // Seeking back inside the window re-enables `play` after the end of the trim was reached.
        if (this.endByTrimOut) {
            this.endByTrimOut = false
        }
    }

    /**
     * `seekRequest` reports the trimmed duration as the target, standing for the live edge.
     */
    fun goToLive() {
        this.seekRequest.complete(this.duration)
        this.playRequest.complete()

        currentPlayer.seekToLive()
    }

    fun mute(muted: Boolean) {
        if (muted) currentPlayer.volume = 0f
        else currentPlayer.volume = 1f
    }

    /**
     * Uses this class's trimmed `currentTime` rather than the raw value passed in.
     */
    private fun onTimeChanged(time: Long) {
        val time = this.currentTime
        this.currentTimeChange.complete(time)
        this.setMaxTimeReach(time, false)
        // A 500 ms margin past the trimmed duration marks the trim end. For example, with trimIn
        // 10000 and trimOut 50000 (duration 40000), a player position of 50600 gives 40600 >
        // 40500, so playback pauses and `play` is blocked.
        if (safeToDraw &&
                time > this.duration + 500) {
            endByTrimOut = true
            this.pause()
        }
    }

    /**
     * Min and max limits apply only to the local ExoPlayer back end, not to the cast player.
     */
    fun receiveBitratePreferences(bitratePreferences: BitratePreferences) {
        basicPlayer.maxBitrateKbps = bitratePreferences.maxBitrateKbps
        basicPlayer.minBitrateKbps = bitratePreferences.minBitrateKbps
        if (bitratePreferences.useLastBitrateUsedAsStartingBitrate == true) {
            // The stored value is in kbps (see `onBitrateChanged`); 0 means nothing was stored, so
            // the configured starting bitrate is used.
            val lastBitrateUsed = preferencesService.sharedPreferences.getInt("videoBitrate", 0)

            basicPlayer.startingBitrateKbps = if (lastBitrateUsed == 0) bitratePreferences.startingBitrateKbps else lastBitrateUsed
        } else {
            basicPlayer.startingBitrateKbps = bitratePreferences.startingBitrateKbps
        }
    }

    /**
     * Stored for the 24/7 checks in `play` and `seekToUntrimmed`, and forwarded to the cast
     * player.
     */
    fun receiveVideodata(old: VideoDataModel?, new: VideoDataModel) {
        this.videoData = new
        chromecastPlayer.receiveVideodata(old, new)
    }

    /**
     * Invoked from the activity stop event; a screen-size switch is not treated as going to the
     * background.
     */
    private fun goingToBackground(switchingScreenSize: Boolean?) {
        if (switchingScreenSize == null) throw NullPointerException()
        if (switchingScreenSize) return

        // Recording a non-null state here also suspends automatic live-mode changes until resume.
        this.stateToResume = this.state

        this.seekToLiveOnResume = this.streamingType == StreamingType.LIVE_SYNC

        // in casting we don't want to pause
        if(!chromecastMode) {
            this.pause()
        }
    }

    /**
     * Pairs with `goingToBackground`; both saved values are cleared at the end so the next cycle
     * starts fresh and `streamingTypeUpdate` resumes.
     */
    fun resumedFromBackground(switchingScreenSize: Boolean, isMulticamMode: Boolean) {
        val context = activityService.getApplicationContext()
        if (context == null) return
        if (switchingScreenSize) return

        // True only when the player was PAUSED at the moment it went to the background.
        val wasPlayed = this.stateToResume == State.PAUSED

        // A live-synced stream (or one with no recorded decision) that was not paused goes back to
        // the live edge; in multicam mode it is also muted.
        if (this.seekToLiveOnResume != false && !wasPlayed) {
            this.goToLive()
            if (isMulticamMode) {
                mute(true)
            }
        } else {
            // Reseeks 1 ms past the current raw position, unless the position is 0.
            if (currentPlayer.currentTime != 0L) {
                this.seekToUntrimmed(currentPlayer.currentTime + 1)
            }

            if (wasPlayed) {
                this.pause()
            } else if (isMulticamMode) {
                this.pause()
            } else {
                this.play()
            }
        }
        // Clearing both fields lets `streamingTypeUpdate` classify live streams automatically
        // again.
        this.seekToLiveOnResume = null
        this.stateToResume = null
    }

    /**
     * Removes the same five subscriptions that `load` adds, from whichever back end is active now.
     */
    fun currentPlayerUnsubscribe() {
        currentPlayer.currentTimeChanged.removeSubscriptions(this)
        currentPlayer.durationChanged.removeSubscriptions(this)
        currentPlayer.stateChanged.removeSubscriptions(this)
        currentPlayer.errorChanged.removeSubscriptions(this)
        currentPlayer.videoBitrateChanged.removeSubscriptions(this)

    }

    /**
     * Order matters: subscriptions and this class's event handlers are released first, then local
     * playback is stopped (unless casting), then both back ends are disposed.
     */
    override fun dispose() {
        activityService.start().removeSubscriptions(this)
        activityService.pause().removeSubscriptions(this)
        activityService.resume().removeSubscriptions(this)
        activityService.stop().removeSubscriptions(this)
        activityService.destroy().removeSubscriptions(this)
        activityService.configurationChanged().removeSubscriptions(this)

        currentPlayerUnsubscribe()

        videoPlayed.dispose()
        videoPaused.dispose()
        videoStopped.dispose()
        streamingTypeChanged.dispose()
        currentTimeChange.dispose()
        durationChange.dispose()
        stateChanged.dispose()
        errorChanged.dispose()
        safeToDrawChanged.dispose()
        playRequest.dispose()
        pauseRequest.dispose()
        seekRequest.dispose()
        seekEnd.dispose()
        maxTimeReachChange.dispose()
        // While casting, `stop` is not called, so playback on the cast device is not stopped here.
        if (!chromecastMode) {
            this.stop()
        }

        basicPlayer.dispose()
        chromecastPlayer.dispose()
    }

    /**
     * Maps back-end state changes to the play, pause and stop notifications, then re-emits the
     * pair as (previous, new), which `initialSeek` relies on.
     */
    private fun onStateChange(old: State, state: State) {
        // Once the trim end is reached, every further state change also reports a stop at the
        // current trimmed time.
        if (this.endByTrimOut) this.videoStopped.complete(this.currentTime)
        when (state) {
            State.PLAYING -> this.videoPlayed.complete(this.currentTime)
            State.PAUSED -> this.videoPaused.complete(this.currentTime)
            State.BUFFERING -> {
            }
            else -> {
                this.videoStopped.complete(this.currentTime)
            }

        }
        // Forwarded last, so the play, pause and stop notifications above fire before
        // `stateChanged` listeners run.
        this.stateChanged.complete(Tuple.Tuple2(old, state))
    }

    /**
     * A non-empty license URL from `drmData` takes precedence over the one in the manifest; when
     * neither exists, no DRM callback is set up.
     */
    private fun onManifestParsed(manifestLicenseUrl: String?) {
        val drmCheckedLicenseUrl = drmData?.licenseUrl.takeIf { !it.isNullOrEmpty() } ?: null
        (drmCheckedLicenseUrl ?: manifestLicenseUrl)?.let { url ->
            basicPlayer.drmCallbackInit(url, drmData?.token)
        }
    }

    /**
     * Stores the bitrate in kbps for `receiveBitratePreferences`, ignoring null and non-positive
     * values. For example, 2500000 is stored as 2500.
     */
    private fun onBitrateChanged(bitrate: Long?) {
        bitrate?.let {
            if (it > 0)
                preferencesService.sharedPreferences.edit().putInt("videoBitrate", (it / 1000).toInt()).apply()
        }
    }


    /**
     * Applied to the active player right away and again by each `load`, with null sent as an empty
     * string.
     */
    var audioTrack : String? = null
        set(value) {
            field = value
            currentPlayer.audioTrack = audioTrack ?: ""
        }
}
