/*
 * Builds and wires a video player's services, then drives a load pipeline for one video at a time:
 * settings, vocabulary, video data, optional preroll ads, entitlement, tokenization and media
 * player start. Each stage subscribes to the next service's load event with this engine as the
 * subscription owner and removes those subscriptions when it runs, so control passes between
 * stages through callbacks rather than return values. Most failure paths report through
 * errorService, leave VR mode and call pipelineDone, and the success path ends in
 * mediaplayerStart, which calls it too. videoComponentOpen and videoSwitch both begin with
 * videoComponentClose, which tears down per-video state, while disposeServices releases the
 * services for good. Player, chapter, push, cast and retry events are cross-wired once in
 * initializeServices.
 */
package com.renrovo.divaandroidlib

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import android.view.View
import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.events.EventManager
import com.renrovo.divaandroidlib.exceptions.DRMException
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.exceptions.DownloadException
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.AllChaptersUpdate
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.SettingsModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel
import com.renrovo.divaandroidlib.models.settings.SettingsPathResolverOverrideModel
import com.renrovo.divaandroidlib.models.settings.SettingsPushEngineModel
import com.renrovo.divaandroidlib.services.ADVService
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AkamaiMediaAnalyticsService
import com.renrovo.divaandroidlib.services.AlertsService
import com.renrovo.divaandroidlib.services.AnalyticEventValues
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastMetadata
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.CustomActionsService
import com.renrovo.divaandroidlib.services.CustomOverlayService
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.GoogleAnalyticsService
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.MultitrackAudioService
import com.renrovo.divaandroidlib.services.PreferencesService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.RequestType
import com.renrovo.divaandroidlib.services.RetryService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.SocialSharingService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.TokenizationService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.ADVProvider
import com.renrovo.divaandroidlib.services.providers.ActivityProvider
import com.renrovo.divaandroidlib.services.providers.AkamaiMediaAnalyticsProvider
import com.renrovo.divaandroidlib.services.providers.AnalyticProvider
import com.renrovo.divaandroidlib.services.providers.ConvivaAnalyticsService
import com.renrovo.divaandroidlib.services.providers.CustomActionsProvider
import com.renrovo.divaandroidlib.services.providers.CustomOverlayProvider
import com.renrovo.divaandroidlib.services.providers.GoogleAnalitycsProvider
import com.renrovo.divaandroidlib.services.providers.MediaPlayerAnalytics
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerTrimGovernor
import com.renrovo.divaandroidlib.services.providers.MultistreamProvider
import com.renrovo.divaandroidlib.services.providers.SettingsProvider
import com.renrovo.divaandroidlib.services.providers.SocialSharingProvider
import com.renrovo.divaandroidlib.services.providers.StringResolverProvider
import com.renrovo.divaandroidlib.services.providers.TokenizationProvider
import com.renrovo.divaandroidlib.services.providers.VideoDataProvider
import com.renrovo.divaandroidlib.services.providers.VocabularyProvider
import com.renrovo.divaandroidlib.services.receive
import com.renrovo.divaandroidlib.services.receiveChapterItems
import com.renrovo.divaandroidlib.services.receiveMediaPlayerDuration
import com.renrovo.divaandroidlib.services.receiveMediaPlayerTime
import com.renrovo.divaandroidlib.services.receiveVideoData
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.renrovo.divaandroidlib.utils.TimeSpan2
import com.renrovo.divaandroidlib.web.Http
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Constructor arguments reach initializeServices through the init block; deepLink and deepLinkType
 * seed the one-shot start position used by mediaplayerStart, and bitratePreferences, when null, is
 * built from settings in settingsLoaded, otherwise merged with them.
 */
open class DivaEngine(context: Context, fragment: DivaFragment, playerSize: PlayerSizes, settingsError: String, networkError: String, deepLinkType: DeepLinkType, deepLink: String?, val preferredAudioTrackName: String = "", var bitratePreferences: BitratePreferences?) {
    lateinit var activityService: ActivityService
    open lateinit var retryService: RetryService
    open lateinit var chaptersService: ChaptersService
    open lateinit var alertsService: AlertsService
    lateinit var mediaPlayerService: MediaPlayerService
    lateinit var mediaPlayerTrimGovernorService: MediaPlayerTrimGovernor
    lateinit var mediaPlayerAnalyticsService: MediaPlayerAnalytics
    lateinit var akamaiMediaAnalyticsService: AkamaiMediaAnalyticsService
    lateinit var entitlementService: EntitlementService
    lateinit var videoDataService: VideoDataService
    lateinit var analyticService: AnalyticService
    open lateinit var settingsService: SettingsService
    lateinit var tokenizationService: TokenizationService
    lateinit var advService: ADVService
    lateinit var stringResolverService: StringResolverService
    open lateinit var vocabularyService: VocabularyService
    lateinit var uiService: UIService
    lateinit var menuService: MenuService
    open lateinit var customActionsService: CustomActionsService
    /**
     * Holds the settings and network error texts passed to the constructor; the settings and
     * vocabulary stages read their error data from here, while video data errors come from the
     * static Errors.videoDataError().
     */
    var errors: Errors = Errors(settingsError, networkError)

    lateinit var pushService: PushService
    lateinit var customOverlayService: CustomOverlayService

    lateinit var googleAnalyticsService: GoogleAnalyticsService
    lateinit var convivaAnalyticsService: ConvivaAnalyticsService
    lateinit var chromecastService: ChromecastService
    lateinit var multicamService: MulticamService
    lateinit var multistreamService : MultistreamService
    lateinit var socialService : SocialSharingService
    open lateinit var preferencesService: PreferencesService
    open lateinit var multitrackAudioService: MultitrackAudioService
    lateinit var errorService: ErrorService

    /**
     * Receives host-facing callbacks: exit on back press, analytics and custom action payloads,
     * and entitlement errors whose action is 2 or 3; all are skipped while it is null.
     */
    var listener: DivaListener? = null
    /**
     * Called when a load attempt settles, either after mediaplayerStart hands the stream to the
     * player or after a stage reports an error.
     */
    var pipelineDoneListener: PipelineDone? = null

    fun pipelineDone() {
        pipelineDoneListener?.invoke()
    }

    fun exit() {
        listener?.onExit()
    }

    /**
     * Creates the services in dependency order, since many constructors and init calls take
     * earlier services as arguments (settingsService needs stringResolverService, advService needs
     * six others), then subscribes this engine to their events. It runs from the init block, so an
     * override runs before a subclass's own property initializers.
     */
    protected open fun initializeServices(context: Context, fragment: DivaFragment, playerSize: PlayerSizes) {
        Logger.debug("Initializing services")

        this.videoDataService = VideoDataProvider(Errors.videoDataError())

        activityService = ActivityProvider(context, fragment)

        this.customOverlayService = CustomOverlayProvider()
        this.multistreamService = MultistreamProvider()
        this.socialService = SocialSharingProvider()
        this.chromecastService = ChromecastService()

        this.preferencesService = PreferencesService(context)

        analyticService = AnalyticProvider()
        vocabularyService = VocabularyProvider()
        customActionsService = CustomActionsProvider()

        this.retryService = RetryService()
        this.chaptersService = ChaptersService()
        this.errorService = ErrorService(vocabularyService)
        this.stringResolverService = StringResolverProvider(context)
        this.settingsService = SettingsProvider(stringResolverService)
        this.uiService = UIService(activityService, playerSize)
        this.advService = ADVProvider(activityService, uiService, settingsService, vocabularyService, stringResolverService, analyticService)

        this.mediaPlayerService = MediaPlayerService(activityService, preferencesService)
        this.mediaPlayerTrimGovernorService = MediaPlayerTrimGovernor(mediaPlayerService)
        this.mediaPlayerAnalyticsService = MediaPlayerAnalytics(analyticService, mediaPlayerService)
        this.entitlementService = EntitlementService(stringResolverService)
        this.tokenizationService = TokenizationProvider()

        // push engine service
        this.pushService = PushService(stringResolverService, analyticService)

        // The Google Analytics provider receives this engine itself, at a point where several of
        // the later lateinit services are not yet assigned.
        this.googleAnalyticsService = GoogleAnalitycsProvider(this, context)

        // multicam service
        this.multicamService = MulticamService(stringResolverService)

        // base service initialization
        analyticService.init(settingsService, stringResolverService, videoDataService, activityService, uiService, context)

        // The Akamai and Conviva providers are built after analyticService.init; their initialize
        // calls wait until settingsLoaded, when settings data exists.
        this.akamaiMediaAnalyticsService = AkamaiMediaAnalyticsProvider(mediaPlayerService, settingsService, stringResolverService, context)
        this.convivaAnalyticsService = ConvivaAnalyticsService(mediaPlayerService, settingsService, stringResolverService, context)

        this.multistreamService.init(settingsService, stringResolverService)

        // ui service initialization
        this.menuService = MenuService(settingsService, pushService, vocabularyService, stringResolverService, multistreamService, activityService, uiService)
        this.customOverlayService.init(settingsService, vocabularyService, uiService, stringResolverService, menuService)
        this.socialService.init(stringResolverService, vocabularyService)

        this.chromecastService.init(context, stringResolverService)

        this.multitrackAudioService = MultitrackAudioService(preferencesService, preferredAudioTrackName)

        this.customActionsService.init(stringResolverService, this.videoDataService)

        this.alertsService = AlertsService(stringResolverService)

        // Forwards each analytics payload to the host listener; the listener is read on every
        // event, so assigning it later still takes effect.
        analyticService.addListener(object : AnalyticService.Listener {
            override fun receive(payload: AnalyticsPayload) {
                listener?.onAnalyticEvent(payload)
            }
        })

        // Same forwarding for custom action responses.
        customActionsService.addListener(object : CustomActionsService.Listener {
            override fun receive(payload: CustomActionPayload) {
                this@DivaEngine.listener?.onCustomActionResponse(payload)
            }
        })

        // A back press only notifies the listener through exit(); it does not close the component
        // itself.
        activityService.backPressed().subscribeCompletion(this@DivaEngine) {
            this@DivaEngine.exit()
        }

        // Reacts to player state changes with it.second as the new state: BUFFERING during an ad
        // lets the screen turn off, PLAYING closes the Akamai and Conviva buffering spans and
        // keeps the screen on, and NULL, PAUSED or PLAYING clears the connectivity buffering icon.
        mediaPlayerService.stateChanged.subscribeCompletionImmediate(this@DivaEngine, {
                when (it.second) {
                    State.PAUSED -> { }
                    State.STOPPED -> { }
                    State.NULL -> { }
                    State.BUFFERING -> {
                        // The keep-screen-on flag is dropped on buffering only during the ad
                        // phase; content buffering leaves it as it is.
                        if (advService.isAdPhase() && activityService.keepScreenOn) {
                            activityService.keepScreenOn = false
                        }
                    }
                    State.PLAYING -> {
                        akamaiMediaAnalyticsService.didEndBuffering(advService.isAdPhase())
                        convivaAnalyticsService.bufferingStop(advService.isAdPhase())
                    }
                }
                // PLAYING ends with keepScreenOn true, set by the first branch when it was false.
                if (it.second==State.PLAYING) {
                    if (!activityService.keepScreenOn) activityService.keepScreenOn = true
                    else if (mediaPlayerService.streamingType == StreamingType.ON_DEMAND || mediaPlayerService.streamingType == StreamingType.LIVE_ASYNC) {
                        if (!activityService.keepScreenOn) activityService.keepScreenOn = true
                    }
                }
                // The icon is hidden only when its flag is set and the state is one of these
                // three; bufferingStatus then runs on the basic player with the flag already
                // false.
                if (uiService.connectivityBufferingIconVisible &&
                    (it.second == State.NULL || it.second == State.PAUSED || it.second == State.PLAYING)) {
                    uiService.connectivityBufferingIconVisible = false
                    mediaPlayerService.basicPlayer.bufferingStatus()
                }
            })

        // A non-null heartbeat error stops playback through entitlementError and, while in
        // chromecast mode, also disconnects the cast session; null is ignored.
        this.entitlementService.heartBeatErrorChange.subscribeCompletionImmediate(this@DivaEngine, { it: EntitlementService.Error? ->
            when(it) {
                null -> {}
                else -> {
                    entitlementError(it)
                    if (mediaPlayerService.chromecastMode) {
                        chromecastService.disconnect()
                    }
                }
            }
        })

        // Push engine chapter items flow into chaptersService through
        // notifyPushEngineChapterItems.
        this.pushService.chapterItemsChange.subscribeCompletionImmediate(this@DivaEngine, { it: List<PlayByPlay> ->
            notifyPushEngineChapterItems(it)
        })

        // The untrimmed duration goes to chaptersService even before the player is safe to draw,
        // but the push service only gets time updates afterwards, here the new duration with the
        // current and furthest reached times.
        this.mediaPlayerService.videoDurationUpdated().subscribeCompletionImmediate(this@DivaEngine, { it: Long ->

            val duration = this@DivaEngine.mediaPlayerService.durationUntrimmed
            this@DivaEngine.notifyMediaPlayerDurationChanged(duration)

            if (!mediaPlayerService.safeToDraw) {
                return@subscribeCompletionImmediate
            }

            val maxTimeReach = this@DivaEngine.mediaPlayerService.maxTimeReach
            val currentTime = this@DivaEngine.mediaPlayerService.currentTime

            this@DivaEngine.pushService.receiveVideoTime(it, maxTimeReach, currentTime)
        })

        // First of two time subscribers: feeds the push engine and chapters, but only once the
        // player is safe to draw.
        this.mediaPlayerService.videoTimeUpdated().subscribeCompletionImmediate(this@DivaEngine, { it: Long ->

            if (!mediaPlayerService.safeToDraw) {
                return@subscribeCompletionImmediate
            }

            val duration = this@DivaEngine.mediaPlayerService.duration
            val maxTimeReach = this@DivaEngine.mediaPlayerService.maxTimeReach

            this@DivaEngine.pushService.receiveVideoTime(duration, maxTimeReach, it)

            notifyMediaPlayerCurrentTimeChanged()
        })

        // Second time subscriber, which runs regardless of safeToDraw: it publishes resolver
        // parameters, the absolute time through TimeAbsolute.formatter (epoch zero when unknown)
        // and the relative time in whole seconds, e.g. currentTime 125400 ms gives "125".
        this.mediaPlayerService.videoTimeUpdated().subscribeCompletionImmediate(this@DivaEngine, { it: Long ->
            var current = this@DivaEngine.mediaPlayerService.currentTimeAbsolute()
            if (current==null) current = Date(0)

            this@DivaEngine.stringResolverService.addParam("Run.CurrentAbsTime", TimeAbsolute.formatter.format(current))
            this@DivaEngine.stringResolverService.addParam("Run.CurrentRelTime", this@DivaEngine.mediaPlayerService.currentTime.div(1000).toString())
        })

        // On a cast state change, connecting does nothing, connected pauses local playback, and
        // every state other than connecting then reloads the current video with first = true so
        // the stream starts again; with no video data loaded nothing is reloaded.
        this.chromecastService.connectionStateChange.subscribeCompletionImmediate(this@DivaEngine, {
            when (it) {
                null -> {
                }
                ChromecastConnectionState.connecting -> {
                    return@subscribeCompletionImmediate
                }
                ChromecastConnectionState.connected -> {
                    this@DivaEngine.mediaPlayerService.basicPlayer.pause()
                }
                else -> {
                }
            }

            val video: VideoDataModel? = this@DivaEngine.videoDataService.videoData
            if (video == null) return@subscribeCompletionImmediate

            this@DivaEngine.retryService.reset()

            // The deep copy acts as the old data, so needToRestartVideo compares equal content and
            // the restart relies on first = true; the same-id check in videodataLoaded can then
            // deep link to the current time.
            val oldVideo: VideoDataModel = video.deepCopy()

            this@DivaEngine.videodataLoaded(oldVideo, video, true)
        })

        // A scheduled retry clears the shown error and reloads the current video the same way as a
        // cast change.
        this.retryService.retryEvent.subscribeCompletionImediate(this@DivaEngine, {
            this@DivaEngine.errorService.clear()

            val video: VideoDataModel? = this@DivaEngine.videoDataService.videoData
            if (video == null) {
                return@subscribeCompletionImediate
            }
            Logger.debug("Retrying to load video")

            val oldVideo: VideoDataModel = video.deepCopy()

            this@DivaEngine.videodataLoaded(oldVideo, video, true)
        })

        // When the player becomes safe to draw while the app is in the foreground, alert polling
        // starts and retryService is reset.
        this.mediaPlayerService.safeToDraw().subscribeCompletionImmediate(this@DivaEngine, {
            if (!it) return@subscribeCompletionImmediate
            if (this@DivaEngine.activityService.isForground()) {
                this@DivaEngine.alertsService.start()

                this@DivaEngine.retryService.reset()
            }
        })

        this.multitrackAudioService.preferredTrackNameChange.subscribeCompletionImmediate(this@DivaEngine, {
            mediaPlayerService.audioTrack = it
            Logger.debug("Changing audio track to ${mediaPlayerService.audioTrack}")
        })
        // Applies the preferred track name to the player at start-up as well as on later changes.
        mediaPlayerService.audioTrack = multitrackAudioService.preferredTrackName

        // Chapter listeners are set up last, once the push, string resolver and media player
        // services exist.
        setupChaptersServiceListeners()
    }

    /**
     * Subscribes to chapter list and current chapter changes: a new chapter list can move playback
     * forward to the first chapter, and the current chapter feeds a resolver parameter and the
     * push service.
     */
    private fun setupChaptersServiceListeners() {
        this.chaptersService.allChaptersChange.subscribeCompletionImmediate(this@DivaEngine, { update: AllChaptersUpdate ->
            if (!mediaPlayerService.safeToDraw) {
                return@subscribeCompletionImmediate
            }
            // Only the first chapter is used; an empty list or a chapter with no timeCodeIn leaves
            // playback alone.
            val chapter: ChapterModel = update.chapters.firstOrNull() ?: return@subscribeCompletionImmediate

            val timeCodeIn = chapter.timeCodeIn ?: return@subscribeCompletionImmediate

            // Seeking applies only to on-demand and asynchronous live streams; other streaming
            // types are left alone.
            if (!(mediaPlayerService.streamingType == StreamingType.ON_DEMAND || mediaPlayerService.streamingType == StreamingType.LIVE_ASYNC)) return@subscribeCompletionImmediate

            val current: Date = mediaPlayerService.currentTimeAbsolute()

            // Playback only moves forward to the chapter start: at 10:00:00 with the first chapter
            // at 10:02:00 it seeks to 10:02:00, while at 10:05:00 it stays put.
            if(current.time < timeCodeIn.time) mediaPlayerService.seekToDate(timeCodeIn, 0L)
        })

        // A null chapter removes v.currentChapterTitle so resolved strings no longer carry the
        // previous title.
        chaptersService.currentChapterChange.subscribeCompletionImmediate(this@DivaEngine, { chapter: ChapterModel? ->
            if (chapter == null) {
                stringResolverService.removeParam("v.currentChapterTitle")
            } else {
                stringResolverService.addParam("v.currentChapterTitle", chapter.title)
            }
            pushService.updateCurrentChapter(chapter)
        })
    }

    /**
     * Thin adapters onto the chaptersService receive extension functions.
     */
    private fun notifyPushEngineChapterItems(items: List<PlayByPlay>) {
        this.chaptersService.receiveChapterItems(items)
    }

    private fun notifyMediaPlayerDurationChanged(milliseconds: Long?) {
        this.chaptersService.receiveMediaPlayerDuration(milliseconds)
    }

    /**
     * Reports the player's current absolute time and furthest reached time to chaptersService; it
     * is public and also called from the time subscription.
     */
    fun notifyMediaPlayerCurrentTimeChanged() {
        val maxTimeAbsolute: Date? = this.mediaPlayerService.currentTimeAbsolute()
        // While not safe to draw, only a player without a valid time/duration is still reported
        if (!this.mediaPlayerService.safeToDraw && this.mediaPlayerService.duration > 0L && maxTimeAbsolute != null) return
        val maxTimeReach = this.mediaPlayerService.maxTimeReach
        // A null absolute time ends the call through the elvis return, so chapters never receive a
        // missing time.
        this.chaptersService.receiveMediaPlayerTime(maxTimeAbsolute ?: return, maxTimeReach)
    }

    /**
     * Switches to another video while reusing the loaded settings and vocabulary: it closes the
     * current component, prepares deep link, back alert and preroll state from the switch type,
     * then restarts the pipeline at videodataLoad.
     */
    fun videoSwitch(type: VideoSwitchType) {
        // Recorded even when the switch is skipped below; exitTabletOverlayIfNeeded reads it to
        // keep the tablet overlay for multistream switches.
        this.videoSwitchTypeLast = type

        // Ids compare case-insensitively, so "ABC" and "abc" count as the same video and nothing
        // reloads.
        if (this.uiService.currentVideoId.equals(type.videoId, ignoreCase = true)) {
            Logger.debug("skipping video switch for videoId ${type.videoId}")
            return
        }

        var playByPlayBody: PlayByPlay? = null

        if (type is VideoSwitchType.Alert) {
            deepLinkToAlert(type.alert)

            // Position stored in the back alert: -1 for live sync, otherwise the current absolute
            // time in epoch milliseconds.
            val live: Long = if (mediaPlayerService.streamingType == StreamingType.LIVE_SYNC) -1 else this.mediaPlayerService.currentTimeAbsolute().time

            // If the current video has no data, title or id, the switch stops here, after the
            // alert deep link has already been set.
            val videoDataModel = videoDataService.videoData?: return

            val backAlertTitle: String = videoDataModel.title?: return

            val backAlertVideoId: String = videoDataModel.videoId ?: return

            // Only this branch builds a back alert; other switch types leave alertBack null at the
            // assignment below.
            playByPlayBody = AlertsService.backAlert(backAlertVideoId, backAlertTitle, live)

        } else if (type is VideoSwitchType.AlertBack) {
            deepLinkToAlert(type.alert)
        }
        retryService.reset()

        alertsService.stop()
        alertsService.alertBack = playByPlayBody

        alertsService.currentPbpInvalidate()

        // When set, this replaces any deep link from the alert with the current playback time.
        if (type.performDeeplink)
            deepLinkToCurrentMediaPlayerTime()

        // Close runs after the deep link is read from the player, because close stops the player
        // unless in chromecast mode; it also nulls currentVideoId, which is set again below.
        videoComponentClose()
        advService.stopPrerollIfNeeded()

        if (type.performAdPhase) advService.setPrerollNeeded()

        Logger.debug("opening video ${type.videoId}")

        stringResolverService.addParam("v.id", type.videoId)

        uiService.currentVideoId = type.videoId

        // Max reached time and push engine time start again at zero for the new video.
        mediaPlayerService.setMaxTimeReach(0, true)
        this.pushService.receiveVideoTime(0, 0, 0)

        // With a new ad phase the push engine is handed an empty VideoDataModel and no old data.
        if (type.performAdPhase)
            this.pushService.receiveVideoData(null, VideoDataModel())

        // Settings are not reloaded; videodataLoad reads the video data path from the settings
        // already held.
        videodataLoad()
    }


    /**
     * Starts the full pipeline for a video: closes any current one, stores the user for
     * entitlement and, only when both settingsUrl and videoId are non-empty, loads settings;
     * otherwise nothing is loaded.
     */
    fun videoComponentOpen(settingsUrl: String, videoId: String, user: String?, sharedKey: String?) {
        videoComponentClose()

        Logger.debug(String.format("VideoId:%s settingsUrl:%s", videoId, settingsUrl))

        this.entitlementService.user = user

        if (!Commons.Strings.isNullOrEmpty(settingsUrl) && !Commons.Strings.isNullOrEmpty(videoId)) {
            this.stringResolverService.addParam("V.ID", videoId)

            this.uiService.currentVideoId = videoId

            this.settingsService.setSharedKey(sharedKey)

            // Completion and error both go to settingsLoaded, which removes these subscriptions
            // first so a later settings event does not rerun the pipeline.
            this.settingsService.settingsLoaded().subscribeCompletion(this@DivaEngine) {
                this@DivaEngine.settingsLoaded(null)
            }
            this.settingsService.settingsLoaded().subscribeError(this@DivaEngine) {
                this@DivaEngine.settingsLoaded(it)
            }
            // The settings URL is passed through the string resolver after V.ID has been added.
            this.settingsService.loadFromUrl(stringResolverService.resolve(settingsUrl))
            Logger.debug("Loading settings...")
        }
    }

    /**
     * Tears down everything tied to the current video while keeping the services alive: analytics
     * sessions end, overlays and special modes close, polling, entitlement and tokenization stop,
     * and the player stops unless in chromecast mode.
     */
    fun videoComponentClose() {
        Logger.debug(".")

        this.akamaiMediaAnalyticsService.close()
        this.convivaAnalyticsService.sessionStop()

        this.uiService.currentVideoId = null

        this.errorService.clear()

        // Resetting this lets the next video's first data error be shown and tracked again by
        // videodataError.
        this.errorDisplayed = false

        this.multistreamService.stopPolling()

        exitVRModeIfNeeded()

        exitMulticamModeIfNeeded()

        this.activityService.playerWrapper?.chaptersLayer?.hideLayer()
        exitTabletOverlayIfNeeded()
        exitSettingsIfNeeded()

        this.entitlementService.heartBeatStop()

        this.videoDataService.canPoll(false)
        this.videoDataService.cancel()

        // Playback info and close events are sent here, before mediaPlayerAnalyticsService.reset()
        // at the end of this method.
        this.mediaPlayerAnalyticsService.trackVideoPlaybackInfoEvent()
        this.mediaPlayerAnalyticsService.trackVideoCloseAndDisable(this.mediaPlayerAnalyticsService.collectData())
        this.mediaPlayerAnalyticsService.playbackInfoEventStop()

        // In chromecast mode the player is left running.
        if (!this.mediaPlayerService.chromecastMode) {
            this.mediaPlayerService.stop()
        }

        this.tokenizationService.cancel()

        this.entitlementService.cancel()

        // Drops this engine's pipeline subscriptions, including the pause and resume handlers
        // added by videodataLoad, so a stage of the previous video cannot fire into the next one.
        listOf<EventManager>(videoDataService.videoDataAvailable(), advService.onAdvsStart(), advService.onAdvsComplete(), vocabularyService.dataLoaded(), settingsService.settingsLoaded(), activityService.pause(), activityService.resume()).forEach {
            it.removeSubscriptions(this@DivaEngine)
        }
        // Pause and resume were cleared above, so the background handlers are subscribed again;
        // after each close this engine holds exactly these two on those events.
        activityService.pause().subscribeCompletionImmediate(this@DivaEngine) {
            this@DivaEngine.backgroundPause(it)
        }
        activityService.resume().subscribeCompletionImmediate(this@DivaEngine) {
            this@DivaEngine.backgroundResume(it)
        }

        // An open timeline and a visible wizard view report their close before the analytics
        // reset.
        if(activityService.playerWrapper?.timelineLayer?.onScreen() == true) {
            activityService.playerWrapper?.timelineLayer?.trackClose()
        }

        if(activityService.playerWrapper?.controlsLayer?.wizardView?.visibility == View.VISIBLE) {
            activityService.playerWrapper?.controlsLayer?.wizardView?.trackCloseEvent()
        }

        this.mediaPlayerAnalyticsService.reset()
    }

    /**
     * Final shutdown: a running ad phase is tracked as a manual stop and its service disposed,
     * then the component closes and the services are disposed.
     */
    fun divaClose() {
        if(advService.isAdPhase()) {
            analyticService.trackAdManualStop(advService.collectData())
            advService.dispose()
        }
        videoComponentClose()
        disposeServices()

        System.gc()

        DivaHandlers.main.postDelayed({
        }, 1000)
    }

    /**
     * Cancels pending HTTP requests through Http first, then removes this engine's subscriptions
     * from the longer-lived events and disposes the services.
     */
    protected open fun disposeServices() {
        Http.cancelAllRequest()

        this.multitrackAudioService.preferredTrackNameChange.removeSubscriptions(this@DivaEngine)
        this.chromecastService.connectionStateChange.removeSubscriptions(this@DivaEngine)
        this.entitlementService.heartBeatErrorChange.removeSubscriptions(this@DivaEngine)

        this.retryService.retryEvent.removeSubscriptions(this@DivaEngine)
        this.mediaPlayerService.safeToDraw().removeSubscriptions(this@DivaEngine)

        this.chaptersService.currentChapterChange.removeSubscriptions(this@DivaEngine)

        this.customOverlayService.dispose()

        activityService.backPressed().removeSubscriptions(this@DivaEngine)
        activityService.dispose()
        this.analyticService.dispose()

        this.stringResolverService.dispose()
        this.settingsService.dispose()
        this.advService.dispose()
        this.videoDataService.dispose()
        this.akamaiMediaAnalyticsService.dispose()
        this.akamaiMediaAnalyticsService.dispose()

        this.mediaPlayerService.videoDurationUpdated().removeSubscriptions(this@DivaEngine)
        this.mediaPlayerService.videoTimeUpdated().removeSubscriptions(this@DivaEngine)
        this.mediaPlayerService.dispose()
        this.mediaPlayerTrimGovernorService.dispose()
        this.mediaPlayerAnalyticsService.dispose()
        this.vocabularyService.dispose()
        this.entitlementService.dispose()
        this.tokenizationService.dispose()

        this.menuService.dispose()
        this.pushService.dispose()
        this.uiService.dispose()
        this.multicamService.dispose()
        this.analyticService.dispose()

        this.multistreamService.dispose()
        this.socialService.dispose()
        this.googleAnalyticsService.dispose()

        this.chromecastService.dispose()

        this.multitrackAudioService.dispose()

        this.preferencesService.dispose()

        this.customActionsService.dispose()
        this.chaptersService.dispose()

        this.alertsService.dispose()
    }

    /**
     * Set by videodataError after the first shown error and cleared in videoComponentClose, so
     * repeated video data errors for one video show and track one error.
     */
    private var errorDisplayed: Boolean = false
    /**
     * Starts as None; videoSwitch updates it.
     */
    var videoSwitchTypeLast: VideoSwitchType = VideoSwitchType.None()
    /**
     * Together with deepLink, a one-shot start position: deepLinkToAlert and
     * deepLinkToCurrentMediaPlayerTime set it, and mediaplayerStart reads it and then clears
     * deepLink.
     */
    var deepLinkType: DeepLinkType = deepLinkType
    var deepLink: String? = deepLink

    /**
     * Placed after the fields above so they are already set when initializeServices runs, since
     * property initializers and init blocks execute in source order.
     */
    init {
        initializeServices(context, fragment, playerSize)
    }

    /**
     * Second stage: with settings in hand it configures the services that depend on them, checks
     * for a vocabulary URL and hands off to vocabularyLoad. A null error means success.
     */
    protected fun settingsLoaded(error: Throwable?) {
        Logger.debug("Settings loaded")

        this.settingsService.settingsLoaded().removeSubscriptions(this@DivaEngine)

        if (error != null) {
            Logger.error(error)
            errorService.error(errors.settingsError())
            exitVRModeIfNeeded()
            pipelineDone()
            return
        }

        // No settings data and no error ends the pipeline without an error message or
        // pipelineDone.
        if (this.settingsService.settingData == null) {
            return
        }

        val settings: SettingsModel = this.settingsService.settingData
        this.multicamService.configure(settings.settingsMulticamModel, settings.video.videoPlatformsPriority)

        // Preferences given by the host are merged with the settings; without them they are built
        // from settings alone.
        if (bitratePreferences == null)
            bitratePreferences = BitratePreferences.fromSettings(settingsService)
        else
            bitratePreferences?.merge(settingsService)
        this.mediaPlayerService.receiveBitratePreferences(bitratePreferences!!)

        this.multistreamService.receiveSettings(this.settingsService.settingData.settingsVideoListModel)

        this.multitrackAudioService.receiveSettings(this.settingsService.settingData.video)

        this.entitlementService.settings = this.settingsService.settingData.entitlementCheck
        this.retryService.attemptMax = this.settingsService.settingData.video.retryOnVideoError
        this.alertsService.receiveSettings(this.settingsService.settingData.settingsAlertsModel)

        // Translations are required: without them, or without a non-blank vocabulary source below,
        // the pipeline stops with vocabulary error 01.
        if (this.settingsService.settingData?.translations == null) {
            errorService.error(errors.vocabularyError01())
            exitVRModeIfNeeded()
            pipelineDone()
            return
        }

        val vocabularySource: SettingsParameterModel? = settings.translations.vocabularySource
        val vocabularyFile: String? = vocabularySource?.value

        if (Commons.Strings.isNullOrWhiteSpace(vocabularyFile)) {
            Logger.error("Vocabulary url missing")
            errorService.error(errors.vocabularyError01())
            exitVRModeIfNeeded()
            pipelineDone()
            return
        }

        val settingsPushEngineModel: SettingsPushEngineModel? = settings.settingsPushEngineModel
        // The push engine language becomes the d.culture resolver parameter when present.
        if (settingsPushEngineModel != null && !Commons.Strings.isNullOrEmpty(settingsPushEngineModel.lang))
            this.stringResolverService.addParam("d.culture", settingsPushEngineModel.lang)

        val settingsPathResolverOverrideModel: SettingsPathResolverOverrideModel? = settings.settingsPathResolverOverrideModel
        if (settingsPathResolverOverrideModel != null) {
            // Override items are added in list order, each value first passed through resolve.
            for (pair in settingsPathResolverOverrideModel.items) {
                this.stringResolverService.addParam(pair.name, this.stringResolverService.resolve(pair.value))
            }
        }

        this.akamaiMediaAnalyticsService.initialize()
        this.convivaAnalyticsService.initialize()

        this.googleAnalyticsService.initGA()

        // Multicam engines skip the player-open event.
        if(this !is DivaEngineMulticam)
            this.analyticService.trackPlayerOpen()

        this.pushService.receiveSettings(this.settingsService.settingData.settingsPushEngineModel, this.settingsService.settingData.behaviour, this.settingsService.settingData.settingsDataOverlayModel)

        this.chromecastService.receiveSettings(this.settingsService.settingData?.settingsVideoCastModel)

        this.vocabularyLoad(vocabularyFile?: "")

        this.socialService.settingsSocial = this.settingsService.settingData.settingsSocialSharingOverrideModel

        this.chaptersService.receive(this.settingsService)
    }

    /**
     * Third stage: subscribes to the vocabulary load result, then loads from the resolved path; an
     * exception thrown while starting the load is reported as vocabulary error 01 and ends the
     * pipeline.
     */
    protected open fun vocabularyLoad(vocabularyDataPath: String) {
        this.vocabularyService.dataLoaded().subscribeCompletionImediate(this@DivaEngine, {
            this@DivaEngine.vocabularyLoaded(null)
        })
        this.vocabularyService.dataLoaded().subscribeError(this@DivaEngine, {
            this@DivaEngine.vocabularyLoaded(it)
        })
        try {
            Logger.debug("Loading vocabulary...")
            this.vocabularyService.loadFromUrl(stringResolverService.resolve(vocabularyDataPath))
        } catch (ex: Exception) {
            errorService.error(errors.vocabularyError01())
            this.vocabularyService.dataLoaded().removeSubscriptions(this@DivaEngine)
            exitVRModeIfNeeded()
            pipelineDone()
        }
    }

    /**
     * Checks the vocabulary and the video data settings, installs the player error handler and
     * moves on to videodataLoad. A ParsingException or an empty word list maps to vocabulary error
     * 02, any other load error to 01.
     */
    protected fun vocabularyLoaded(error: Throwable?) {
        Logger.debug("Vocabulary loaded")
        this.vocabularyService.dataLoaded().removeSubscriptions(this@DivaEngine)
        if (error != null) {
            if(error is ParsingException) {
                errorService.error(errors.vocabularyError02())
            } else {
                errorService.error(errors.vocabularyError01())
            }
            exitVRModeIfNeeded()
            pipelineDone()
            return
        }

        if(this.vocabularyService.vocabularyData.words.size == 0) {
            errorService.error(errors.vocabularyError02())
            exitVRModeIfNeeded()
            pipelineDone()
            return
        }

        // Video data settings and a non-blank path are checked here, since videodataLoad reads
        // them without these checks.
        if (this.settingsService.settingData?.videoData == null) {
            errorService.error(Errors.videoDataError())
            exitVRModeIfNeeded()
            pipelineDone()
            return
        }
        val videoDataPath: SettingsParameterModel? = this.settingsService.settingData?.videoData?.videoDataPath

        if (Commons.Strings.isNullOrWhiteSpace(videoDataPath?.value)) {
            errorService.error(Errors.videoDataError())
            exitVRModeIfNeeded()
            pipelineDone()
            return
        }

        // Removing before subscribing keeps one video error handler even when this stage runs
        // again for a later open.
        this.mediaPlayerService.videoError().removeSubscriptions(this@DivaEngine)
        // Player error handler: stops playback, closes the timeline, shows the error and back
        // alert, tracks it as DRM or general with the current retry attempt, and schedules a retry
        // only in the foreground outside multicam mode.
        this.mediaPlayerService.videoError().subscribeCompletion(this@DivaEngine, {
            if (it == null) return@subscribeCompletion

            it.printStackTrace()

            this@DivaEngine.mediaPlayerService.stop()
            this@DivaEngine.activityService.playerWrapper?.timelineLayer?.closeWithOutAnimation()
            this@DivaEngine.exitVRModeIfNeeded()

            this@DivaEngine.errorService.error(it.data)

            this@DivaEngine.alertsService.backAlertShowIfNeeded()

            if (this@DivaEngine.mediaPlayerAnalyticsService.isEnabled()) {
                val extraData = mapOf("video_error_retry_count" to this@DivaEngine.retryService.attemptCurrent)
                if (it is DRMException) {
                    this@DivaEngine.analyticService.trackVideoDRMError(this@DivaEngine.mediaPlayerAnalyticsService.collectData(), extraData)
                } else {
                    this@DivaEngine.analyticService.trackVideoError(this@DivaEngine.mediaPlayerAnalyticsService.collectData(), extraData)
                }
            }

            if (this@DivaEngine.activityService.isForground() && !this@DivaEngine.multicamService.multicamMode)
                this@DivaEngine.retryService.schedule()
        })

        videodataLoad()
    }

    /**
     * Fourth stage, also entered directly by videoSwitch: subscribes the first-load handler,
     * resets entitlement and starts video data polling with the settings' interval and platform
     * priority. A null path does nothing.
     */
    protected open fun videodataLoad() {
        this.vocabularyService.dataLoaded().removeSubscriptions(this@DivaEngine)

        val path = this.settingsService.settingData.videoData.videoDataPath

        if (path != null) {
            Logger.debug("Loading first video data...")

            this.videoDataService.videoDataAvailable().removeSubscriptions(this@DivaEngine)
            // The first result goes to videodataLoadedFirst, which swaps this subscription for
            // videodataLoaded for later updates.
            this.videoDataService.videoDataAvailable().subscribeCompletion(this@DivaEngine, {
                this@DivaEngine.videodataLoadedFirst(it.first, it.second)
            })
            this.videoDataService.videoDataAvailable().subscribeError(this@DivaEngine, {
                this@DivaEngine.videodataError(it)
            })

            this.entitlementService.reset()
            try {
                this.videoDataService.init(path, this.settingsService.settingData.videoData.pollingIntervalMillisec.toInt(), this.settingsService.settingData.video.videoPlatformsPriority)

                // The service is told about background changes through pause and resume
                // subscriptions that videoComponentClose removes again.
                this.activityService.pause().subscribeCompletion(this@DivaEngine) {
                    videoDataService.onBackgroundChanged(true)
                }
                this.activityService.resume().subscribeCompletion(this@DivaEngine) {
                    videoDataService.onBackgroundChanged(false)
                }
            } catch (ex: Exception) {
                errorService.error(Errors.videoDataError())
                this.videoDataService.videoDataAvailable().removeSubscriptions(this@DivaEngine)
                exitVRModeIfNeeded()
                alertsService.backAlertShowIfNeeded()
                pipelineDone()
            }
        }
    }

    /**
     * Handles a video data failure: only the first one per video is tracked as LOADING
     * (DownloadException) or PARSING (anything else), shown and followed by leaving VR; every call
     * logs, shows the back alert and calls pipelineDone.
     */
    private fun videodataError(error: DivaException) {
        Logger.error(error)

        if (!this.errorDisplayed) {
            if (error is DownloadException)
                analyticService.trackErrorVideodata(AnalyticEventValues.D3_VIDEODATA_ERROR.LOADING)
            else
                analyticService.trackErrorVideodata(AnalyticEventValues.D3_VIDEODATA_ERROR.PARSING)

            this.errorDisplayed = true

            this.errorService.error(error.data)

            this.exitVRModeIfNeeded()
        }
        error.printStackTrace()

        alertsService.backAlertShowIfNeeded()
        pipelineDone()
    }

    /**
     * Fifth stage, for the first video data of an open or switch: after priming resolver
     * parameters, source choice, trim and time code, it goes straight to videodataLoaded when
     * settings have no advertisement section, or starts the preroll flow and waits for
     * advComplete.
     */
    protected fun videodataLoadedFirst(oldVideoData: VideoDataModel?, newVideoData: VideoDataModel) {
        Logger.debug("first Video data loaded")

        // Later updates go to videodataLoaded directly.
        this.videoDataService.videoDataAvailable().removeSubscriptions(this@DivaEngine)
        this.videoDataService.videoDataAvailable().subscribeCompletionImmediate(this@DivaEngine, {
            this@DivaEngine.videodataLoaded(it.first, it.second)
        })

        stringResolverService.loadParamsFromVideoData(newVideoData)

        // While casting, the cast settings' source tags choose the source; otherwise the video
        // platform priority does.
        val preferredSourceList: List<String>? = if (this.chromecastService.connectionState == ChromecastConnectionState.connected) this.settingsService.settingData?.settingsVideoCastModel?.videoSourceTags else this.settingsService.settingData?.video?.videoPlatformsPriority
        newVideoData.initPreferredSource(preferredSourceList)

        this.convivaAnalyticsService.sessionStart(newVideoData)

        triminApply(this.mediaPlayerService, newVideoData)
        // A missing or unparsable time code falls back to epoch zero.
        val timeCodeIn: Date = TimeAbsolute.parse(newVideoData.timeCodeIn, Date(0))?: Date(0)

        mediaPlayerService.setTimeCodeIn(timeCodeIn)

        if (this.settingsService.settingData?.advertisement == null) {
            this.videodataLoaded(oldVideoData, newVideoData, true)

            // The engine's own advComplete subscription is only added further down, so completing
            // with zero ads here does not re-enter advComplete.
            this.advService.onAdvsComplete().complete(0)
            return
        }

        // The ad template path is resolved through the string resolver; the preroll template and
        // ad type come from the video data.
        this.advService.init(this.stringResolverService.resolve(this.settingsService.settingData?.advertisement!!.adTemplatePath), newVideoData.prerollTemplate, newVideoData.streamingType.advType)

        if(this !is DivaEngineMulticam)
            convivaAnalyticsService.adStart()

        this.advService.onAdvsStart().subscribeCompletion(this@DivaEngine) {
            this@DivaEngine.advStart()
        }

        this.advService.onAdvsComplete().subscribeCompletionImmediate(this@DivaEngine) {
            this@DivaEngine.advComplete(it, oldVideoData, newVideoData)
        }

        // Control returns to this engine through the onAdvsStart and onAdvsComplete subscriptions
        // above.
        this.advService.showPrerollIfNeeded()
    }

    /**
     * Removes its own subscription, so it runs once per ad flow, and stops video data polling
     * until advComplete.
     */
    private fun advStart() {
        Logger.debug("adv start")
        advService.onAdvsStart().removeSubscriptions(this@DivaEngine)

        videoDataService.canPoll(false)
    }

    /**
     * Ends the ad flow: removes both ad subscriptions, closes the Conviva ad span, loads the video
     * with first = true and re-enables polling; multicam engines skip the Conviva and polling
     * steps. completedAds is not read here.
     */
    protected open fun advComplete(completedAds: Int, oldVideoData: VideoDataModel?, newVideoData: VideoDataModel) {
        val mutilcamEnabled = this is DivaEngineMulticam

        Logger.debug("adv complete")

        advService.onAdvsStart().removeSubscriptions(this@DivaEngine)
        advService.onAdvsComplete().removeSubscriptions(this@DivaEngine)

        if(!mutilcamEnabled)
            convivaAnalyticsService.adEnd()

        videodataLoaded(oldVideoData, newVideoData, true)

        if(!mutilcamEnabled)
            videoDataService.canPoll(true)
    }

    /**
     * Sixth stage and the target of later video data updates, retries and cast changes: it pushes
     * the new data to the dependent services and, when a restart is due, runs entitlement and
     * tokenization to reach mediaplayerStart. first = true forces that restart even when the data
     * alone would not.
     */
    protected fun videodataLoaded(oldVideoData: VideoDataModel?, newVideoData: VideoDataModel, first: Boolean = false) {
        Logger.debug("Video data loaded")

        // While a heartbeat entitlement error stands, updates are ignored and playback stays
        // stopped.
        if (this.entitlementService.heartBeatError != null) return

        if (this.settingsService.settingData == null) {
            return
        }
        // Source preference is applied again here, since this method is also reached without
        // videodataLoadedFirst.
        val preferredSourceList: List<String>? = if (this.chromecastService.connectionState == ChromecastConnectionState.connected) this.settingsService.settingData?.settingsVideoCastModel?.videoSourceTags else this.settingsService.settingData?.video?.videoPlatformsPriority
        newVideoData.initPreferredSource(preferredSourceList)

        if (this.chromecastService.connectionState == ChromecastConnectionState.connected) {
            if (this.settingsService.settingData?.settingsVideoCastModel?.videoSourceTags != null) {
                preferredSourceList?.let { newVideoData.initPreferredSource(it) }
            }
        }
        else this.settingsService.settingData?.video?.videoPlatformsPriority?.let { newVideoData.initPreferredSource(it) }

        // A content change that needs a restart also resets retryService.
        if(newVideoData.needToRestartVideo(oldVideoData)) retryService.reset()

        var restartVideo = (newVideoData.needToRestartVideo(oldVideoData) || first)
        // sameVideo holds only when a player is active, the stream is not live sync, a restart is
        // due and the id is unchanged; then a positive current time becomes a deep link so the
        // restart resumes at the same moment.
        val sameVideo = if(this.mediaPlayerService.state != State.NULL) mediaPlayerService.streamingType != StreamingType.LIVE_SYNC && restartVideo && newVideoData.videoId.equals(oldVideoData?.videoId, ignoreCase = true) else false

        if (sameVideo) {
            if (mediaPlayerService.currentTime > 0) this.deepLinkToCurrentMediaPlayerTime()
        }

        stringResolverService.addParam("v.id", newVideoData.videoId)
        stringResolverService.loadParamsFromVideoData(newVideoData)

        multistreamService.receiveVideoData(oldVideoData, newVideoData)

        this.mediaPlayerService.receiveVideodata(oldVideoData, newVideoData)
        this.entitlementService.videoData = newVideoData
        this.alertsService.receiveVideoData(newVideoData)

        triminApply(this.mediaPlayerService, newVideoData)
        // A missing time code parses to null here and then falls back to epoch zero, the same
        // result as in videodataLoadedFirst.
        var timeCodeIn: Date? = TimeAbsolute.parse(newVideoData.timeCodeIn, null)

        mediaPlayerService.setTimeCodeIn(timeCodeIn?: Date(0))

        this.pushService.receiveVideoData(oldVideoData, newVideoData)
        multitrackAudioService.receiveVideoData(oldVideoData, newVideoData)

        this.chaptersService.receiveVideoData(oldVideoData, newVideoData)
        // On the first load oldVideoData is null, so any type counts as a change: an on-demand
        // first load seeks to 0, a live sync one goes to live.
        val streamingTypeChanged: Boolean = oldVideoData?.streamingType != newVideoData.streamingType
        if (streamingTypeChanged && newVideoData.streamingType == StreamingType.ON_DEMAND) {
            mediaPlayerService.streamingType = StreamingType.ON_DEMAND
            mediaPlayerService.seekTo(0)
        } else if (streamingTypeChanged && newVideoData.streamingType == StreamingType.LIVE_SYNC) {
            mediaPlayerService.goToLive()
        }
        this.akamaiMediaAnalyticsService.updateData(newVideoData)
        this.convivaAnalyticsService.updateMetadata(newVideoData, null)

        // An empty processing URL path means no entitlement check; a due restart goes straight to
        // tokenization.
        val processingUrlCallPath: String = (this.settingsService.settingData?.entitlementCheck?.processingUrlCallPath) ?: ""

        val action: String? = this.settingsService.settingData?.entitlementCheck?.other
        if (action?.isNotEmpty() == true ) {
        }

        if (processingUrlCallPath.isEmpty()) {
            Logger.debug("Skipping entitlement")
            if (restartVideo)
                tokenization(oldVideoData, newVideoData, null)
        } else {
            if (restartVideo) {
                // On success the entitlement content URL replaces the preferred source URI in a
                // deep copy and its DRM data goes on to tokenization; an error goes through
                // entitlementError, shows the back alert and ends the pipeline.
                this.entitlementService.check(RequestType.entitlement, fun (error: EntitlementService.Error?, result: EntitlementService.Result?) {
                    if (error !== null) {
                        this.entitlementError(error)
                        this.alertsService.backAlertShowIfNeeded()
                        this.pipelineDone()
                        return
                    }

                    if (result !== null) {
                        val clonedVideoData = newVideoData.deepCopy()
                        clonedVideoData.preferredVideoSource!!.uri = result.contentUrl
                        tokenization(oldVideoData, clonedVideoData, result.drmData)
                    }
                })
            }
        }
    }

    /**
     * Stops playback and polling, tracks the response code and shows the translation for key
     * entitlementCode_<responseCode>, e.g. code 403 reads entitlementCode_403. Actions 2 and 3 add
     * an OK button that hands the code, action parameters and current video data to the listener;
     * other actions show no button.
     */
    fun entitlementError(error: EntitlementService.Error) {
        mediaPlayerService.stop()
        videoDataService.canPoll(false)

        analyticService.trackErrorEntitlement(error.responseCode)

        convivaAnalyticsService.errorSend("EntitlementError ${error.responseCode}")

        if (error.action == 2 || error.action == 3)
            errorService.error(vocabularyService.getTranslation("entitlementCode_${error.responseCode}"), vocabularyService.getTranslation("diva_error_button_ok"), {
                listener?.onEntitlementError(error.responseCode, error.actionParameters, videoDataService.videoData)
            })
        else
            errorService.error(vocabularyService.getTranslation("entitlementCode_${error.responseCode}"), "", null)

        exitVRModeIfNeeded()
    }

    /**
     * Prepares the stream URI: resolves it when path resolving is allowed, merges DRM data, then
     * starts the player directly or, for the akamai-v2 tokenisation setting (compared in lower
     * case), first obtains a tokenized URI from tokenizationService.
     */
    fun tokenization(oldVideoData: VideoDataModel?, videoData: VideoDataModel, drmDataFromEntitlement: DRMData?) {
        val clonedVideoData = videoData.deepCopy()

        if(this.settingsService.settingData == null) return

        if (this.settingsService.settingData!!.video.allowPathResolver) {
            clonedVideoData.preferredVideoSource!!.uri = stringResolverService.resolve(clonedVideoData.preferredVideoSource!!.uri)
        }

        val drmData: DRMData = updateDRMData(clonedVideoData, drmDataFromEntitlement)

        // A missing stream section, empty tokenisation or any value other than akamai-v2 skips
        // tokenization.
        if (settingsService.settingData?.stream == null || Commons.Strings.isNullOrEmpty(settingsService.settingData?.stream?.tokenisation) || settingsService.settingData?.stream?.tokenisation!!.toLowerCase() != "akamai-v2") {
            Logger.debug("Skipping tokenization")

            this.mediaplayerStart(oldVideoData, clonedVideoData, drmData)
        } else {
            // IP and time service URLs are passed only when their use flags are true, otherwise
            // null.
            val ipServiceUrl: String? = if (settingsService.settingData?.stream?.isUseIpService == true) stringResolverService.resolve(this.settingsService.settingData?.stream?.ipServiceUrl) else null
            val timeServiceUrl: String? = if (settingsService.settingData?.stream?.isUseTimeService == true) stringResolverService.resolve(this.settingsService.settingData?.stream!!.timeServiceUrl) else null

            // The callback receives the tokenized URI and starts the player with it and the same
            // DRM data.
            tokenizationService.perform(clonedVideoData.preferredVideoSource!!.uri, ipServiceUrl, timeServiceUrl, this.settingsService.settingData.stream.sharedSecret, this.settingsService.settingData.stream.queryStringParameter, this.settingsService.settingData.stream.window, fun(uri: String) {
                val newVideoData: VideoDataModel = clonedVideoData.copy()
                newVideoData.preferredVideoSource!!.uri = uri
                Logger.debug("Tokenization: ${clonedVideoData.preferredVideoSource!!.uri} => ${newVideoData.preferredVideoSource!!.uri}")
                mediaplayerStart(oldVideoData, newVideoData, drmData)
            })
        }
    }

    /**
     * Last stage: on the main thread it turns the one-shot deep link into a start position, loads
     * the stream with autoplay and cast flags, starts analytics for a new video id, then calls
     * pipelineDone and starts the entitlement heartbeat. Without an application context it returns
     * before any of this.
     */
    fun mediaplayerStart(oldVideoData: VideoDataModel?, newVideoData: VideoDataModel, drmData: DRMData) {
        Logger.debug("Starting media player")

        Commons.Threads.executeOnSpecificThread(Looper.getMainLooper()) {
            if (activityService.applicationContext == null)
                return@executeOnSpecificThread

            var playStart: Long? = null

            // 24/7 videos ignore the deep link. RELATIVE parses a time span to milliseconds;
            // anything else is read as a UTC time string and becomes epoch milliseconds, or null
            // when it does not parse.
            if(!newVideoData.is24_7()) if(this.deepLink != null) playStart = if(this.deepLinkType == DeepLinkType.RELATIVE) TimeSpan2.parseMillis(this.deepLink!!, false, 1) else TimeAbsolute.parseUTCString(this.deepLink!!, null)?.time

            // Cleared even when unused, so a deep link applies to one start only.
            this.deepLink = null

            akamaiMediaAnalyticsService.startTrace()

            val chromecastConnected: Boolean = this.chromecastService.connectionState == ChromecastConnectionState.connected

            // Autoplay needs the foreground and, in multicam mode, a live sync stream; the
            // following flag is true only for multicam live sync. streamingType here is the
            // player's value before this load.
            this.mediaPlayerService.load(newVideoData.preferredVideoSource!!.uri, newVideoData.preferredVideoSource!!.format, drmData, newVideoData.streamingType, activityService.isForground() && (!multicamService.multicamMode || mediaPlayerService.streamingType == StreamingType.LIVE_SYNC), multicamService.multicamMode && mediaPlayerService.streamingType == StreamingType.LIVE_SYNC, deepLinkType, playStart, chromecastConnected, ChromecastMetadata.generate(this.stringResolverService, newVideoData, this.settingsService, this.vocabularyService))

            this.convivaAnalyticsService.mediaStart()
            this.convivaAnalyticsService.updateMetadata(newVideoData, newVideoData.preferredVideoSource!!.uri)

            // Open and playback-info tracking start only when the video id changed,
            // case-insensitively, so restarts of the same video do not count as new opens.
            if(!newVideoData.videoId.equals(oldVideoData?.videoId, ignoreCase = true)) {
                this.mediaPlayerAnalyticsService.trackVideoOpenAndEnable()
                this.mediaPlayerAnalyticsService.playbackInfoEventStart(this.settingsService.settingData!!.video.videoAnalyticsEventFrequency.toMilliseconds())
            }

            pipelineDone()
            this.entitlementService.heartBeatStart()
        }
    }

    /**
     * Moves services into background state and always stops the heartbeat; when
     * fullScreenModeIsSwitching is true retries and alerts are left as they are, otherwise
     * retryService is reset and alerts stop.
     */
    fun backgroundPause(fullScreenModeIsSwitching: Boolean) {
        this.akamaiMediaAnalyticsService.goInBackground(fullScreenModeIsSwitching)
        this.convivaAnalyticsService.background(fullScreenModeIsSwitching)

        this.pushService.backgroundPause()
        this.multistreamService.stopPolling()

        this.chromecastService.background()

        this.entitlementService.heartBeatStop()

        if(!fullScreenModeIsSwitching){
            this.retryService.reset()
            this.alertsService.stop()
        }
    }

    /**
     * Counterpart of backgroundPause: the heartbeat resumes only if enabled, the player is told
     * about the resume, and alerts restart only when not switching full screen, not in a multicam
     * engine and not in an ad phase.
     */
    fun backgroundResume(fullScreenModeIsSwitching: Boolean) {
        val mutilcamEnabled = this is DivaEngineMulticam

        this.akamaiMediaAnalyticsService.resumeFromBackground()
        this.convivaAnalyticsService.foreground( advService.isAdPhase())

        this.pushService.backgroundResume()
        this.multistreamService.resume()

        this.chromecastService.foreground()
        if (this.entitlementService.heartBeatEnabled) this.entitlementService.heartBeatResume()

        this.mediaPlayerService.resumedFromBackground(fullScreenModeIsSwitching, this.multicamService.multicamMode)

        if(!fullScreenModeIsSwitching && !mutilcamEnabled) {
            if (!this.advService.isAdPhase())
                this.alertsService.start()
        }
    }

    /**
     * Converts trim points from seconds to milliseconds with rounding, so trimIn 12.3456 gives
     * 12346. A missing or zero trimOut means no end trim (Long.MAX_VALUE), and streams that are
     * not on demand never get an end trim.
     */
    private fun triminApply(mediaPlayerService: MediaPlayerService, videodata: VideoDataModel) {
        val trimin: Long = if (videodata.trimIn != null) Math.round(videodata.trimIn!! * 1000.0) else 0

        val trimoutValue: Long = if (videodata.trimOut != null) Math.round(videodata.trimOut!! * 1000.0) else Long.MAX_VALUE
        val trimout: Long = if (trimoutValue == 0L) Long.MAX_VALUE else trimoutValue
        mediaPlayerService.setTrim(trimin, if (videodata.streamingType != StreamingType.ON_DEMAND) Long.MAX_VALUE else trimout)
    }

    /**
     * Starts from the entitlement DRM data or an empty DRMData; only an empty license URL is
     * filled from the preferred source's preferred DRM entry, so a URL from entitlement wins. With
     * neither, the URL stays empty.
     */
    private fun updateDRMData(videoData: VideoDataModel, drmData: DRMData?): DRMData {
        val drmDataTmp: DRMData = drmData ?: DRMData()
        val castLabsId: String? = videoData.preferredVideoSource?.getPreferredDrm()?.licenseUrl ?: ""

        if (drmDataTmp.licenseUrl.isEmpty()) {
            drmDataTmp.licenseUrl = castLabsId ?: ""
        }

        return drmDataTmp
    }

    /**
     * Leaves VR only if that display mode is current.
     */
    private fun exitVRModeIfNeeded() {
        if (activityService.currentVideoDisplayMode == ActivityService.VideoDisplayMode.MODE_VR) {
            activityService.vrModeOFF()
        }
    }

    private fun exitTabletOverlayIfNeeded() {
        // Kept open when the last switch was a multistream switch.
        if (uiService.tabletOverlayActive && videoSwitchTypeLast !is VideoSwitchType.Multistream) {
            uiService.tabletOverlayActive = false
        }
    }

    private fun exitSettingsIfNeeded() {
        if (uiService.settingsVisible) {
            uiService.settingsVisible = false
        }
    }

    /**
     * Closes multicam through DivaEngineMulticam.close only when both activity and fragment exist;
     * otherwise the multicam flag stays set. The activity is cast to FragmentActivity.
     */
    fun exitMulticamModeIfNeeded() {
        if (multicamService.multicamMode) {
            val activity: Activity? = activityService.activity
            val fragment: DivaFragment? = activityService.fragment
            if (activity != null && fragment != null) {
                DivaEngineMulticam.close(this, activity as FragmentActivity, fragment)
                multicamService.multicamMode = false
            }
        }
    }

    /**
     * Stores the current absolute player time as a UTC string in whole seconds as an ABSOLUTE deep
     * link; with no time the previous deep link stays.
     */
    private fun deepLinkToCurrentMediaPlayerTime() {
        val current: Date? = mediaPlayerService.currentTimeAbsolute()
        if (current != null) {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            format.timeZone = TimeZone.getTimeZone("GMT")
            deepLink = format.format(current)
            deepLinkType = DeepLinkType.ABSOLUTE
        }
    }

    /**
     * A negative seekTime clears the deep link, so the alert video starts at its default position;
     * the type is set to ABSOLUTE either way.
     */
    fun deepLinkToAlert(alert: PlayByPlayBodyAlert) {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        format.timeZone = TimeZone.getTimeZone("GMT")
        deepLink = if (alert.seekTime >= 0L) format.format(Date(alert.seekTime)) else null
        deepLinkType = DeepLinkType.ABSOLUTE
    }

    /**
     * Function-style callback: the operator invoke lets pipelineDone call it as
     * pipelineDoneListener?.invoke().
     */
    interface PipelineDone {
        operator fun invoke()
    }
}
