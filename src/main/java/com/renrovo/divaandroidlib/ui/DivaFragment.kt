/*
 * Hosts a video player inside a Fragment whose behaviour is driven by a DivaEngine created in
 * newInstance, which also marks the instance legit. Each lifecycle callback forwards to a public
 * EventHandler field, so engine-side code can react to the fragment's state. onCreateView inflates
 * a phone or tablet layout, wires settings visibility and back handling to the engine's uiService,
 * and responsiveLayoutUpdate reshapes the player on phones. Going fullscreen moves this same
 * fragment between its embedded container and the activity's content view. During that move,
 * fullScreenModeIsSwitching stops onDestroy from closing the engine, and window flags and
 * orientation locks are saved and restored around it.
 */
package com.renrovo.divaandroidlib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.BitratePreferences
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.DivaEngineMulticam
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.EventHandler
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.ui.AdditionalInfo.AdditionalInfo
import com.renrovo.divaandroidlib.utils.OrientationLocker
import com.renrovo.divaandroidlib.utils.Tuple
import com.renrovo.divaandroidlib.web.Http

import java.util.HashMap

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Needs engine set and legit true before onCreateView; newInstance does both, while an instance
 * made any other way removes itself and shows an empty view.
 */
open class DivaFragment : Fragment() {
    var engine: DivaEngine? = null
    /**
     * Only newInstance sets this; while false, onCreateView removes the fragment and onViewCreated
     * returns without firing events.
     */
    var legit: Boolean = false

    var uiView: UIView? = null
    var playerWrapper: PlayerWrapperFrameLayout? = null
    var settingsView: SettingsView? = null
    var additionalInfoView: AdditionalInfo? = null

    /**
     * True from onResume until onPause.
     */
    var isForeground: Boolean = false

    // event
    var onConfigurationChanged = EventHandlerResult<Configuration>()
    /**
     * Fired from onViewCreated with the player view held by playerWrapper.
     */
    var onPlayerViewChanged = EventHandlerResult<ViewGroup>()
    var onAttached = EventHandler()
    var onCreate = EventHandler()
    var onCreateView = EventHandler()
    var onViewCreated = EventHandlerResult<View>()
    var onActivityCreated = EventHandler()
    /**
     * The four Boolean lifecycle events carry fullScreenModeIsSwitching, so subscribers can tell a
     * fullscreen move from a real start, resume, pause or stop.
     */
    var onStart = EventHandlerResult<Boolean>()
    var onResume = EventHandlerResult<Boolean>()
    var onPause = EventHandlerResult<Boolean>()
    var onStop = EventHandlerResult<Boolean>()
    var onDestroy = EventHandler()
    var onDestroyView = EventHandler()
    var onDetach = EventHandler()
    /**
     * Fired by handleBack only when the size is FULLSCREEN.
     */
    var onBackPress = EventHandler()

    /**
     * Replaces any earlier listener on the engine; does nothing while engine is null.
     */
    fun addPlayerListener(playerListener: DivaListener) {
        engine?.listener = playerListener
    }


    /**
     * Acts only while the size is one of the embedded ones: it tracks enter or exit analytics,
     * then sets the embedded size. A FULLSCREEN player is left unchanged and no analytics are
     * tracked.
     */
    fun fullScreenModeSet(fullScreenState: Boolean) {
        engine?.run {
            if (uiService.playerSize.isEmbedded) {
                val analyticS = analyticService
                if (fullScreenState) {
                    analyticS?.trackEnterFullscreen()
                } else {
                    analyticS?.trackExitFullscreen()
                }
                if (fullScreenState) {
                    uiService.playerSize = PlayerSizes.EMBEDDED_FULLSCREEN
                } else {
                    uiService.playerSize = PlayerSizes.EMBEDDED_WINDOWED
                }
            }
        }
    }

    /**
     * True only for EMBEDDED_FULLSCREEN; handleBack uses it to decide whether back should
     * minimize.
     */
    fun fullScreenModeShouldDeactivate(): Boolean {
        return engine?.uiService?.playerSize == PlayerSizes.EMBEDDED_FULLSCREEN
    }


    /**
     * The first match wins: Chromecast connected, then multicam engine, then VR, then 360 video,
     * else single. For example, a 360 video on a multicam engine reports MULTICAM. With no engine
     * the result is MODE_SINGLE.
     */
    val currentDisplayMode: ActivityService.VideoDisplayMode
        get() = engine?.run {
            val cc = chromecastService
            if (cc?.connectionState == ChromecastConnectionState.connected)
                ActivityService.VideoDisplayMode.CHROMECAST
            else if (this is DivaEngineMulticam)
                ActivityService.VideoDisplayMode.MULTICAM
            else if (uiService != null && uiService.vrMode)
                ActivityService.VideoDisplayMode.MODE_VR
            else if (videoDataService?.getVideoData()?.is360 == true)
                ActivityService.VideoDisplayMode.MODE_360
            else
                ActivityService.VideoDisplayMode.MODE_SINGLE
        } ?: ActivityService.VideoDisplayMode.MODE_SINGLE

    /**
     * Set by onCreate when it locks orientation, so that onDestroy restores it exactly once.
     */
    private var orientationLockNeedsReleasing = false

    /**
     * The layout is updated before subscribers are notified, so they see the new arrangement.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        responsiveLayoutUpdate(newConfig)
        onConfigurationChanged.complete(newConfig)
    }

    /**
     * Set by maximize and minimize before moveTo. It keeps onDestroy from calling divaClose during
     * the move, is reported to the lifecycle events, and is cleared in onResume once the fragment
     * is shown again.
     */
    private var fullScreenModeIsSwitching: Boolean = false

    /**
     * Returns early until wrapper, engine and uiView all exist, that is, before onCreateView. The
     * wrapper is updated on every device, but its constraints are reworked only on smartphones.
     */
    protected open fun responsiveLayoutUpdate(configuration: Configuration) {
        val playerWrapper = this.playerWrapper ?: return
        val engine = this.engine ?: return
        val uiView = this.uiView ?: return

        val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        playerWrapper.run {
            update(engine.uiService.playerSize, configuration.orientation)
            // Timeline and multistream layers that report themselves disabled after the update are
            // closed instantly, not animated.
            if (!isTimelineEnabled())
                timelineLayer?.closeWithOutAnimation()
            if (!isMultistreamEnabled())
                multistreamLayer?.closeWithOutAnimation()
        }

        val activity = activity
        // Tablets stop here and keep the constraints from their own layout.
        if (!Commons.Android.isSmartPhone(activity as Activity)) {
            return
        }

        // Cloning the current constraints means only player_wrapper's constraints change below.
        val constraintSet = ConstraintSet()
        val cs = uiView as ConstraintLayout
        constraintSet.clone(cs)


        // All four sides are cleared first, so connections left from the previous orientation
        // cannot stay.
        constraintSet.clear(R.id.player_wrapper, ConstraintSet.LEFT)
        constraintSet.clear(R.id.player_wrapper, ConstraintSet.RIGHT)
        constraintSet.clear(R.id.player_wrapper, ConstraintSet.TOP)
        constraintSet.clear(R.id.player_wrapper, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.player_wrapper, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.player_wrapper, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.player_wrapper, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        // A width of 0 means match constraints, so the wrapper spans the parent from left to
        // right.
        constraintSet.constrainWidth(R.id.player_wrapper, 0)

        // In fullscreen portrait the height follows from the width at 16:9 and the wrapper stays
        // pinned to the top. For example, a 1080 px width gives about 608 px of height.
        if (engine.uiService.playerSize.isFullscreen && isPortrait) {
            constraintSet.setDimensionRatio(R.id.player_wrapper, "16:9")
            constraintSet.constrainHeight(R.id.player_wrapper, 0)
        } else {
            // In every other case the bottom is attached too, so the wrapper fills the parent, and
            // overlay polling is stopped.
            constraintSet.setDimensionRatio(R.id.player_wrapper, null)
            constraintSet.connect(R.id.player_wrapper, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.constrainHeight(R.id.player_wrapper, 0)
            stopOverlayPolling()
        }

        constraintSet.applyTo(cs)
        // Settings visibility is reapplied without animation and without analytics, because a
        // layout change is not a user opening or closing settings.
        updateSettingsVisibility(engine.uiService.settingsVisible, false, true)
    }

    //VR

    fun vrModeON() {
        // Does nothing without an activity, wrapper, engine and media player. It records whether
        // VR started from fullscreen, so vrModeOFF minimizes only when VR itself maximized.
        val activity = activity ?: return
        val pw = playerWrapper ?: return
        engine?.run {
            mediaPlayerService?.let { media: MediaPlayerService ->

                uiService.vrMode = true
                uiService.vrModeLaunchedFromFullscreen = uiService.playerSize.isFullscreen
                // Landscape stays locked until vrModeOFF restores it.
                OrientationLocker.lock(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

                //FIXME rivedere in quale ciclo di vita va aggiornata la view
                if (!uiService.playerSize.isFullscreen)
                    // Moves the fragment into the activity's content view, as maximize does.
                    maximize()

                // Only a paused player is resumed; other states are left as they are.
                if (media.state == State.PAUSED) {
                    media.play()
                }

                pw.setVRLayout(activity, true)
            }
        }
    }

    /**
     * Undoes vrModeON: it restores orientation and returns to embedded only when VR had triggered
     * the maximize.
     */
    fun vrModeOFF() {
        val activity = activity ?: return
        val pw = playerWrapper ?: return
        engine?.run {
            uiService.vrMode = false
            OrientationLocker.restore(activity)

            if(!uiService.vrModeLaunchedFromFullscreen)
                minimize()

            pw.setVRLayout(activity, false)
        }
    }

    /**
     * retainInstance keeps this instance, with its engine and fields, across configuration
     * changes. The image client started here is destroyed in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        retainInstance = true
        Http.initImageClient(activity)
        onAttached.complete()
    }

    /**
     * Only delegates; nothing is written to the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Only non-smartphones that start fullscreen get a sensor-landscape lock. Smartphones adapt
     * through responsiveLayoutUpdate instead. The cast needs the fragment to be attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug(".")
        super.onCreate(savedInstanceState)
        onCreate.complete()
        val isFullscreen = engine?.uiService?.playerSize?.isFullscreen == true
        val isSmartPhone = Commons.Android.isSmartPhone(activity as Activity)
        if (isFullscreen && !isSmartPhone) {
            OrientationLocker.lock(activity as Activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            orientationLockNeedsReleasing = true
        }
    }

    /**
     * Filled by saveFlagsAndAddFullscreen. restoreOldFlags writes it back and then sets it to
     * null, so a second restore does nothing.
     */
    private var oldWindowFlags: Int? = 0

    /**
     * A fragment that is not legit removes itself and returns a blank view. Otherwise engine must
     * be non-null. Only the phone layout has the additionalInfo view looked up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.debug(".")
        if (!legit) {
            removeFrom()
            return View(context)
        }

        val e = engine!!
        // Only FULLSCREEN sets flags here; maximize sets them itself for the embedded fullscreen
        // case.
        if (e.uiService.playerSize == PlayerSizes.FULLSCREEN) {
            saveFlagsAndAddFullscreen()
        }

        val uiView: View
        if (Commons.Android.isSmartPhone(activity as Activity)) {
            uiView = inflater.inflate(R.layout.main_fragment, container, false)
            this.uiView = uiView as BackAwareConstraintLayout
            additionalInfoView = this.uiView?.findViewById(R.id.additionalInfo)
        } else {
            uiView = inflater.inflate(R.layout.main_fragment_tablet, container, false)
            this.uiView = uiView as BackAwareConstraintLayout
        }

        // disposeComponents in internalOnDestroyView reverses this initialization.
        this.uiView!!.initializeComponents(e)
        this.uiView!!.findViewById<View>(R.id.vr_close_icon)!!.setOnClickListener { vrModeOFF() }

        // These two must be assigned before responsiveLayoutUpdate and updateSettingsVisibility,
        // which do nothing without them.
        playerWrapper = this.uiView!!.findViewById(R.id.player_wrapper)
        settingsView = this.uiView!!.findViewById(R.id.settings_view)
        onCreateView.complete()

        // The first layout pass uses the current configuration, because onConfigurationChanged
        // fires only on later changes.
        responsiveLayoutUpdate(resources.configuration)
        val showSettings = engine?.uiService?.settingsVisible == true
        updateSettingsVisibility(showSettings, false, false)

        engine?.uiService?.run {
            // Subscriptions are keyed by this fragment and removed in internalOnDestroyView, so
            // recreating the view during moveTo does not stack duplicates.
            settingsVisibilityChange.subscribeCompletion(this@DivaFragment, object : EventSubscriberResultComplete<Boolean> {
                override fun onCompleted(data: Boolean?) {
                    // Changes driven by uiService animate and are tracked in analytics.
                    updateSettingsVisibility(data ?: false, true, false)
                }
            })

            //Listen to playerSize variations in order to update UI
            playerSizeChange.subscribeCompletion(this@DivaFragment, object :EventSubscriberResultComplete<PlayerSizes>{
                override fun onCompleted(data: PlayerSizes?) {
                    // Any size other than FULLSCREEN, including null, hides settings at once;
                    // analytics are still tracked.
                    if (data != PlayerSizes.FULLSCREEN) {
                        //close the settings
                        updateSettingsVisibility(false, false, false)
                    }
                }

            })
        }

        // Focus lets BackAwareConstraintLayout receive the back key. handleBack's return value
        // says whether the key was consumed.
        this.uiView!!.requestFocus()
        (this.uiView!! as BackAwareConstraintLayout).setOnBackPressedListener(object : BackAwareConstraintLayout.onBackPressedListener {
            override fun onBackPressed(): Boolean {
                return handleBack()
            }
        })

        return this.uiView
    }

    /**
     * Analytics count only real transitions: an open is tracked only when the view is GONE, and a
     * close only when it is VISIBLE. An INVISIBLE view or a repeated call is not counted. A shown
     * panel always ends at alpha 0.88.
     */
    fun updateSettingsVisibility(visible: Boolean, withAnimation: Boolean, disableAnalytics: Boolean) {
        if (!disableAnalytics) {
            if (visible) {
                if (settingsView?.getVisibility() == View.GONE) {
                    engine?.run {
                        analyticService?.trackSettingsOpen()
                    }
                }
            } else {
                if (settingsView?.getVisibility() == View.VISIBLE) {
                    engine?.run {
                        analyticService?.trackSettingsClose()
                    }
                }
            }
        }
        settingsView?.run {
            isWizardAvailable = engine?.uiService?.isWizardFeatureEnabled == true

            // Showing starts transparent and shifted down, then slides up to 0 while fading to
            // 0.88. Hiding slides down and fades out, then becomes GONE with alpha reset for the
            // next show.
            if (withAnimation) {
                setAlpha(if (visible) 0f else .88f)
                if (visible) setVisibility(View.VISIBLE)
                // The slide distance is a third of screen height, or 200 px without a context. For
                // example, 1920 px gives 640 px.
                val heithOfParents = this@DivaFragment.context?.resources?.displayMetrics?.heightPixels?.div(3) ?: 200
                if (visible) setTranslationY(heithOfParents.toFloat())
                animate()
                        .translationY((if (visible) 0 else heithOfParents).toFloat())
                        .alpha((if (visible) .88f else 0f))
                        .setDuration(200)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                if (!visible) {
                                    setVisibility(View.GONE)
                                    setAlpha(.88f)
                                }
                            }
                        })
            } else {
                // Without animation the change is immediate, and alpha is reset in case a hide
                // animation left it at 0.
                setAlpha(.88f)
                setVisibility(if (visible) View.VISIBLE else View.GONE)
            }
        }
    }

    /**
     * Relies on onCreateView having set playerWrapper whenever legit is true.
     */
    override fun onViewCreated(createdView: View, savedInstanceState: Bundle?) {
        Logger.debug(".")
        if (!legit) return
        onViewCreated.complete(createdView)
        onPlayerViewChanged.complete(playerWrapper!!.playerView)
    }

    /**
     * Priority order: settings, multicam, tablet overlay and VR are each closed and the key
     * consumed. Embedded windowed returns false so the host handles back. Then come the ad rules,
     * FULLSCREEN (fires onBackPress, closes the menu, tracks the overlay and consumes without
     * resizing), and embedded fullscreen, which minimizes. With no engine the result is false.
     */
    fun handleBack(): Boolean {
        Logger.debug(".")
        engine?.run {

            //list all back action assigned to back button
            //always close menu first
            if (uiService.settingsVisible) {
                uiService.settingsVisible = false
                return true
            }
            if (multicamService.multicamMode) {
                exitMulticamModeIfNeeded()
                return true
            }
            if (uiService.tabletOverlayActive) {
                uiService.tabletOverlayActive = false
                return true
            }

            if (uiService.vrMode) {
                vrModeOFF()
                return true
            }

            if (uiService.playerSize == PlayerSizes.EMBEDDED_WINDOWED) {
                return false
            }

            // During ads, back is consumed when settings or advertisement data are missing or
            // isBackButton is false. Only isBackButton true falls through, so, for example, an
            // embedded fullscreen ad then minimizes.
            if (advService.isAdPhase) {
                (if (settingsService.getSettingData() != null) settingsService.getSettingData()!!.advertisement else null)?.let {
                    if (!it.isBackButton) return true
                } ?: return true
            }

            if (uiService.playerSize == PlayerSizes.FULLSCREEN) {
                onBackPress.complete()
                menuService.closeMenu()
                if (pushService.contextualOverlayTrackLast != null) {
                    analyticService.trackOverlayClose(pushService.contextualOverlayTrackLast!!)
                }
                return true
            }

            if (fullScreenModeShouldDeactivate()) {
                minimize()
                return true
            }

            return false
        }
        return false
    }

    /**
     * Internal cleanup runs before subscribers hear onDestroyView and before super.
     */
    override fun onDestroyView() {
        internalOnDestroyView()
        onDestroyView.complete()
        super.onDestroyView()
    }

    /**
     * Open for subclasses. It unsubscribes, restores flags for FULLSCREEN and disposes components.
     * The back and VR-close listener clearing runs only when a media player service exists,
     * because return@run leaves the block otherwise.
     */
    protected open fun internalOnDestroyView() {
        engine?.run {
            uiView?.run {
                uiService.settingsVisibilityChange.removeSubscriptions(this@DivaFragment)
                uiService.playerSizeChange.removeSubscriptions(this@DivaFragment)
                if(uiService.playerSize == PlayerSizes.FULLSCREEN)
                    restoreOldFlags()
                disposeComponents()

                mediaPlayerService?.run {
                    safeToDraw().removeSubscriptions(this@DivaFragment)
                } ?: return@run

                (this as BackAwareConstraintLayout).setOnBackPressedListener(null)
                findViewById<View>(R.id.vr_close_icon)?.setOnClickListener(null)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onActivityCreated.complete()
    }

    override fun onStart() {
        Logger.debug(".")
        super.onStart()
        onStart.complete(fullScreenModeIsSwitching)
    }

    /**
     * The flag is read before clearing, so resume subscribers learn that a fullscreen move has
     * ended. A video-data subscription is added here and removed in onPause, giving one per
     * foreground period; it leaves VR when the new data is not 360.
     */
    override fun onResume() {
        Logger.debug(".")
        super.onResume()
        isForeground = true
        val fsSwitch = fullScreenModeIsSwitching
        fullScreenModeIsSwitching = false
        onResume.complete(fsSwitch)
        engine?.run {
            videoDataService?.run {
                videoDataAvailable().subscribeCompletion(this@DivaFragment, object : EventSubscriberResultComplete<Tuple.Tuple2<VideoDataModel, VideoDataModel>> {
                    override fun onCompleted(data: Tuple.Tuple2<VideoDataModel, VideoDataModel>?) {
                        val is360Video = data?.let {
                            // Uses the tuple's second element; null data or a null flag count as
                            // not 360.
                            it.second?.is360 ?: false
                        } ?: false

                        val vrMode = engine?.uiService?.vrMode == true
                        if (vrMode && !is360Video) {
                            vrModeOFF()
                        }
                    }
                })
            }
        }
    }

    /**
     * Pause still reports the switching flag, since maximize and minimize set it before moving.
     * The video-data subscription and overlay polling stop here.
     */
    override fun onPause() {
        Logger.debug(".")
        super.onPause()
        isForeground = false
        onPause.complete(fullScreenModeIsSwitching)
        engine?.videoDataService?.run {
            videoDataAvailable().removeSubscriptions(this@DivaFragment)
            stopOverlayPolling()
        }

    }

    /**
     * Requires a non-null engine.
     */
    private fun stopOverlayPolling() {
        engine!!.customOverlayService.stopPollingTimer()
    }

    override fun onStop() {
        Logger.debug(".")
        super.onStop()
        onStop.complete(fullScreenModeIsSwitching)
    }

    /**
     * Restores orientation only if onCreate locked it. The engine is closed only when this destroy
     * is not part of a fullscreen move, since after a move the same fragment and engine are
     * reattached.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDestroy.complete()

        if (orientationLockNeedsReleasing) {
            OrientationLocker.restore(activity as Activity)
            orientationLockNeedsReleasing = false
        }
        engine?.run {
            (if (!fullScreenModeIsSwitching) this else null)?.divaClose()
        }
    }

    /**
     * Pairs with the image client started in onAttach.
     */
    override fun onDetach() {
        super.onDetach()
        Http.destroyImageClient()
        // The fragment library renews the child fragment manager itself after onDetach.
        onDetach.complete()
    }

    companion object {

        /**
         * EMBEDDED maps to EMBEDDED_WINDOWED and any other mode to FULLSCREEN. Custom params are
         * registered before videoComponentOpen so they are present when it runs. The listener is
         * attached after the engine is assigned, since addPlayerListener does nothing without one.
         */
        @JvmOverloads @JvmStatic fun newInstance(context: Context, embedMode: EmbedMode, 
                                                 settingsUrl: String, videoId: String, entitlementUser: String?, sharedKey: String?, 
                                                 settingsError: String, networkError: String,
                                                 params: HashMap<String, String>?, deepLinkType: DeepLinkType = DeepLinkType.RELATIVE,
                                                 deepLinkValue: String? = null, preferredAudioTrackName: String = "", bitratePreferences: BitratePreferences?, divaListener: DivaListener?): DivaFragment {
            val fragment = DivaFragment()
            fragment.legit = true
            val uiSize = if (embedMode == EmbedMode.EMBEDDED) PlayerSizes.EMBEDDED_WINDOWED else PlayerSizes.FULLSCREEN
            val engine = DivaEngine(context, fragment, uiSize, settingsError, networkError,deepLinkType, deepLinkValue, preferredAudioTrackName, bitratePreferences)

            // A null or empty map adds nothing.
            if (params != null && params.size > 0) {
                for ((key, value) in params) {
                    engine.stringResolverService.addCSParam(key, value)
                }
            }
            engine.videoComponentOpen(settingsUrl, videoId, entitlementUser, sharedKey)
            fragment.engine = engine
            divaListener?.let { fragment.addPlayerListener(it) }

            return fragment
        }
    }

    /**
     * Closes settings and restores window flags, then moves back to the manager and container that
     * maximize saved, which must be non-null. The size is set to EMBEDDED_WINDOWED after the move.
     */
    fun minimize() {
        engine?.uiService?.run {
            if(settingsVisible) {
                settingsVisible = false
            }
        }
        restoreOldFlags()
        fullScreenModeIsSwitching = true
        fullScreenModeSet(false)
        moveTo(fragmentManagerEmbedded, viewIdEmbedded)
        engine!!.uiService.playerSize = PlayerSizes.EMBEDDED_WINDOWED
    }

    /**
     * Flags are saved before adding, so restoring removes fullscreen and keep-screen-on unless
     * they were already set.
     */
    private fun saveFlagsAndAddFullscreen(){
        oldWindowFlags = activity?.getWindow()?.getAttributes()?.flags
        activity?.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    private fun restoreOldFlags(){
        if(oldWindowFlags != null){
            // The mask limits writing to the low 16 bits, which include both flags added above;
            // higher bits stay as they are.
            activity?.getWindow()?.setFlags(oldWindowFlags!!, 0xFFFF)
            oldWindowFlags = null
        }
    }

    /**
     * Recorded by maximize so minimize can return to the same manager and container.
     */
    internal var fragmentManagerEmbedded: FragmentManager? = null
    internal var viewIdEmbedded : Int = 0
    /**
     * Saves the current manager and container id, then moves into the activity's
     * android.R.id.content. The size becomes EMBEDDED_FULLSCREEN after the move.
     */
    fun maximize() {
        saveFlagsAndAddFullscreen()
        fullScreenModeIsSwitching = true
        fragmentManagerEmbedded = fragmentManager
        viewIdEmbedded = id
        fullScreenModeSet(true)
        moveTo(activity?.supportFragmentManager, android.R.id.content)
        engine!!.uiService.playerSize = PlayerSizes.EMBEDDED_FULLSCREEN
    }

    /**
     * Removes the fragment from its current manager, then replaces the target container's
     * contents. executePendingTransactions makes the move synchronous, so the view is recreated
     * before this returns. A null manager throws.
     */
    fun moveTo(manager: FragmentManager?, containerId: Int) {
        removeFrom()
        manager!!.beginTransaction().replace(containerId, this).commit()
        manager.executePendingTransactions()
    }

    /**
     * Removes the fragment through its current manager. If flushing throws, the flush is posted to
     * the current thread's looper to run later.
     */
    fun removeFrom() {
        val pActivity = activity
        val fg = fragmentManager
        fg?.run {
            beginTransaction()?.run {
                remove(this@DivaFragment)?.run {
                    commit()
                }
            }
        }
        fg?.run {
            try {
                executePendingTransactions()
            } catch (e: Exception) {
                // retry on the next loop pass
                Handler().post({ executePendingTransactions() })
            }

        }
    }
}
