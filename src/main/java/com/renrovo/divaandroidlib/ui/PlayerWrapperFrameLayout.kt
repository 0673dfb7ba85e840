/*
 * Hosts the player's stacked layers (video, controls, timeline, multistream list, chapters, x-ray
 * web view, VR and background) and connects them to the engine's services. inflateLayout finds the
 * child views, and initialize relies on them: it takes the services from DivaEngine, subscribes to
 * their events and wires listeners between the layers. dispose removes those subscriptions and
 * clears the references. Every touch also goes to a gesture detector whose fling handler opens or
 * closes the timeline (vertical flings) and the multistream list (horizontal flings), while
 * children still receive the touch. Whether each panel may open depends on the orientation and
 * player size stored by update, together with push, settings and video data.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import androidx.core.view.GestureDetectorCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.services.providers.MultistreamProvider
import com.renrovo.divaandroidlib.utils.GestureDetectorListener
import com.renrovo.divaandroidlib.utils.Tuple

import kotlin.jvm.JvmOverloads

class PlayerWrapperFrameLayout : UIView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Layer views are found once in inflateLayout and cleared in dispose. Callers outside the
     * class can read playerView, timelineLayer and chaptersLayer but cannot replace them.
     */
    var playerView: CustomExoplayerView? = null
        private set
    var controlsLayer: ControlsView? = null
    var timelineLayer: TimelineConstraintLayout? = null
        private set
    var multistreamLayer: ControlMultistreamView? = null
    var chaptersLayer: ControlChaptersView? = null
        private set
    private var xRayWebView: CustomWebView? = null
    private var vrLayer: View? = null
    private var backgroundLayer: View? = null


    /**
     * Services are copied from DivaEngine in initialize and nulled in dispose. Dispose first
     * removes the event subscriptions whose handlers dereference them with !!.
     */
    private var settingsService: SettingsService? = null
    private var videoDataService: VideoDataService? = null
    private var pushService: PushService? = null
    private var uiService: UIService? = null
    private var menuService: MenuService? = null
    private var mediaPlayerService: MediaPlayerService? = null
    private var errorService: ErrorService? = null
    private var chaptersService: ChaptersService? = null
    private var analyticService: AnalyticService? = null
    private var multistreamService: MultistreamService? = null
    private var chromecastService: ChromecastService? = null
    private var multicamService: MulticamService? = null

    /**
     * These values are cached by update. Orientation starts at 0, which never equals
     * ORIENTATION_LANDSCAPE, so timeline and multistream stay disabled until update is first
     * called.
     */
    private var playerSize: PlayerSizes? = null
    private var orientation: Int = 0

    /**
     * Created in initialize and fed every event from dispatchTouchEvent.
     */
    private var mDetector: GestureDetectorCompat? = null

    /**
     * Mirrors is360 of the latest video data. While it is true, vertical flings are ignored unless
     * the controls or the timeline are showing.
     */
    private var is360 = false

    companion object {
        /**
         * Fling speed limit, compared against GestureDetector velocities in pixels per second. For
         * example, velocityX = -700 counts as a leftward fling, and -500 does not.
         */
        private var FLING_VELOCITY_THRESHOLD = 600
    }

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.player_wrapper, this)

        playerView = findViewById(R.id.player_view)
        controlsLayer = findViewById(R.id.controls_view)
        timelineLayer = findViewById(R.id.control_timeline)
        multistreamLayer = findViewById(R.id.control_multistream)
        chaptersLayer = findViewById(R.id.control_chapters)

        // The x-ray web view is looked up inside the controls layer, not in this layout, so the
        // controls view must be present by this point.
        xRayWebView = controlsLayer!!.findViewById(R.id.x_ray_webview)
        vrLayer = findViewById(R.id.vr_layer)
        backgroundLayer = findViewById(R.id.player_backgroud)
    }

    override fun initialize(divaEngine: DivaEngine) {
        settingsService = divaEngine.settingsService
        videoDataService = divaEngine.videoDataService
        pushService = divaEngine.pushService
        uiService = divaEngine.uiService
        multistreamService = divaEngine.multistreamService
        multicamService = divaEngine.multicamService
        errorService = divaEngine.errorService
        menuService = divaEngine.menuService
        mediaPlayerService = divaEngine.mediaPlayerService
        chaptersService = divaEngine.chaptersService
        analyticService = divaEngine.analyticService
        chromecastService = divaEngine.chromecastService

        // If any of these four services is missing, nothing below runs: there are no
        // subscriptions, no listeners and no gesture detector, so flings are never handled.
        if (pushService == null || videoDataService == null || settingsService == null || uiService == null)
            return

        //setup for Contextual menu
        pushService!!.timelineEnabledChanged.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(data: Boolean) {
                // The Boolean payload is not used. enableTimelineFromSettings recomputes the state
                // from all the timeline conditions instead.
                this@PlayerWrapperFrameLayout.enableTimelineFromSettings(data)
            }
        })
        // Seeds the timeline with the items already known. Later changes arrive through the
        // subscription below.
        timelineLayer!!.updateData(pushService!!.timelineItems)

        pushService!!.timelineItemsChange.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<List<PlayByPlay>> {
            override fun onCompleted(data: List<PlayByPlay>) {
                timelineLayer?.updateData(data)
            }
        })


        // The fling handler returns true only for a handled horizontal fling. Vertical flings
        // animate panels but still return false.
        mDetector = GestureDetectorCompat(context, object: GestureDetectorListener () {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {

                if (isAdOnScreen())
                    return false

                // While chapters are open, no fling moves any panel.
                if (uiService!!.chaptersIsOpen)
                    return false

                //horizontal swipe
                if (Math.abs(velocityY) < Math.abs(velocityX)) {

                    // horizontal swipe on multistream area
                    if (this@PlayerWrapperFrameLayout.isMultistreamEnabled()) {
                        // Flings starting lower on screen than the seek bar's top edge are
                        // ignored, so drags around the seek bar do not move the list.
                        if (e1!!.y > (controlsLayer?.seekBarsView?.y ?:0f))
                            return false
                        // The fling must start in the right half: with a width of 1920, the start
                        // x must be at least 960.
                        val startRightSide = e1!!.x >= (controlsLayer?.width ?: 0) / 2
                        val video360 = videoDataService!!.videoData?.is360 ?: false
                        val controlsView = controlsLayer?.visibility == View.VISIBLE

                        // A fast leftward fling from the right half opens the list, closing the
                        // timeline first if it is showing. For 360 video this happens only while
                        // the controls layer is visible.
                        if (velocityX < -FLING_VELOCITY_THRESHOLD && startRightSide && (!video360 || controlsView)) {
                            if (this@PlayerWrapperFrameLayout.timelineOnScreen())
                                timelineLayer?.listAnimateDown()
                            multistreamLayer?.listAnimateLeft()
                            return true
                        }
                        // A fast rightward fling closes the list from anywhere above the seek bar,
                        // with no side or 360 check.
                        if (velocityX > FLING_VELOCITY_THRESHOLD) {
                            multistreamLayer?.listAnimateRight()
                            return true
                        }
                    }
                    return false
                }

                //events below 'horizontal' statement, are vertical swipe
                if (isMultistreamEnabled()) {
                    // ignore swipes starting on the open multistream list (right side)

                    if ( uiService!!.multistreamIsOpen && e1!!.x >= (multistreamLayer?.multistreamWrapper?.x ?: 0f) )
                        return false
                }

                if (!isTimelineEnabled())
                    return false

                // for xray when interaction is on the left side
                if ((isXRayVisible()) && e1!!.x <= xRayWebView!!.x + xRayWebView!!.width)
                    // Vertical flings starting over the visible x-ray panel (from the left edge to
                    // its right edge) are ignored.
                    return false

                // for 360 disable swip down
                val isTimelineOnScreen = timelineOnScreen()
                if (is360 && !controlsClickable() && !isTimelineOnScreen)
                    return false

                // Screen y grows downward, so a negative velocityY means an upward fling. For
                // example, vx = 100 and vy = -800 opens the timeline, closing the multistream list
                // first if it is showing.
                if (!isTimelineOnScreen && velocityY < -FLING_VELOCITY_THRESHOLD && Math.abs(velocityX) < Math.abs(velocityY)) {
                    if (multistreamOnScreen())
                        multistreamLayer?.listAnimateRight()
                    timelineLayer?.listAnimateUp()
                }
                // A fast, mostly downward fling closes a timeline that was showing when the fling
                // began.
                if (isTimelineOnScreen && velocityY > FLING_VELOCITY_THRESHOLD && Math.abs(velocityX) < Math.abs(velocityY))
                    timelineLayer?.listAnimateDown()
                return false
            }
        })

        // On each new video data, multistream availability is re-evaluated. tuple.second is the
        // new model, and its is360 flag is recorded.
        videoDataService!!.videoDataAvailable().subscribeCompletion(this, object : EventSubscriberResultComplete<Tuple.Tuple2<VideoDataModel?, VideoDataModel>> {
            override fun onCompleted(tuple: Tuple.Tuple2<VideoDataModel?, VideoDataModel>) {
                enableMultistream(isMultistreamEnabled())
                if (this@PlayerWrapperFrameLayout.is360 == tuple.second.is360)
                    return

                this@PlayerWrapperFrameLayout.is360 = tuple.second.is360
            }
        })

        controlsLayer?.setOnTimelineRequestListener(object : ControlsView.OnTimelineRequestListener {
            override fun onTimelineRequest() {
                timelineLayer?.listAnimateUp()
            }
        })
        controlsLayer?.setOnMultistreamRequestListener(object : ControlsView.OnMultistreamRequestListener {
            override fun onMultistreamRequest() {
                multistreamLayer?.listAnimateLeft()
            }
        })
        // Opening chapters tracks the event, hides the controls and shows the chapters layer.
        controlsLayer?.chaptersOpenerView?.setOnChaptersRequestListener(object : ChaptersOpenerView.OnChaptersRequestListener{
            override fun onChaptersRequest() {
                analyticService?.trackChapterBrowserOpen()
                controlsLayer?.hide()
                chaptersLayer?.showLayer()
            }
        })
        // When the timeline or the list is about to appear, the controls hide, unless an error is
        // set (see canHideControls).
        timelineLayer?.setOnAnimationStartedListener(object : TimelineConstraintLayout.OnAnimationStartedListener {
            override fun onAnimationStarted(timelineFutureVisibility: Boolean) {
                if (timelineFutureVisibility && canHideControls()) {
                    controlsLayer?.hide()
                }
            }
        })
        multistreamLayer?.setOnAnimationStartedListener(object : ControlMultistreamView.OnAnimationStartedListener {
            override fun onAnimationStarted(multistreamFutureVisibility: Boolean) {
                if (multistreamFutureVisibility && canHideControls()) {
                    controlsLayer?.hide()
                }
            }
        })

        playerView?.onTapListener = {
            controlsLayer?.show()
        }

        // Taps on the background show the controls only when canShowControls allows it. Taps on
        // the video show them unconditionally.
        backgroundLayer?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                if (canShowControls()) {
                    controlsLayer?.show()
                }
            }
        })

        uiService!!.tabletOverlayActiveChange.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(data: Boolean) {
                // Re-evaluates both panels using the UI service's current player size and the
                // current resource orientation.
                this@PlayerWrapperFrameLayout.update(uiService!!.playerSize, context.resources.configuration.orientation)
            }
        })

        controlsLayer?.showControlsViewLoaded()?.subscribeCompletion(this, object : EventSubscriberComplete {
            override fun onCompleted() {
                // Overlay open and close analytics fire only while the x-ray panel is visible, an
                // overlay track exists, and the timeline is not showing.
                if (isXRayVisible())
                    if (pushService!!.contextualOverlayTrackLast != null && !timelineOnScreen())
                        pushService!!.analytics.trackOverlayOpen(pushService!!.contextualOverlayTrackLast)

            }
        })

        controlsLayer?.hideControlsViewLoaded()?.subscribeCompletion(this, object : EventSubscriberComplete {
            override fun onCompleted() {
                if (isXRayVisible())
                    if (pushService!!.contextualOverlayTrackLast != null && !timelineOnScreen())
                        pushService!!.analytics.trackOverlayClose(pushService!!.contextualOverlayTrackLast)
            }
        })

        uiService?.shouldOpenWizardChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(prev: Boolean) {
                // A true value closes settings, shows the controls and shows the wizard view.
                if (prev) {
                    uiService!!.settingsVisible = false
                    controlsLayer?.show()
                    controlsLayer?.wizardView?.show(true, false)
                }
            }
        })

        uiService?.willPresentWizardEvent?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(prev: Boolean) {
                uiService!!.settingsVisible = false
                controlsLayer?.show()
            }
        })

        uiService?.modalDismissEvent?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(prev: Boolean) {

                // After a modal closes, the controls come back only when casting is connected, a
                // panel is on screen, or VR mode is on.
                if (chromecastService?.connectionState == ChromecastConnectionState.connected ||
                        timelineOnScreen() || multistreamOnScreen() ||
                        uiService!!.vrMode) {
                    controlsLayer?.show()
                }
            }
        })


        setupChaptersServiceListeners(divaEngine)
    }

    /**
     * A chapter selection pauses playback, jumps to live for live chapters or otherwise seeks to
     * the chapter's time code, then resumes. A null model takes the seek branch with a null time
     * code. Nothing happens without a media player service.
     */
    private fun setupChaptersServiceListeners(divaEngine: DivaEngine) {
        uiService?.onChapterSelectedChange?.subscribeCompletionImmediate(this,
                object : EventSubscriberResultComplete<ChapterModel?> {
                    override fun onCompleted(model: ChapterModel?) {
                        mediaPlayerService?.let {
                            analyticService?.trackChapterSelected(model)
                            it.pause()
                            if (model?.isLive == true) {
                                it.goToLive() //for Live time
                            } else
                                it.seekToDate(model?.timeCodeIn, 0)
                            it.play()
                        }
                    }
                })
    }

    /**
     * Subscriptions are removed before the service references are nulled, so the handlers, which
     * use !!, are not left subscribed with cleared services. Listeners set on child layers are
     * cleared before those layers are released.
     */
    override fun dispose() {

        settingsService = null
        videoDataService?.videoDataAvailable()?.removeSubscriptions(this)
        pushService?.timelineEnabledChanged?.removeSubscriptions(this)
        pushService?.timelineItemsChange?.removeSubscriptions(this)
        uiService?.shouldOpenWizardChange?.removeSubscriptions(this)
        uiService?.willPresentWizardEvent?.removeSubscriptions(this)
        uiService?.onChapterSelectedChange?.dispose()
        uiService?.tabletOverlayActiveChange?.removeSubscriptions(this)
        uiService?.modalDismissEvent?.removeSubscriptions(this)
        uiService = null
        multistreamService = null
        multicamService = null
        chaptersService = null
        chromecastService = null
        pushService = null
        menuService = null
        mDetector = null
        backgroundLayer?.setOnClickListener(null)
        timelineLayer?.setOnTimelineOnScreen(null)
        timelineLayer?.setOnAnimationStartedListener(null)
        timelineLayer = null
        multistreamLayer?.setOnMultistreamOnScreen(null)
        multistreamLayer?.setOnAnimationStartedListener(null)
        multistreamLayer = null
        controlsLayer?.setOnTimelineRequestListener(null)
        controlsLayer?.setOnMultistreamRequestListener(null)
        controlsLayer?.chaptersOpenerView?.setOnChaptersRequestListener(null)
        controlsLayer = null
        xRayWebView = null
        playerView?.onTapListener = null
        playerView = null
        mediaPlayerService = null
        errorService = null
        analyticService = null
    }

    /**
     * Does nothing until inflateLayout has found the player view. Enabling VR shows the VR layer
     * and hides the controls without animation. Disabling VR only hides the layer.
     */
    fun setVRLayout(context:Context, vrEnabled: Boolean) {
        if (playerView == null)
            return

        if (vrEnabled) {
            vrLayer?.visibility = View.VISIBLE
            controlsLayer?.hideWithoutAnimation()
        } else {
            vrLayer?.visibility = View.GONE
        }
    }


    /**
     * An active error always allows the controls. Otherwise, any open panel or VR mode blocks
     * them.
     */
    fun canShowControls():Boolean {
        if (errorService?.error != null)
            return true

        if (timelineOnScreen() || multistreamOnScreen() || chaptersOnScreen())
            return false

        if (uiService?.vrMode == true)
            return false

        return true
    }

    /**
     * While an error is set, opening panels does not hide the controls.
     */
    fun canHideControls():Boolean {
        if (errorService?.error != null)
            return false

        return true
    }

    /**
     * Stores the layout state and then re-applies both panels. A panel that becomes disabled while
     * showing is animated away.
     */
    fun update(playerSize: PlayerSizes, orientation: Int) {
        this.orientation = orientation
        this.playerSize = playerSize

        enableTimeline(isTimelineEnabled())
        enableMultistream(isMultistreamEnabled())
    }

    /**
     * The argument is ignored. Settings are only one of the conditions that isTimelineEnabled
     * combines.
     */
    fun enableTimelineFromSettings(enabled: Boolean) {
        enableTimeline(isTimelineEnabled())
    }

    /**
     * Counts the controls as clickable while they are appearing as well as once they have
     * appeared.
     */
    private fun controlsClickable(): Boolean {
        return (controlsLayer?.getVisibilityState() == BaseControlsView.VisibilityState.APPEARING) ||
                (controlsLayer?.getVisibilityState() == BaseControlsView.VisibilityState.APPEARED)
    }

    private fun multistreamOnScreen(): Boolean {
        if (multistreamLayer == null)
            return false
        return multistreamLayer!!.onScreen()
    }

    private fun chaptersOnScreen(): Boolean {
        if (chaptersLayer == null)
            return false
        return chaptersLayer!!.onScreen()
    }

    /**
     * Closes the list if it is showing but no longer allowed, then enables or disables its opener
     * in the controls.
     */
    private fun enableMultistream(isMultistreamEnabled: Boolean) {
        if (!isMultistreamEnabled && multistreamOnScreen())
            multistreamLayer?.listAnimateRight()
        controlsLayer?.setMultistreamOpenerEnable(isMultistreamEnabled)
    }

    private fun timelineOnScreen(): Boolean {
        if (timelineLayer == null)
            return false
        return timelineLayer!!.onScreen()
    }

    private fun enableTimeline(isEnabled: Boolean) {
        if (!isEnabled && timelineOnScreen())
            timelineLayer?.listAnimateDown()
        controlsLayer?.setTimelineOpenerEnable(isEnabled)
    }

    /**
     * All four conditions must hold: push enables the timeline, no tablet overlay, landscape, and
     * a size other than EMBEDDED_WINDOWED.
     */
    fun isTimelineEnabled(): Boolean {
        return pushService?.timelineEnabled == true &&
                uiService?.tabletOverlayActive != true &&
                orientation == Configuration.ORIENTATION_LANDSCAPE &&
                this.playerSize != PlayerSizes.EMBEDDED_WINDOWED
    }

    /**
     * The checks short-circuit in order. A settings item must use a multistream behaviour, the
     * provider's word tag must be non-empty, and the video's isMultistream string must equal
     * "true", ignoring case.
     */
    fun isMultistreamEnabled(): Boolean {
        val isEnabled = settingsService?.settingData?.settingsVideoListModel?.items?.any {
            it.behaviour == SettingsVideoListModel.Behaviours.MULTISTREAM_MULTIVIEW ||
                    it.behaviour == SettingsVideoListModel.Behaviours.MULTISTREAM_SWITCH
        } ?: false

        if (!isEnabled) return false

        val videoListModel = settingsService?.settingData?.settingsVideoListModel
        val wtSource = MultistreamProvider.videoListFrom(videoListModel)?.wordTag ?: ""
        val hasWt = wtSource != ""
        if (!hasWt) return false

        // Missing video data, or a null isMultistream, disables multistream.
        val video = videoDataService?.videoData?.isMultistream ?: return false
        val isVideoEnabled = video.equals("true", ignoreCase = true)

        // Despite its name, isTabletOverlayActive holds true when the overlay is not active.
        // Likewise, isPlayerEmbeddedWindowed holds true when the size is not EMBEDDED_WINDOWED.
        val isTabletOverlayActive = uiService?.tabletOverlayActive != true
        val isOrientationLandscape = this.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isPlayerEmbeddedWindowed = this.playerSize != PlayerSizes.EMBEDDED_WINDOWED

        return isTabletOverlayActive && isVideoEnabled && isOrientationLandscape && isPlayerEmbeddedWindowed
    }

    private fun isXRayVisible(): Boolean {
        return xRayWebView != null && xRayWebView!!.visibility == View.VISIBLE
    }

    /**
     * Only the topmost child is checked. With no children, getChildAt(-1) returns null and the
     * result is false.
     */
    private fun isAdOnScreen(): Boolean
    {
        val last = getChildAt(childCount -1)
        if ( last is AdPlayerWrapper)
        {
            return last.visibility == View.VISIBLE
        }
        return false
    }

    /**
     * The detector sees every event before the children do, so flings are recognized even over
     * children that consume touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        mDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Never intercepts, so children always get the touch stream.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Claiming every event that reaches this view keeps the rest of an unclaimed gesture coming
     * here, so the detector sees it through to the end.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }
}
