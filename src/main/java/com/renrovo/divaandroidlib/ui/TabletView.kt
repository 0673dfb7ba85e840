package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.MenuItem
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.utils.Misc
import com.renrovo.divaandroidlib.utils.Tuple
import com.renrovo.divaandroidlib.web.Http

/**
 * Swaps this view between two ConstraintSet layouts (overlay open or closed) whenever the UI
 * service's tablet overlay flag changes. It keeps the title text, the close-button label and a
 * blurred background image in step with score, video and vocabulary events.
 */
class TabletView : BackAwareConstraintLayout {

    private lateinit var overlayClose: LinearLayout
    private  lateinit var overlayCloseText: FontTextView
    private lateinit var titleText: FontTextView
    private lateinit var backgroundImage: ImageView
    private lateinit var playerWrapper: PlayerWrapperFrameLayout
    /**
     * Blurred overlay thumbnail, stored asynchronously on the main thread by
     * loadDefaultBitmapBackground. It is null until that download finishes and again after
     * dispose. It is shown only as a fallback when updateBackground finds no current player frame.
     */
    private var backgroundBitmapDefault: Bitmap? = null

    private lateinit var uiService: UIService
    private lateinit var settingsService: SettingsService
    private lateinit var vocabularyService: VocabularyService
    private lateinit var stringResolverService: StringResolverService
    private lateinit var pushService: PushService
    private lateinit var videoDataService: VideoDataService
    private lateinit var menuService: MenuService

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Inflates the closed layout into this view. The !! make a layout lacking any of these ids
     * fail here, not at first use.
     */
    override fun inflateLayout(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.custom_overlay_close, this)
        playerWrapper = findViewById(R.id.player_wrapper)!!
        overlayClose = findViewById(R.id.tablet_overlay_close)!!
        titleText = findViewById(R.id.tablet_open_title_text)!!
        overlayCloseText = findViewById(R.id.tablet_overlay_close_text)!!
        backgroundImage = findViewById(R.id.background_image)!!
    }

    /**
     * Services are assigned before overlayUpdate runs, because overlayUpdate reads
     * videoDataService and settingsService through CustomExoplayerView.useSurfaceView.
     */
    override fun initialize(divaEngine: DivaEngine) {
        uiService = divaEngine.uiService

        settingsService = divaEngine.settingsService

        vocabularyService = divaEngine.vocabularyService

        // Without these services the view is left unwired
        stringResolverService = divaEngine.stringResolverService ?: return

        pushService = divaEngine.pushService ?: return

        videoDataService = divaEngine.videoDataService ?: return
        menuService = divaEngine.menuService ?: return
        // Applies the current overlay state once directly, then follows later changes through the
        // subscription.
        overlayUpdate(uiService.tabletOverlayActive)
        uiService.tabletOverlayActiveChange.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(b: Boolean) {
                overlayUpdate(b)
            }
        })
        // The close button clears the overlay flag, records two menu-close analytics events and
        // closes the push overlay. It reports the contextual overlay close only when a last track
        // is present.
        overlayClose.setOnClickListener {
            uiService.tabletOverlayActive = false
            pushService.analytics.trackMenuCloseClick()
            pushService.analytics.trackMenuClose()
            pushService.closeOverlay()
            if (pushService.contextualOverlayTrackLast != null) {
                divaEngine.analyticService.trackOverlayClose(pushService.contextualOverlayTrackLast)
            }
        }
        // The label is taken from whatever translations exist now and rewritten, uppercased, each
        // time vocabulary data loads.
        overlayCloseText.text = vocabularyService.getTranslation("diva_close_stats_button").toUpperCase()
        vocabularyService.dataLoaded().subscribeCompletionImediate(this,object : EventSubscriberComplete {
            override fun onCompleted() {
                overlayCloseText.text = vocabularyService.getTranslation("diva_close_stats_button").toUpperCase()
            }
        })

        // The title combines settings, video data and a score item. Score changes pass their
        // PlayByPlay, which may be null, in place of pushService.scoreItem.
        val settingData = settingsService.settingData
        val videoData = videoDataService.videoData
        titleText.text = Misc.getVideoTitle(settingData, videoData, pushService.scoreItem)
        pushService.scoreChange.subscribeCompletion(this, object : EventSubscriberResultComplete<PlayByPlay>{
            override fun onCompleted(t: PlayByPlay?) {
                titleText.text = Misc.getVideoTitle(settingsService.settingData, videoDataService.videoData, t)
            }

        })
        // Uses the second element of the tuple as the video data. With a safe call, a null event
        // source means no subscription here and no removal in dispose.
        videoDataService.videoDataAvailable()?.subscribeCompletion(this,object : EventSubscriberResultComplete<Tuple.Tuple2<VideoDataModel, VideoDataModel>>{
            override fun onCompleted(t: Tuple.Tuple2<VideoDataModel, VideoDataModel>) {
                titleText.text = Misc.getVideoTitle(settingsService.settingData, t.second, pushService.scoreItem)
            }
        })

        // An empty menu list forces the overlay flag off; a non-empty list leaves the flag as it
        // is.
        menuService.itemsChange.subscribeCompletionImmediate(this,object : EventSubscriberResultComplete<List<MenuItem>>{
            override fun onCompleted(list: List<MenuItem>) {
                if(list.size == 0) uiService.tabletOverlayActive = false
            }
        })

        // Fetched once now and again on every vocabulary load. This is a separate subscription
        // from the label one, and both are cleared by the single removeSubscriptions call in
        // dispose.
        loadDefaultBitmapBackground()

        vocabularyService.dataLoaded().subscribeCompletionImediate(this,object : EventSubscriberComplete {
            override fun onCompleted() {
                loadDefaultBitmapBackground()
            }
        })
    }

    /**
     * The URL comes from overlayThumbnailUrl through the string resolver, only when settings data
     * and its asset model are both non-null. Otherwise no request is made and any earlier default
     * bitmap is kept.
     */
    fun loadDefaultBitmapBackground(){
        var url : String? = null
        if (settingsService.settingData != null) {
            val settingData = settingsService.settingData
            if (settingData!!.settingsAssetModel != null) {
                url =  stringResolverService.resolve(settingData.settingsAssetModel.overlayThumbnailUrl)
            }
        }
        if(url!=null){
            // On error nothing changes. On success the blur, radius 5, runs on the main looper and
            // the result is only stored, so it appears at the next updateBackground(true).
            Http.getBitmap(url){e, _, bitmap ->
                if (e == null) {
                    Handler(Looper.getMainLooper()).post(Runnable {
                        val blur = Commons.Bitmaps.blur(context, bitmap, 5F)
                        backgroundBitmapDefault = blur
                    })
                }
            }
        }
    }

    /**
     * When closed, the image is cleared. When open, a blurred snapshot of the current player frame
     * is shown, or backgroundBitmapDefault if no frame is available; that can still be null,
     * leaving the image empty. Alpha is 0.2 on both paths.
     */
    fun updateBackground(open: Boolean) {
        if (!open) {
            backgroundImage.setImageBitmap(null)
            backgroundImage.alpha = 0.2f
            return
        }
        val bitmap  = this.playerWrapper.playerView?.getCurrentFrameScreen()
        if (bitmap == null)
        backgroundImage.setImageBitmap(backgroundBitmapDefault)
        else {
            val blur = Commons.Bitmaps.blur(context, bitmap, 5F)
            backgroundImage.setImageBitmap(blur)
        }
        backgroundImage.alpha = 0.2f
    }

    /**
     * Clones the target constraints from the open or closed layout resource and applies them to
     * the first child, which must be a ConstraintLayout or the casts throw.
     * tabletOverlayAnimationEnd is completed at the end of the transition, or 300 ms after the
     * change when useSurfaceView is true and no transition runs.
     */
    fun overlayUpdate(open: Boolean) {
        val constraintSet = ConstraintSet()
        if (open) {
            constraintSet.clone(context, R.layout.custom_overlay_open)
        } else {
            constraintSet.clone(context, R.layout.custom_overlay_close)
        }
        if (!CustomExoplayerView.useSurfaceView(videoDataService, settingsService)){
            val transition = AutoTransition()
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}

                override fun onTransitionEnd(transition: Transition) {
                    uiService.tabletOverlayAnimationEnd.complete()
                }

                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionResume(transition: Transition) {}

            })
            // beginDelayedTransition captures the current layout, so it has to run before applyTo
            // below; otherwise the constraint change would jump instead of animating.
            TransitionManager.beginDelayedTransition(getChildAt(0) as ConstraintLayout, transition)
        } else {
            postDelayed(Runnable {
                uiService.tabletOverlayAnimationEnd.complete()
            }, 300)
        }
        constraintSet.applyTo(getChildAt(0) as ConstraintLayout)
        // Runs after applyTo, so the background is set for the new state whether or not a
        // transition is still running.
        updateBackground(open)
        if(!open){
            // Only on closing are the player controls shown, and only when the controls layer
            // exists.
            if(playerWrapper.controlsLayer!=null) playerWrapper.controlsLayer!!.show()
        }
    }

    /**
     * Removes every subscription keyed by this view, detaches the close listener and drops the
     * default bitmap. All the lateinit services read here must have been assigned by initialize.
     */
    override fun dispose() {
        uiService.tabletOverlayActiveChange.removeSubscriptions(this)
        uiService.tabletOverlayAnimationEnd.removeSubscriptions(this)
        overlayClose.setOnClickListener(null)
        pushService.scoreChange.removeSubscriptions(this)
        videoDataService.videoDataAvailable()?.removeSubscriptions(this)
        menuService.itemsChange.removeSubscriptions(this)
        backgroundBitmapDefault = null
        vocabularyService.dataLoaded()?.removeSubscriptions(this)
    }
}
