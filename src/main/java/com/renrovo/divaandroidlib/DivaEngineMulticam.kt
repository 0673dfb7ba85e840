/*
 * Runs a multicam player as a second DivaEngine that is opened from an existing engine. It shares
 * that engine's settings, vocabulary, preferences and multitrack audio services, and builds fresh
 * instances of every other service. The companion's open builds the engine, hosts it in a
 * MulticamFragment on the activity back stack in landscape, and waits for the player view before
 * calling startPlayer. startPlayer stores the given VideoDataModel and calls settingsLoaded(null).
 * The overridden vocabularyLoad and videodataLoad then answer from what is already in memory
 * instead of loading anything. close pops the back stack and restores the orientation that open
 * locked.
 */
package com.renrovo.divaandroidlib

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup

import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AlertsService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.CustomActionsService
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.MultitrackAudioService
import com.renrovo.divaandroidlib.services.PreferencesService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.RetryService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.UIService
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
import com.renrovo.divaandroidlib.services.providers.SocialSharingProvider
import com.renrovo.divaandroidlib.services.providers.StringResolverProvider
import com.renrovo.divaandroidlib.services.providers.TokenizationProvider
import com.renrovo.divaandroidlib.services.providers.VideoDataProvider
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.MulticamFragment
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.OrientationLocker
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.renrovo.divaandroidlib.utils.Tuple
import com.renrovo.divaandroidlib.utils.WeakRefHolder

import java.lang.ref.WeakReference
import java.util.Date

/**
 * The base constructor gets a fixed RELATIVE deep link type and fixed values for its two following
 * arguments. multicamPlaylistSize and multicamPlaylistCurrent are kept as properties because
 * UIService reads them during service setup.
 */
class DivaEngineMulticam
    constructor(context: Context,
              fragment: DivaFragment,
              playerSize: PlayerSizes,
              settingsError: String,
              networkError: String,
              bitratePreferences: BitratePreferences?,
              var multicamPlaylistSize: Int,
              var multicamPlaylistCurrent: Int,
              override var settingsService: SettingsService,
              override var vocabularyService: VocabularyService,
              override var preferencesService: PreferencesService,
              override var multitrackAudioService: MultitrackAudioService)

    :DivaEngine(context, fragment, playerSize, settingsError, networkError, DeepLinkType.RELATIVE, null, "", bitratePreferences) {

    // Starts as an empty model and is replaced by startPlayer; videodataLoad feeds whatever model
    // is stored here into the video data service.
    var videoDataModel = VideoDataModel()

    companion object {
        // container is the view id the fragment is added into. A null videoDataModel is still
        // accepted; it reaches startPlayer, which reports the multicam error. The fragment is
        // returned even when the transaction fails to commit.
        fun open(engineOld: DivaEngine, activity: FragmentActivity, container: Int, videoDataModel: VideoDataModel?, multicamPlaylistSize: Int, multicamPlaylistCurrent: Int): DivaFragment? {

            val fragment = MulticamFragment.newInstance()

            // The new engine's init block runs before this returns, so all its services exist by
            // the time the next lines touch them.
            val multicam = DivaEngineMulticam(engineOld.activityService.applicationContext,
                    fragment as DivaFragment,
                    PlayerSizes.FULLSCREEN,
                    engineOld.errors.settings,
                    engineOld.errors.network,
                    engineOld.bitratePreferences,
                    multicamPlaylistSize,
                    multicamPlaylistCurrent,
                    engineOld.settingsService,
                    engineOld.vocabularyService,
                    engineOld.preferencesService,
                    engineOld.multitrackAudioService)

            fragment.initialize(multicam)

            // Copies the old engine's resolver parameters, so templated strings resolve the same
            // way in the multicam view before any multicam-specific parameter such as V.ID is
            // added.
            multicam.stringResolverService.fromMap(engineOld.stringResolverService.toMap())
            multicam.multicamService.multicamPbpCurrent = engineOld.multicamService.multicamPbpCurrent

            // Locking happens before the commit, so the catch below must restore the orientation
            // when the fragment never appears.
            OrientationLocker.lock(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)

            try {
                // Committing after the activity has saved its state throws; the catch only logs
                // and restores orientation, and the playback subscription below is still made.
                activity.supportFragmentManager.beginTransaction().add(container, fragment).addToBackStack(null).commit()
            } catch (e: Exception) {
                Logger.error("Can not perform this action after onSaveInstanceState")
                OrientationLocker.restore(activity)
            }

            // Resets the old engine's retry state while the multicam view takes over playback.
            engineOld.retryService.reset()

            // Held weakly so the subscription below does not keep the multicam engine alive; if it
            // has been collected, the callback does nothing.
            val engineWeak by WeakRefHolder(WeakReference(multicam))

            // Start playback once the player view is available
            multicam.activityService.playerViewChanged().subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<ViewGroup> {
                override fun onCompleted(data: ViewGroup?) {
                    engineWeak?.let {
                        // Uses open's videoDataModel parameter, not the engine's field, and the
                        // user taken from the old engine's entitlement service.
                        it.startPlayer(videoDataModel, engineOld.entitlementService.user)
                    }
                }
            })

            return fragment
        }

        // Only the top back stack entry is popped, which removes the multicam fragment when it was
        // the last one added. Orientation is restored even if popping throws.
        fun close(engineOld: DivaEngine, activity: FragmentActivity, fragment: DivaFragment) {
            try {
                activity.supportFragmentManager.popBackStack()
            } catch (e: Exception) {
                Logger.error("Can not pop the multicam fragment: " + e.message)
            }

            OrientationLocker.restore(activity)
        }
    }

    // Services are created here rather than in initializeServices, which this class overrides with
    // an empty body.
    init {
        initializeServicesMulticam(context, fragment, playerSize)
    }

    // Construction order follows dependencies. activityService exists before mediaPlayerService,
    // stringResolverService before the entitlement, push and multicam services, and uiService
    // before analyticService.init. Moving a line above its dependency would pass an unset service.
    fun initializeServicesMulticam(context: Context, fragment: DivaFragment, playerSize: PlayerSizes) {
        Logger.debug("Initializing services")
        errorService = ErrorService(vocabularyService)
        videoDataService = VideoDataProvider(Errors.videoDataError())
        activityService = ActivityProvider(context, fragment)
        customOverlayService = CustomOverlayProvider()
        multistreamService = MultistreamProvider()
        socialService = SocialSharingProvider()
        chromecastService = ChromecastService()
        analyticService = AnalyticProvider()
        customActionsService = CustomActionsProvider()
        retryService = RetryService()
        chaptersService = ChaptersService()
        stringResolverService = StringResolverProvider(context)
        mediaPlayerService = MediaPlayerService(activityService, preferencesService)
        mediaPlayerTrimGovernorService = MediaPlayerTrimGovernor(mediaPlayerService)
        mediaPlayerAnalyticsService = MediaPlayerAnalytics(analyticService, mediaPlayerService)
        entitlementService = EntitlementService(stringResolverService)
        tokenizationService = TokenizationProvider()
        pushService = PushService(stringResolverService, analyticService)
        uiService = UIService(activityService, playerSize, multicamPlaylistSize, multicamPlaylistCurrent)
        multicamService = MulticamService(stringResolverService)

        // Called only after uiService exists, because it is one of init's arguments.
        analyticService.init(settingsService, stringResolverService, videoDataService, activityService, uiService, context)

        googleAnalyticsService = GoogleAnalitycsProvider(this, context)
        akamaiMediaAnalyticsService = AkamaiMediaAnalyticsProvider(mediaPlayerService, settingsService, stringResolverService, context)
        convivaAnalyticsService = ConvivaAnalyticsService(mediaPlayerService, settingsService, stringResolverService, context)
        advService = ADVProvider(activityService, uiService, settingsService, vocabularyService, stringResolverService, analyticService)
        multistreamService.init(settingsService, stringResolverService)
        // Built after pushService and after multistreamService.init, since the menu takes both.
        menuService = MenuService(settingsService, pushService, vocabularyService, stringResolverService, multistreamService, activityService, uiService)
        customOverlayService.init(settingsService, vocabularyService, uiService, stringResolverService, menuService)
        customActionsService.init(stringResolverService, videoDataService)
        chromecastService.init(context, stringResolverService)
        alertsService = AlertsService(stringResolverService)

        // Analytic and custom action events are forwarded to the engine listener; while no
        // listener is set, they are dropped.
        analyticService.addListener(object : AnalyticService.Listener {
            override fun receive(data: AnalyticsPayload) {
                listener?.onAnalyticEvent(data)
            }
        })


        customActionsService.addListener(object : CustomActionsService.Listener {
            override fun receive(customActionPayload: CustomActionPayload) {
                listener?.onCustomActionResponse(customActionPayload)
            }
        })

        // End of playback is detected on the transition to STOPPED, with a 500 ms margin. For
        // example, duration 60000 gives max 59500, so a stop at 59600 counts as the end. A
        // duration of 500 or less makes max non-positive, so it never counts.
        mediaPlayerService.stateChanged.subscribeCompletion(this, object : EventSubscriberResultComplete<Tuple.Tuple2<State, State>> {
            override fun onCompleted(data: Tuple.Tuple2<State, State>) {
                Logger.debug("MediaPlayer connectionState changed: " + data.first.name + " => " + data.second.name)
                if(analyticService != null && data.second == State.STOPPED) {
                    val currentTime: Long = mediaPlayerService.currentTime
                    val max: Long = mediaPlayerService.duration - 500
                    // Playback reached the end of the video
                    if (currentTime > 0 && max > 0 && currentTime >= max) {
                        // VR mode is switched off before the end is tracked and the player is
                        // rewound.
                        if(activityService.currentVideoDisplayMode == ActivityService.VideoDisplayMode.MODE_VR) {
                            activityService.vrModeOFF()
                        }

                        analyticService.trackVideoEnd(mediaPlayerAnalyticsService.collectData())
                        // Pausing and seeking to 0 leave the player ready to replay from the
                        // start.
                        mediaPlayerService.pause()
                        mediaPlayerService.seekTo(0)

                        // Engines built by open always use FULLSCREEN; whether that size counts as
                        // embedded is decided by PlayerSizes.
                        if(!uiService.playerSize.isEmbedded) exit()
                    }
                }
            }
        })

        // A null error is ignored. Any real heartbeat error is reported, and an active Chromecast
        // session is disconnected as well.
        entitlementService.heartBeatErrorChange.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<EntitlementService.Error?> {
            override fun onCompleted(error: EntitlementService.Error?) {
                error?.let {
                    entitlementError(it)
                    if (mediaPlayerService.chromecastMode) {
                        chromecastService.disconnect()
                    }
                }
            }
        })

        mediaPlayerService.videoDurationUpdated().subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Long> {
            override fun onCompleted(data: Long?) {
                val maxTimeReached = mediaPlayerService.maxTimeReach
                val currTime = mediaPlayerService.currentTime
                // data is force-unwrapped, so a null duration update throws here.
                pushService.receiveVideoTime(data!!, maxTimeReached, currTime)
            }
        })

        // On each time tick, the push service gets the current duration and the furthest time
        // reached.
        mediaPlayerService.videoTimeUpdated().subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Long> {
            override fun onCompleted(data: Long) {
                val duration = mediaPlayerService.duration
                val maxTimeReached = mediaPlayerService.maxTimeReach
                val currTime = data
                pushService.receiveVideoTime(duration, maxTimeReached, currTime)
            }
        })

        // A retry clears shown errors and replays the already loaded video data, passing a deep
        // copy alongside the original and true as the flag. With no video data loaded, nothing is
        // replayed.
        retryService.retryEvent.subscribeCompletionImediate(this, object :  EventSubscriberComplete {
            override fun onCompleted() {
                errorService.clear()
                val vData = videoDataService.videoData
                if(vData != null) {
                    videodataLoaded(vData.deepCopy(), vData, true)
                }
            }
        })

        mediaPlayerService.safeToDraw().subscribeCompletionImmediate(this, object :  EventSubscriberResultComplete<Boolean?> {
            override fun onCompleted(data: Boolean?) {
                // The retry counter is reset only once the player reports it is safe to draw; a
                // null value throws.
                if(data!!) retryService.reset()
            }
        })

        // A second subscriber to the same time event keeps resolver parameters current. A missing
        // absolute time falls back to Date(0), the epoch. The relative time is whole seconds, so
        // 12345 ms gives "12".
        mediaPlayerService.videoTimeUpdated().subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Long> {
            override fun onCompleted(data: Long) {
                val date = mediaPlayerService.currentTimeAbsolute()
                stringResolverService.addParam("Run.CurrentAbsTime", TimeAbsolute.formatter.format(date ?: Date(0)))
                stringResolverService.addParam("Run.CurrentRelTime", (mediaPlayerService.currentTime/1000).toString())
            }
        })

        activityService.pause().subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean?> {
            override fun onCompleted(data: Boolean?) {
                // Background pause and resume pass on the event's flag, which is force-unwrapped,
                // so a null value throws.
                backgroundPause(data!!)
            }
        })

        activityService.resume().subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean?> {
            override fun onCompleted(data: Boolean?) {
                backgroundResume(data!!)
            }
        })

        multitrackAudioService.preferredTrackNameChange.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<String?> {
            override fun onCompleted(data: String?) {
                mediaPlayerService.audioTrack = data
                Logger.debug("Changing audio track to " + mediaPlayerService.audioTrack)
            }
        })
        // Applies the preference that is current at setup; the subscription above keeps the player
        // in step with later changes.
        mediaPlayerService.audioTrack = multitrackAudioService.preferredTrackName
    }

    // First removes this engine's subscriptions from four event sources that are held by name
    // here, including the shared multitrack audio service. It then disposes every service held by
    // this engine.
    override fun disposeServices() {
        multitrackAudioService.preferredTrackNameChange.removeSubscriptions(this)
        chromecastService.connectionStateChange.removeSubscriptions(this)
        entitlementService.heartBeatErrorChange.removeSubscriptions(this)
        retryService.retryEvent.removeSubscriptions(this)

        customOverlayService.dispose()
        activityService.dispose()
        analyticService.dispose()
        stringResolverService.dispose()
        advService.dispose()
        videoDataService.dispose()
        akamaiMediaAnalyticsService.dispose()
        convivaAnalyticsService.dispose()
        mediaPlayerService.dispose()
        mediaPlayerTrimGovernorService.dispose()
        mediaPlayerAnalyticsService.dispose()
        entitlementService.dispose()
        tokenizationService.dispose()
        menuService.dispose()
        pushService.dispose()
        uiService.dispose()
        multicamService.dispose()
        analyticService.dispose()
        googleAnalyticsService.dispose()
        chromecastService.dispose()
        alertsService.dispose()
    }

    // With no model, it reports the multicam error and calls pipelineDone, then stops. Otherwise
    // it publishes the video id as V.ID and enters the pipeline at settingsLoaded with null,
    // because the settings service was taken from the old engine.
    fun startPlayer(videoDataModel: VideoDataModel?, user: String?) {

        if (videoDataModel == null) {
            errorService.error(Errors.multicamError())
            pipelineDone()
            return
        }

        this.videoDataModel = videoDataModel
        stringResolverService.addParam("V.ID", videoDataModel.videoId)
        settingsLoaded(null)
    }

    // Left empty so that initializeServicesMulticam is the only place where services are created.
    override fun initializeServices(context: Context, fragment: DivaFragment, playerSize: PlayerSizes)  {
    }

    // The vocabulary service is shared from the old engine, so the path is ignored and the
    // pipeline moves straight on.
    override fun vocabularyLoad(vocabularyDataPath: String) {
        vocabularyLoaded(null)
    }

    // Nothing happens unless the settings name a video data path. When they do, polling is turned
    // off and the stored model is loaded using the configured platform priority. The model is then
    // passed on as already loaded, without a network fetch.
    override fun videodataLoad() {

        val settings = settingsService.getSettingData().videoData
        if(settings.videoDataPath != null) {
            videoDataService.canPoll(false)
            videoDataService.initWithVideoDataModel(videoDataModel, settingsService.getSettingData().video.videoPlatformsPriority)
            videodataLoadedFirst(null, videoDataModel)
        }
    }
}
