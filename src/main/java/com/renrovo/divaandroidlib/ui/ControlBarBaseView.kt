/*
 * Runs a player control bar's fullscreen toggle and VR icon from the services of a DivaEngine.
 * `initialize` caches the engine's services and sets the toggle's visibility and icon from the UI
 * service's player size and tablet-overlay flag. It then refreshes the toggle on every size or
 * overlay change and re-checks the VR icon when video data becomes available. Clicking the toggle
 * swaps the size between embedded windowed and fullscreen and asks the activity service to
 * minimize or maximize. Subclasses must call super in both `initialize` and `dispose`; after
 * `dispose` the services are null, so the private helpers return early.
 */
package com.renrovo.divaandroidlib.ui

import android.app.Activity
import android.content.Context
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.Tuple

abstract class ControlBarBaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr){
    /**
     * Services stay null until `initialize` and become null again in `dispose`, so each private
     * helper checks them before use.
     */
    protected var activityService: ActivityService? = null
    protected var mediaPlayerService: MediaPlayerService? = null
    protected var videoDataService: VideoDataService? = null
    protected var uiService: UIService? = null
    protected var settingsService: SettingsService? = null
    protected var chaptersService: ChaptersService? = null

    /**
     * These views are not assigned here, so a subclass must set them before calling
     * `super.initialize`; otherwise the toggle gets no click listener and `updateState` has
     * nothing to change.
     */
    protected var vrIcon: ImageView? = null
    protected var fullScreenToggler: ImageView? = null
    var controlBarSeekView: ControlBarSeekView? = null

    @CallSuper
    override fun initialize(divaEngine: DivaEngine) {
        activityService = divaEngine.activityService
        mediaPlayerService = divaEngine.mediaPlayerService
        videoDataService = divaEngine.videoDataService
        uiService = divaEngine.uiService
        settingsService = divaEngine.settingsService
        chaptersService = divaEngine.chaptersService

        // Sets the toggle from the current size and overlay flag before any change event has been
        // received.
        updateState()

        uiService?.playerSizeChange?.subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<PlayerSizes>{
            override fun onCompleted(value: PlayerSizes) {
                updateState()
            }
        })

        uiService?.tabletOverlayActiveChange?.subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<Boolean>{
            override fun onCompleted(value: Boolean) {
                updateState()
            }
        })

        // Checked now and again each time `videoDataAvailable` completes, because `initVRIcon`
        // returns early while `videoData` is still null.
        initVRIcon()
        videoDataService?.videoDataAvailable()?.subscribeCompletion(this, object : EventSubscriberResultComplete<Tuple.Tuple2<VideoDataModel, VideoDataModel>> {
            override fun onCompleted(result: Tuple.Tuple2<VideoDataModel, VideoDataModel>) {
                initVRIcon()
            }
        })

        fullScreenToggler?.setOnClickListener { fullscreenToggleOnClick(it) }
    }

    @CallSuper
    override fun dispose() {
        // Subscriptions are removed before the services are set to null, since removal is reached
        // only through `uiService` and `videoDataService`.
        uiService?.tabletOverlayActiveChange?.removeSubscriptions(this)
        uiService?.playerSizeChange?.removeSubscriptions(this)
        uiService = null

        videoDataService?.videoDataAvailable()?.removeSubscriptions(this)

        // Clearing the listeners drops the click handlers that reference this view and its
        // services.
        vrIcon?.setOnClickListener(null)
        fullScreenToggler?.setOnClickListener(null)

        mediaPlayerService = null
        this.chaptersService = null
        this.videoDataService = null
        this.settingsService = null
        this.activityService = null
    }

    // The VR icon is shown only on smartphones in fullscreen, for 360 videos with VR enabled
    private fun initVRIcon() {
        if (uiService == null || videoDataService == null || settingsService == null) return
        // With no video data yet, visibility and the listener are left as they were until the next
        // `videoDataAvailable` completion.
        if (videoDataService!!.videoData == null) return
        // All four conditions must hold; a missing settings object or a null `is360` counts as
        // false, so the icon is hidden.
        val isActive = Commons.Android.isSmartPhone(context as Activity) && uiService!!.playerSize.isFullscreen &&
                settingsService!!.getSettingData()?.video?.isVREnabledFor360video == true && (videoDataService?.videoData?.is360 ?: false)
        vrIcon?.visibility = if (isActive) View.VISIBLE else View.GONE
        // The listener is attached again on every call, even when the icon is hidden.
        vrIcon?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                activityService?.vrModeON();
            }
        })
    }

    private fun updateState() {
        if (uiService != null) {
            // An active tablet overlay hides the toggle; the `when` below may still set an icon
            // but cannot make the toggle visible again.
            fullScreenToggler?.visibility = if (uiService!!.tabletOverlayActive) View.GONE else View.VISIBLE

            // Only the two embedded sizes get a toggle: fullscreen shows the minimize icon and
            // windowed shows the fullscreen icon, while any other size hides it.
            when (uiService!!.playerSize) {
                PlayerSizes.EMBEDDED_FULLSCREEN -> fullScreenToggler?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.minimize))
                PlayerSizes.EMBEDDED_WINDOWED -> fullScreenToggler?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.fullscreen))
                else -> fullScreenToggler?.visibility = View.GONE
            }
        }
    }

    private fun fullscreenToggleOnClick(v: View) {
        if (uiService == null || activityService == null) return
        // The player size is changed before the activity is told to minimize or maximize; sizes
        // other than the two embedded ones leave everything unchanged.
        when (uiService!!.playerSize)
        {
            PlayerSizes.EMBEDDED_FULLSCREEN -> {
                uiService?.playerSize = PlayerSizes.EMBEDDED_WINDOWED
                activityService?.minimize()
            }
            PlayerSizes.EMBEDDED_WINDOWED -> {
                uiService?.playerSize = PlayerSizes.EMBEDDED_FULLSCREEN
                activityService?.maximize()
            }
            else -> {}
        }
    }
}
