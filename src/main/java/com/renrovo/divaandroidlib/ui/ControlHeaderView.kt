/*
 * Drives the header bar drawn over the video player, which holds the back, title, share, settings,
 * Cast and custom-action controls. initialize takes its services from the DivaEngine and
 * subscribes to their events. Most of those events funnel into update(), which recomputes what is
 * shown from the player size, the orientation, the tablet overlay flag and the loaded settings.
 * Cast visibility runs on its own path: updateChromecast wires the MediaRouteButton and registers
 * castStateListener, whose callbacks call chromecastButtonUpdate. dispose drops the subscriptions,
 * click listeners and cast listener, then nulls the service fields so that late callbacks return
 * early.
 */
package com.renrovo.divaandroidlib.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import com.renrovo.divaandroidlib.BuildConfig
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsCustomActionsModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.CustomActionsService
import com.renrovo.divaandroidlib.services.MultitrackAudioService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.SocialSharingService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Misc
import com.renrovo.divaandroidlib.utils.Tuple
import com.renrovo.divaandroidlib.web.Http
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

import java.io.IOException

import okhttp3.Response

/**
 * Header view whose state is fed entirely by engine services; nothing is shown correctly until
 * initialize has run after inflateLayout.
 */
class ControlHeaderView : UIView {
    private var titleText: FontTextView? = null
    private var easterEggView: EasterEggView? = null
    private var shareButton: ImageButton? = null
    private var backButton: ImageButton? = null
    private var settingsButton: ImageButton? = null
    private var chromecastButton: MediaRouteButton? = null
    private var linearLayoutCustomActions: LinearLayout? = null

    private var uiService: UIService? = null
    private var pushService: PushService? = null
    private var videoDataService: VideoDataService? = null
    private var settingsService: SettingsService? = null
    private var activityService: ActivityService? = null
    internal var analyticService: AnalyticService? = null
    internal var customActionsService: CustomActionsService? = null
    private var chromecastService: ChromecastService? = null
    private var multitrackAudioService: MultitrackAudioService? = null
    private var socialService: SocialSharingService? = null
    /**
     * Last non-zero parent width seen by onLayout; the title size is recomputed only when this
     * changes.
     */
    internal var lastParentWidth: Int = 0
    /**
     * Set after the first build of custom-action buttons and never reset, so each view builds them
     * at most once even though update() runs on many events.
     */
    private var customActionsButtonDrew = false
    /**
     * Kept in a field so the dialog's own OK button can dismiss it.
     */
    internal var easterDialog: AlertDialog? = null

    /**
     * The single listener instance that updateChromecast adds and dispose removes; removal works
     * only because the same object is passed both times.
     */
    val castStateListener: CastStateListener

    init {
        castStateListener = object : CastStateListener {
            override fun onCastStateChanged(it: Int) {
                chromecastButtonUpdate()
            }
        }
    }

    /**
     * Shows the Cast button only when the Cast framework reports some device and the current video
     * is not 360. A present but disabled chromecast service, or a CastContext that cannot be
     * obtained, leaves the button unchanged. Example: state CONNECTED with is360 false gives
     * VISIBLE, while NO_DEVICES_AVAILABLE gives GONE.
     */
    fun chromecastButtonUpdate() {
        val cm = this.chromecastService
        if (cm != null && !cm.enabled) return

        var castContext: CastContext? = null
        try {
            castContext = CastContext.getSharedInstance(context)
        } catch (e: Exception) {
            // Cast framework unavailable: leave the button as it is
        }

        if (castContext == null) return
        // The "!= true" check counts missing video data as not 360, so the button can still show
        // before any video has loaded.
        val enabled = castContext.castState != CastState.NO_DEVICES_AVAILABLE && this.videoDataService?.videoData?.is360 != true
        val uis = this.uiService
        val showWithTablet = uis?.tabletOverlayActive ?: false

        // The outcome depends only on enabled; with enabled false, both branches of the condition
        // are false.
        this.chromecastButton?.visibility =
            if (enabled || (showWithTablet && enabled)) { View.VISIBLE }
            else { View.GONE }
    }

    /**
     * Shows settings only in the two fullscreen sizes, and only when there is something to set: an
     * audio track choice or the wizard. It returns without touching the button if uiService or its
     * playerSize is null. Example: FULLSCREEN with no audio choice but the wizard on gives
     * VISIBLE; EMBEDDED_WINDOWED gives GONE whatever else holds.
     */
    fun settingsButtonUpdate(isWizardAvailable: Boolean) {
        val uis = this.uiService ?: return
        val dimension = uis.playerSize ?: return

        val isDimensionFullScreen = dimension == PlayerSizes.EMBEDDED_FULLSCREEN || dimension == PlayerSizes.FULLSCREEN

        // A missing settings service hides the button; a missing audio service counts as having no
        // track choice.
        val settingExistOrAllowed =
                if(settingsService != null) {
                    (multitrackAudioService?.selectionAvailable == true) || isWizardAvailable
                } else {
                    false
                }

        val isSettingVisible = settingExistOrAllowed && isDimensionFullScreen

        this.settingsButton?.visibility =
            if (isSettingVisible) { View.VISIBLE }
            else { View.GONE }
    }

    internal constructor(context: Context) : super(context)
    internal constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    internal constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The casts are non-null, so the layout must contain every one of these ids with the matching
     * view type, or inflation throws.
     */
    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.control_header_view, this)
        backButton = findViewById<View>(R.id.back_button) as ImageButton
        titleText = findViewById<View>(R.id.title_text) as FontTextView
        easterEggView = findViewById<View>(R.id.easter_egg) as EasterEggView
        shareButton = findViewById<View>(R.id.share_button) as ImageButton
        settingsButton = findViewById<View>(R.id.settings_button) as ImageButton
        chromecastButton = findViewById<View>(R.id.chromecast_button) as MediaRouteButton
        linearLayoutCustomActions = findViewById<View>(R.id.linear_custom_actions) as LinearLayout
    }

    /**
     * Stores the engine services first, since every callback registered below reads them through
     * these fields and checks for null after dispose.
     */
    override fun initialize(divaEngine: DivaEngine) {
        this.activityService = divaEngine.activityService
        this.pushService = divaEngine.pushService
        this.videoDataService = divaEngine.videoDataService
        this.settingsService = divaEngine.settingsService
        this.uiService = divaEngine.uiService
        this.socialService = divaEngine.socialService
        this.chromecastService = divaEngine.chromecastService
        this.multitrackAudioService = divaEngine.multitrackAudioService
        this.customActionsService = divaEngine.customActionsService
        this.analyticService = divaEngine.analyticService

        val ps = this.pushService
        if (ps != null) {
            // Each new play rewrites the title with that play's data; this callback skips the
            // update once settings or video data service is gone.
            ps.scoreChange?.subscribeCompletion(this, object : EventSubscriberResultComplete<PlayByPlay> {
                override fun onCompleted(play: PlayByPlay?) {
                    val settings = settingsService ?: return
                    val videoService = videoDataService ?: return

                    titleText?.text = Misc.getVideoTitle(settings.settingData, videoService.videoData, play)
                }
            })
        }

        // On new video data the title is built from tuple.second, the model passed second, along
        // with the push service's current score item. The Cast button is then re-checked because
        // the new video's 360 flag decides its visibility.
        this.videoDataService?.videoDataAvailable()?.subscribeCompletion(this, object : EventSubscriberResultComplete<Tuple.Tuple2<VideoDataModel, VideoDataModel>> {
            override fun onCompleted(tuple: Tuple.Tuple2<VideoDataModel, VideoDataModel>) {
                val settings = settingsService ?: return
                val ps = pushService ?: return

                titleText?.text = Misc.getVideoTitle(settings.settingData, tuple.second, ps.scoreItem)

                chromecastButtonUpdate()
            }
        })

        // The first pass uses whatever state already exists; it does nothing until uiService has a
        // player size.
        update()

        // Player size decides the back icon, back and settings visibility, and whether a phone
        // shows the title.
        this.uiService?.playerSizeChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<PlayerSizes> {
            override fun onCompleted(sizes: PlayerSizes) {
                this@ControlHeaderView.update()
            }
        })
        // Orientation changes alter the title rule for smartphones, so the header is recomputed.
        this.activityService?.configurationChanged()?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Configuration> {
            override fun onCompleted(configuration: Configuration) {
                this@ControlHeaderView.update()
            }
        })
        // Settings decide share, custom actions and settings visibility, and trigger the one-time
        // custom button build.
        this.settingsService?.settingsLoaded()?.subscribeCompletion(this, object :EventSubscriberComplete{
            override fun onCompleted() {
                this@ControlHeaderView.update()
            }
        })

        // While the tablet overlay is active, the back button and title are hidden.
        this.uiService?.tabletOverlayActiveChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean>{
           override fun onCompleted(b: Boolean) {
                this@ControlHeaderView.update()
            }
        })

        // Audio track availability is one input to settings button visibility.
        this.multitrackAudioService?.selectionAvailableChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(b: Boolean) {
                this@ControlHeaderView.update()
            }
        })

        // A second subscription to the same event runs the full update, in addition to the title
        // and Cast handling above.
        this.videoDataService?.videoDataAvailable()?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Tuple.Tuple2<VideoDataModel, VideoDataModel>> {
            override fun onCompleted(tuple: Tuple.Tuple2<VideoDataModel, VideoDataModel>) {
                this@ControlHeaderView.update()
            }
        })

        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val activityService = activityService ?: return
                activityService.triggerBackPressed()
            }
        })

        shareButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val activityService = activityService ?: return
                val socialService = socialService ?: return
                socialService.createShareIntent(activityService)
            }
        })

        // Opening settings is done by flipping the UI service flag rather than by showing anything
        // from this view.
        settingsButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val ui = uiService ?: return
                ui.settingsVisible = true
            }
        })

        // Shows a dialog listing the library label and then each entry of BuildConfig.DEPENDENCIES
        // on its own line, separated by CRLF.
        easterEggView?.setOnEasterEggListener(object : EasterEggView.OnEasterEggListener {
            override fun onEasterEgg() {
                if (this@ControlHeaderView.context == null) return

                val builder = StringBuilder()
                builder.append("Diva: ").append("4.4.0")
                for (item in BuildConfig.DEPENDENCIES) {
                    builder.append("\r\n").append(item)
                }
                val builder3 = AlertDialog.Builder(context)
                builder3.setTitle("Library info")
                        .setMessage(builder.toString())
                        .setPositiveButton("Ok", object : DialogInterface.OnClickListener{
                            override fun onClick(di: DialogInterface, i: Int) {
                                easterDialog!!.dismiss()
                            }
                        })

                // Stored before show() so the positive button's handler can reach it.
                easterDialog = builder3.create()
                easterDialog!!.show()
            }
        })

        // Enabling Cast wires the button; the disabled case is a no-op inside updateChromecast.
        this.chromecastService?.enabledChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(isEnabled: Boolean) {
                updateChromecast(isEnabled)
            }
        })
    }

     /**
      * For each configured item with both an id and an icon, resolves the icon through the push
      * service's resolver and downloads it. Only after a usable bitmap arrives is the button added
      * to the row. Buttons therefore appear in download completion order, and items whose download
      * fails or returns a tiny image never get a button. If the push service or its resolver is
      * absent, the resolved URL is null and is passed to Http.getBitmap as is.
      */
     fun defineCustomActionsButton() {
        val customActionsModel: SettingsCustomActionsModel? = this.settingsService?.settingData?.settingsCustomActionsModel
        if(customActionsModel != null) {
            if(customActionsModel.items.size > 0) {
                for (customActionsButton: SettingsCustomActionsModel.ItemModel in customActionsModel.items) {
                    if (customActionsButton.id != null) {
                        if (customActionsButton.icon != null) {
                            val button = ImageButton(this.context)

                            val resolver = pushService?.resolver
                            val resolvedImage: String? = resolver?.resolve(customActionsButton.icon as String)

                            Http.getBitmap(resolvedImage, object: Http.LambdaBitmapCb {
                                override fun onResult(e: IOException?, response: Response?, bitmap: Bitmap?) {
                                    // Bitmaps with width or height of 1 or less are treated like a
                                    // failed download.
                                    if (e == null && bitmap != null && bitmap.width > 1 && bitmap.height > 1) {
                                        // All view changes are posted to the main handler, because
                                        // they must not run on whatever thread delivers the HTTP
                                        // callback.
                                        DivaHandlers.main.post (object : Runnable {
                                            override fun run() {
                                                button.background = null
                                                button.setImageBitmap(bitmap)
                                                button.invalidate()
                                                button.isClickable = true

                                                button.setOnClickListener(object : View.OnClickListener {
                                                    override fun onClick(view: View?) {
                                                        println("Custom button tapped!!!")
                                                        // The action id becomes the payload, and it is
                                                        // dispatched only if the service returned one. The
                                                        // item's analytics tag is tracked on every tap
                                                        // either way.
                                                        val customAction: CustomActionPayload? = customActionsService?.createResponse(customActionsButton.id.toString())

                                                        if(customAction != null) {
                                                            customActionsService?.dispatch(customAction)
                                                        }

                                                        if(analyticService != null) {
                                                            analyticService!!.track(customActionsButton.analyticsTag, true, null)
                                                        }

                                                    }
                                                })

                                                button.isClickable = true

                                                this@ControlHeaderView.linearLayoutCustomActions?.addView(button)
                                            }
                                        })
                                    }
                                }
                            })
                        }
                    }

                }
            }
        }
    }

    /**
     * Posting defers the Cast setup until after attachment, and a missing service is passed as
     * disabled so updateChromecast returns at once.
     */
    @SuppressLint("MissingSuperCall")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post (object: Runnable {
            override fun run () {
                updateChromecast(chromecastService?.enabled ?: false)
            }
        })
    }

    /**
     * Does nothing without a button or while disabled. Otherwise it binds the button to the Cast
     * route selector using the application context, registers castStateListener, and fires it once
     * with the current state so visibility is right immediately rather than on the next state
     * change.
     */
    fun updateChromecast(enabled: Boolean) {
        val button = this.chromecastButton ?: return
        if (!enabled) return
        CastButtonFactory.setUpMediaRouteButton(context.applicationContext, button)

        var castContext: CastContext? = null
        try {
            castContext = CastContext.getSharedInstance(this.context)
        } catch (e: Exception) {
            // Cast framework unavailable: no listener is registered
        }
        if (castContext != null) {
            castContext.addCastStateListener(castStateListener)
            castStateListener.onCastStateChanged(castContext.castState)
        }
    }

    /**
     * Unsubscribes this view from every service event it joined in initialize, then nulls each
     * reference. Any callback still queued then meets a null service and returns early.
     */
    override fun dispose() {
        val cm = this.chromecastService
        // The cast listener is removed whenever the service is present, enabled or not, since
        // updateChromecast may have registered it before the service was disabled.
        if (cm != null) {
            var castContext: CastContext? = null
            try {
                castContext = CastContext.getSharedInstance(this.context)
            } catch (e: Exception) {
                // Cast framework unavailable
            }
            castContext?.removeCastStateListener(castStateListener)
        }
        this.chromecastService?.enabledChange?.removeSubscriptions(this)
        this.chromecastService = null

        this.activityService?.configurationChanged()?.removeSubscriptions(this)
        this.activityService = null

        this.settingsService?.settingsLoaded()?.removeSubscriptions(this)
        this.settingsService = null

        this.uiService?.playerSizeChange?.removeSubscriptions(this)
        this.uiService?.tabletOverlayActiveChange?.removeSubscriptions(this)
        this.uiService = null

        this.pushService?.scoreChange?.removeSubscriptions(this)
        this.pushService = null

        this.videoDataService?.videoDataAvailable()?.removeSubscriptions(this)
        this.videoDataService = null

        this.multitrackAudioService?.selectionAvailableChange?.removeSubscriptions(this)
        this.multitrackAudioService = null

        // Click listeners are cleared so the buttons stop holding this view through their
        // anonymous listeners.
        this.backButton?.setOnClickListener(null)
        this.backButton = null

        this.shareButton?.setOnClickListener(null)
        this.shareButton = null

        this.settingsButton?.setOnClickListener(null)
        this.settingsButton = null

        this.easterEggView?.setOnEasterEggListener(null)
        this.easterEggView = null

        this.chromecastButton = null
    }

    /**
     * The parent is cast to View, so the header must sit inside a View parent. The title size is
     * recomputed only when the parent width is non-zero and has changed. The dimension is read in
     * px, converted to dp and set through textSize, which treats the value as sp. Example: a 20dp
     * dimension stays 20 when the parent is wider than 500dp, and drops to 15 when it is 500dp or
     * narrower.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val view = parent as View
        val newParentWidth = view.width
        if (newParentWidth != 0 && lastParentWidth != newParentWidth) {
            lastParentWidth = newParentWidth
            val textSizePpx = resources.getDimension(R.dimen.title_on_video_text_size)
            val textSizeDp = Commons.Math.pxToDp(context, textSizePpx.toInt()).toFloat()
            val finalSize = if (lastParentWidth > Commons.Math.dpToPx(context, 500)) textSizeDp else textSizeDp * 0.75f
            titleText?.textSize = finalSize
        }
    }

    /**
     * Recomputes the icons, title and visibility of every header control from the current player
     * size, orientation, device type, tablet overlay and settings; it returns if uiService or its
     * player size is missing.
     */
    private fun update() {
        val uis = this.uiService ?: return
        val playerSize = uis.playerSize ?: return

        val isFullScreen = playerSize == PlayerSizes.EMBEDDED_FULLSCREEN || playerSize == PlayerSizes.FULLSCREEN
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The view's context must be an Activity, or this cast throws.
        val isSmartphone = Commons.Android.isSmartPhone(context as Activity)
        // Non-phones always allow the title. Phones allow it only in landscape or in the embedded
        // windowed size; for example, a phone in portrait at FULLSCREEN hides it.
        val showTitle = !isSmartphone || isLandscape || playerSize == PlayerSizes.EMBEDDED_WINDOWED
        val showShareButton = this.settingsService?.settingData?.settingsSocialSharingOverrideModel != null
        val showCustomButtons = this.settingsService?.settingData?.settingsCustomActionsModel?.let { it.items.size > 0 } ?: false

        val showWithTablet = uis.tabletOverlayActive

        // Embedded fullscreen shows the down arrow; every other size shows the back arrow.
        if (playerSize == PlayerSizes.EMBEDDED_FULLSCREEN) {
            backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.down))
        } else {
            backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.back))
        }
        titleText?.text = Misc.getVideoTitle(this.settingsService?.settingData, this.videoDataService?.videoData, this.pushService?.scoreItem)

        // Back appears only in the fullscreen sizes, and neither back nor the title shows over the
        // tablet overlay.
        backButton?.visibility = if (isFullScreen && !showWithTablet) { View.VISIBLE } else { View.GONE }
        titleText?.visibility = if (showTitle && !showWithTablet) { View.VISIBLE } else { View.GONE }

        // Share shows whenever a social sharing override model is present, with or without the
        // overlay.
        shareButton?.visibility =
            if (showShareButton == true || (showWithTablet && showShareButton)) { View.VISIBLE }
            else { View.GONE }

        linearLayoutCustomActions?.visibility =
            if (showCustomButtons || (showWithTablet && showCustomButtons)) { View.VISIBLE }
            else { View.GONE }

        settingsButtonUpdate(this.uiService?.isWizardFeatureEnabled ?: false)

        // Buttons are built on the first update that finds configured items, which may come only
        // after settingsLoaded fires.
        if ((showCustomButtons) && (!customActionsButtonDrew)) {
            defineCustomActionsButton()
            customActionsButtonDrew = true
        }

    }
}
