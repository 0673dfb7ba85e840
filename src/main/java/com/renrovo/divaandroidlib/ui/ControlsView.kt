/*
 * Builds the player's on-screen controls by inflating a layout and wiring its child views to the
 * DivaEngine services. initialize reads the child views found in inflateLayout and subscribes to
 * events from the UI, menu, activity, vocabulary and video-data services. Those events keep three
 * things in step with player state: the x-ray web view, the tablet overlay button and the settings
 * wizard. The timeline and multistream opener icons forward their clicks to listeners set from
 * outside. dispose removes this view's subscriptions and clears its references.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsWizardModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.MenuItem
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.Tuple

class ControlsView : BaseControlsView {

   var seekBarsView: SeekBarsView? = null
   var controlActionView: ControlActionView? = null
   var controlErrorView: ControlErrorView? = null
   var chaptersOpenerView: ChaptersOpenerView? = null
   var wizardView: WizardView? = null

    /**
     * Opener icons shown or hidden by setTimelineOpenerEnable and setMultistreamOpenerEnable;
     * their clicks go to the matching request listener.
     */
    private var controlTimelineOpen: View? = null
    private var controlMultistreamOpen: View? = null

    /**
     * Visibility is recomputed only by tabletOverlayOpenButtonUpdateVisibility, from several
     * service events.
     */
    internal  var tabletOverlayOpenButton: View? = null
    private var xRayWebView: CustomWebView? = null
    private var allStatsText: FontTextView? = null
    /**
     * Cached x-ray track name; a non-null value is required before updateXRay shows the web view
     * or starts polling.
     */
    private var lastTrackName: String? = null
    private var controlHeaderView: ControlHeaderView? = null


    /**
     * Copied from the engine in initialize and cleared in dispose, so every use goes through a
     * null-safe call.
     */
    private var pushService: PushService? = null
    private var mediaPlayerService: MediaPlayerService? = null
    private var vocabularyService: VocabularyService? = null
    private var settingsService: SettingsService? = null
    private var uiService: UIService? = null
    private var activityService: ActivityService? = null
    private var menuService: MenuService? = null
    private var videoDataService: VideoDataService? = null

    private var onTimelineRequestListener: OnTimelineRequestListener? = null
    private var onMultistreamRequestListener: OnMultistreamRequestListener? = null

    interface OnTimelineRequestListener {
        fun onTimelineRequest()
    }

    interface OnMultistreamRequestListener {
        fun onMultistreamRequest()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun inflateLayout(context: Context) {
        inflate(getContext(), R.layout.controls_view, this)
        // Each lookup is cast to its custom view type; a missing id leaves the field null and
        // later wiring for it is skipped.
        controlHeaderView = findViewById(R.id.control_header) as ControlHeaderView?
        controlActionView = findViewById(R.id.control_action) as ControlActionView?
        controlErrorView = findViewById(R.id.error_popup) as ControlErrorView?
        controlTimelineOpen = findViewById(R.id.timeline_open_icon)
        controlMultistreamOpen = findViewById(R.id.multistream_open_icon)
        seekBarsView = findViewById(R.id.seek_bar_wrapper) as SeekBarsView?
        tabletOverlayOpenButton = findViewById(R.id.tablet_overlay_open_button)
        xRayWebView = findViewById(R.id.x_ray_webview) as CustomWebView?
        xRayWebView?.isContestual=true
        allStatsText = findViewById(R.id.tablet_overlay_open_button_text) as FontTextView?
        chaptersOpenerView = findViewById(R.id.chapters_opener) as ChaptersOpenerView?
        wizardView = findViewById(R.id.wizard_view) as WizardView?

        xRayWebView?.webView?.webViewClient = WebViewClientCustom(null)
        xRayWebView?.progressBar?.visibility = View.GONE
    }

    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)

        // Services are assigned before any subscription below, because several callbacks fire
        // immediately and read them.
        activityService=divaEngine.activityService;
        settingsService=divaEngine.settingsService;
        uiService=divaEngine.uiService;
        menuService=divaEngine.menuService;
        videoDataService=divaEngine.videoDataService;

        vocabularyService = divaEngine.vocabularyService
        pushService = divaEngine.pushService
        mediaPlayerService = divaEngine.mediaPlayerService

        // Forwards the position from the action view's seek to the seek bars; a null result is
        // ignored.
        controlActionView?.seeking?.subscribeCompletion(this, object : EventSubscriberResultComplete<Long> {
            override fun onCompleted(result: Long?) {
                if (result != null) {
                    seekBarsView?.moveSeekTo(result)
                }
            }
        })

        // Click is a no-op until setOnTimelineRequestListener has been called.
        controlTimelineOpen?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onTimelineRequestListener?.onTimelineRequest()
            }
        })
        controlMultistreamOpen?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onMultistreamRequestListener?.onMultistreamRequest()
            }
        })

        // Marks the overlay active and records a menu click and open, then opens the menu item at
        // _actualIndex. getOrNull turns an out-of-range index into null, and in that case no
        // overlay is opened.
        tabletOverlayOpenButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                uiService?.tabletOverlayActive = true
                pushService?.analytics?.trackMenuClick()
                pushService?.analytics?.trackMenuOpen()
                var item: MenuItem? = null
                val actualIndex = menuService?._actualIndex
                if (actualIndex!=null) item= menuService?.items?.getOrNull(actualIndex)


                if (item != null) {
                    pushService?.openOverlay(item, false)
                }
            }
        })
        // Sets the initial visibility once before the change events below start driving it.
        tabletOverlayOpenButtonUpdateVisibility(tabletOverlayOpenButton)


        // Every orientation change re-evaluates the wizard, which may bring the controls back into
        // view.
        activityService?.orientationChanged()?.subscribeCompletion(this, object : EventSubscriberResultComplete<ActivityService.DisplayOrientation>{
            override fun onCompleted(result: ActivityService.DisplayOrientation?) {
                updateWizardVisibility()
            }
        })
        updateWizardVisibility()

        // Sets the label now and again after vocabulary data loads, so a late translation still
        // replaces the first text; both are uppercased.
        allStatsText?.setText(vocabularyService?.getTranslation("diva_menu_full_stats_button")?.toUpperCase())
        vocabularyService?.dataLoaded()?.subscribeCompletionImediate(this,object :EventSubscriberComplete{
            override fun onCompleted() {
                allStatsText?.setText(vocabularyService?.getTranslation("diva_menu_full_stats_button")?.toUpperCase())
            }
        })

        // Closing the overlay (false) refreshes the x-ray and the button after a 700 ms delay.
        // Opening applies at once, so both hide immediately, since each requires the overlay to be
        // inactive.
        uiService?.tabletOverlayActiveChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(result: Boolean) {
                if (!result){
                    postDelayed( {
                        updateXRay()
                        tabletOverlayOpenButtonUpdateVisibility(tabletOverlayOpenButton)
                    }, 700)
                }else {
                    updateXRay()
                    tabletOverlayOpenButtonUpdateVisibility(tabletOverlayOpenButton)
                }
            }
        })

        // The header's settings button follows the wizard's availability.
        wizardView?.isAvailableChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(result: Boolean) {
                controlHeaderView?.settingsButtonUpdate(result)
            }
        })

        // The button needs at least one menu item, so it is recomputed whenever the items or the
        // player size change.
        menuService?.itemsChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<List<MenuItem>> {
            override fun onCompleted(result: List<MenuItem>?) {
                tabletOverlayOpenButtonUpdateVisibility(tabletOverlayOpenButton)
            }
        })

        uiService?.playerSizeChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<PlayerSizes> {
            override fun onCompleted(result: PlayerSizes) {
                tabletOverlayOpenButtonUpdateVisibility(tabletOverlayOpenButton)
            }
        })

        // Read before the first updateXRay so that the initial x-ray state reflects the current
        // track.
        lastTrackName = menuService?.xrayTrackName

        updateXRay()

        // Landscape is part of the x-ray rule, so any configuration change rechecks it.
        activityService?.configurationChanged()?.subscribeCompletionImmediate(this,object : EventSubscriberResultComplete<Configuration>{
            override fun onCompleted(result: Configuration?) {
                updateXRay()
            }
        })

        menuService?.xrayTrackNameChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<String?> {
            override fun onCompleted(result: String?) {
                lastTrackName = result
                updateXRay()
            }
        })

        // Runs when either model is missing or the two videoIds differ, and the last switch was
        // not Multistream. In that case it resolves a cookie name and re-checks the wizard.
        // Example: ids "a" and "b" run it; "a" and "a" skip it.
        videoDataService?.videoDataAvailable()?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Tuple.Tuple2<VideoDataModel,VideoDataModel>> {
            override fun onCompleted(result:Tuple.Tuple2<VideoDataModel,VideoDataModel>) {
                if (((result.first==null||result.second==null||result.first?.videoId != result.second?.videoId)
                        && divaEngine.videoSwitchTypeLast !is VideoSwitchType.Multistream)) {

                    // Falls back to the default cookie name when any link in the settings chain is
                    // null.
                    var cookieName = settingsService?.settingData?.settingsWizardModel?.cookieName
                            ?: SettingsWizardModel.defaultCookieName

                    uiService?.cookieName = divaEngine.stringResolverService.resolve(cookieName);
                    updateWizardVisibility()
                }
            }
        })
    }

    /**
     * Stops polling first, so each call leaves at most one polling run, for the current track.
     * Shown only when all of these hold: a track is set, the overlay is inactive, the size is
     * FULLSCREEN or EMBEDDED_FULLSCREEN, the contextual overlay is enabled (false if its settings
     * are missing) and the device is in landscape. Example: FULLSCREEN, landscape, track "t" gives
     * a visible view polling "t"; the same in portrait gives GONE.
     */
    fun updateXRay() {
        xRayWebView?.dataOverlayStopPolling()
        uiService?.let {
            val playerSize = it.playerSize
            val orientation = resources.configuration.orientation
            val landscape = orientation == Configuration.ORIENTATION_LANDSCAPE

            val fullScreen = playerSize == PlayerSizes.EMBEDDED_FULLSCREEN || playerSize == PlayerSizes.FULLSCREEN

            val visible = lastTrackName != null &&
                          !it.tabletOverlayActive &&
                          fullScreen && settingsService?.settingData?.settingsDataOverlayModel?.contextualOverlayEnabled ?: false &&
                          landscape


            if (visible) {
                xRayWebView?.visibility = View.VISIBLE
                lastTrackName?.let {
                    xRayWebView?.dataOverlayStartPolling(it)
                }
            } else {
                xRayWebView?.visibility = View.GONE
            }
        }
    }

    /**
     * Each event source drops this view's subscriptions before its service reference is nulled,
     * because after nulling the null-safe chain would skip removal. activityService is nulled last
     * because orientationChanged is still unsubscribed near the end.
     */
    override fun dispose() {
        super.dispose()
        controlHeaderView = null
        pushService = null
        mediaPlayerService = null
        vocabularyService?.dataLoaded()?.removeSubscriptions(this)
        vocabularyService = null
        settingsService = null

        controlActionView?.seeking?.removeSubscriptions(this)
        controlActionView = null
        controlTimelineOpen?.setOnClickListener(null)
        controlTimelineOpen = null
        controlMultistreamOpen?.setOnClickListener(null)
        controlMultistreamOpen = null
        chaptersOpenerView = null
        tabletOverlayOpenButton?.setOnClickListener(null)

        uiService?.tabletOverlayActiveChange?.removeSubscriptions(this);
        uiService?.playerSizeChange?.removeSubscriptions(this);
        uiService=null;


        activityService?.configurationChanged()?.removeSubscriptions(this);

        wizardView?.isAvailableChange?.removeSubscriptions(this)
        wizardView = null

        menuService?.xrayTrackNameChange?.removeSubscriptions(this);
        menuService?.itemsChange?.removeSubscriptions(this);
        menuService=null;


        videoDataService?.videoDataAvailable()?.removeSubscriptions(this);
        videoDataService=null;

        onTimelineRequestListener = null
        onMultistreamRequestListener = null
        lastTrackName = null

        activityService?.orientationChanged()?.removeSubscriptions(this);
        activityService=null;


        seekBarsView=null;
        xRayWebView = null
    }

    /**
     * Visible only on a device that isn't a smartphone, with at least one menu item, a fullscreen
     * player size and the overlay closed. Does nothing if the button or activity is null.
     */
    internal fun tabletOverlayOpenButtonUpdateVisibility(button: View?) {
        button?.let {
            var act = activityService?.activity
            act?.let {
                var isTablet = !com.renrovo.divaandroidlib.Commons.Android.isSmartPhone(it)
                var size = (menuService?.items?.size ?: 0)
                var isMultiItem = size > 0
                // A null uiService makes this comparison false, which hides the button.
                var tabOverlayClosed = uiService?.tabletOverlayActive == false


                var fullScreen = listOf(PlayerSizes.EMBEDDED_FULLSCREEN,  PlayerSizes.FULLSCREEN).contains((uiService?.playerSize))
                val visible = isTablet && isMultiItem && fullScreen && tabOverlayClosed
                button?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

     /**
      * Enabling gives the seek bars a 13 dp bottom margin and shows the icon. Disabling sets that
      * margin to 0 and hides it. The other margins are kept, and the wizard is told either way.
      */
     fun setTimelineOpenerEnable(enable: Boolean) {
        val params = seekBarsView?.layoutParams as RelativeLayout.LayoutParams
        if (enable) {
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, Commons.Math.dpToPx(context, 13))
            controlTimelineOpen?.visibility = View.VISIBLE
        } else {
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0)
            controlTimelineOpen?.visibility = View.GONE
        }

        wizardView?.setTimelineEnabled(enable)
    }

     /**
      * Toggles the multistream icon and tells the wizard, with no layout change.
      */
     fun setMultistreamOpenerEnable(enable: Boolean) {
        controlMultistreamOpen?.visibility = if (enable) View.VISIBLE else View.GONE
        wizardView?.setMultistreamEnabled(enable)
    }


     /**
      * Passing null detaches the listener, so later clicks do nothing.
      */
     fun setOnTimelineRequestListener(onTimelineRequestListener: OnTimelineRequestListener?) {
        this.onTimelineRequestListener = onTimelineRequestListener
    }

     fun setOnMultistreamRequestListener(onMultistreamRequestListener: OnMultistreamRequestListener?) {
        this.onMultistreamRequestListener = onMultistreamRequestListener
    }

    /**
     * Refreshes the settings button, then shows the controls only when showIfNeeded reports that
     * the wizard was displayed.
     */
    private fun updateWizardVisibility() {
        controlHeaderView?.settingsButtonUpdate(wizardView?.isAvailable ?: false)
        if (wizardView?.showIfNeeded() ?: false) {
            show()
        }
    }

    /**
     * A visible wizard prevents auto-hide; otherwise the base class decides.
     */
    override fun canAutoHide(): Boolean {
        return !(wizardView != null && wizardView!!.visibility == View.VISIBLE) && super.canAutoHide()
    }

    /**
     * Delegates to the error popup; a no-op if the popup was not found.
     */
    fun dismissError() {
        controlErrorView?.dismiss()
    }

}
