/*
 * Shows the player's video either on a TextureView or on a GLSurfaceView drawn by MDVRLibrary,
 * both stacked in one aspect-ratio frame, and points the player at whichever is visible. The frame
 * comes from inflateLayout and must exist before initialize adds the two views to it. The GL
 * surface arrives later through SurfaceReadyCallback, which stores it and re-runs
 * updateVideoOutput on the main handler. Subscriptions to video data, VR mode, activity lifecycle,
 * multicam, player size and safe-to-draw events call update() or forward lifecycle calls to the
 * library. dispose removes those subscriptions and waits for the activity destroy event before
 * destroying the library.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GestureDetectorCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout

import com.asha.vrlib.MD360Director
import com.asha.vrlib.MD360DirectorFactory
import com.asha.vrlib.MDVRLibrary
import com.asha.vrlib.model.BarrelDistortionConfig
import com.asha.vrlib.model.MDPinchConfig
import com.renrovo.android.exoplayer2.ui.AspectRatioFrameLayout
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.GestureDetectorListener
import com.renrovo.divaandroidlib.utils.Tuple

/**
 * Custom Exoplayer view that renders the video either on a TextureView or, for 360 streams,
 * on a GLSurfaceView driven by MDVRLibrary, switching between them dynamically.
 */
@Suppress("MemberVisibilityCanBePrivate")
class CustomExoplayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    /**
     * Built in initialize, so update() or any lifecycle event before then throws; it is public
     * because another view's instance is read in the playerSizeChange handler.
     */
    lateinit var mVRLibrary:MDVRLibrary
    /**
     * Set only by SurfaceReadyCallback; until the GL surface is ready it stays null, so the
     * surface path hands the player a null surface.
     */
    private var surface:Surface? = null
    private lateinit var uiService: UIService
    private lateinit var activityService: ActivityService
    private lateinit var contentFrame: AspectRatioFrameLayout
    private lateinit var multicamService: MulticamService
    private var mediaPlayerService: MediaPlayerService?=null
    private val textureView:TextureView = TextureView(context)
    private lateinit var settingsService: SettingsService
    private var surfaceView:GLSurfaceView = GLSurfaceView(context)
    /**
     * Kept as one instance so removeCallbacks can cancel a pending delayed hide.
     */
    private val hideSurfaceRunnable = Runnable { surfaceView.visibility = View.GONE }
    private lateinit var videoDataService: VideoDataService
    var onTapListener: (() -> Unit)? = null
    var surfaceReadyCallback : SurfaceReadyCallback? = null

    /**
     * The return value is ignored by dispatchTouchEvent, so taps are observed without stopping
     * touches from reaching child views.
     */
    private var gestureDetectorCompat: GestureDetectorCompat? = GestureDetectorCompat(context, object: GestureDetectorListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTapListener?.invoke()
            return false
        }
    })

    /**
     * Every director the library asks for starts with a pitch of 90.
     */
    internal var directoryFactory = object: MD360DirectorFactory() {

        override fun createDirector(index: Int): MD360Director {
            return MD360Director.builder().setPitch(90.0F).build()
        }
    }

    companion object {
        /**
         * Missing video data or settings count as false, so surface output is used only when the
         * video is 360 or the settings force it; for example a flat video with the force flag set
         * still returns true.
         */
        fun useSurfaceView(videoDataService: VideoDataService, settingsService: SettingsService): Boolean {
            val is360 = videoDataService.getVideoData()?.is360 ?: false
            val forceSurfaceView = settingsService.getSettingData()?.getVideo()?.androidForceSurfaceView ?: false

            return is360 || forceSurfaceView
        }
    }

    @Suppress("SameParameterValue")
    fun setResizeMode(mode: Int) {
        contentFrame.resizeMode = mode
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Skipped after dispose, when the detector is nulled; a null event throws here.
        gestureDetectorCompat?.onTouchEvent(ev!!)
        return super.dispatchTouchEvent(ev)
    }

    override fun inflateLayout(context: Context?) {

        // A generated id is needed because ConstraintSet addresses views only by id.
        val contentId = View.generateViewId()

        contentFrame = AspectRatioFrameLayout(context)
        contentFrame.id = contentId
        contentFrame.setAspectRatio(16f / 9f)
        contentFrame.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Index 0 puts the video frame behind any other children of this layout.
        this.addView(contentFrame, 0)

        val set = ConstraintSet()
        // Cloning first keeps the existing children's constraints, which applyTo would otherwise
        // drop.
        set.clone(this)
        set.connect(contentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(contentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(contentId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(contentId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.centerHorizontally(contentId, ConstraintSet.PARENT_ID)
        set.centerVertically(contentId, ConstraintSet.PARENT_ID)
        set.applyTo(this)
    }

    override fun initialize(divaEngine: DivaEngine) {
        activityService = divaEngine.activityService
        mediaPlayerService = divaEngine.mediaPlayerService
        uiService = divaEngine.uiService
        multicamService = divaEngine.multicamService
        videoDataService = divaEngine.videoDataService
        settingsService = divaEngine.settingsService

        // Places the GL surface above a regular surface view in the window while staying behind
        // the window itself.
        surfaceView.setZOrderMediaOverlay(true)

        surfaceReadyCallback = SurfaceReadyCallback()
        // The back reference lets the callback push the surface into this view; dispose clears it.
        surfaceReadyCallback?.view = this

        // Barrel distortion starts disabled and is only switched on by update() while VR mode is
        // active.
        this.mVRLibrary = MDVRLibrary.with(context.applicationContext)
                .displayMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
                .interactiveMode(MDVRLibrary.INTERACTIVE_MODE_MOTION_WITH_TOUCH)
                .asVideo(surfaceReadyCallback)
                .pinchConfig(MDPinchConfig().setMin(1f).setMax(8f).setDefaultValue(0.1f))
                .pinchEnabled(false)
                .directorFactory(directoryFactory)
                .barrelDistortionConfig(BarrelDistortionConfig().setDefaultEnabled(false).setScale(0.95f))
                .build(surfaceView)

        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        contentFrame.addView(textureView, layoutParams)
        // The surface view is added last so it sits above the texture view; updateVideoOutput
        // decides which one is visible.
        contentFrame.addView(surfaceView, layoutParams)

        // Applies the current data once before any subscription fires.
        update()

        videoDataService.videoDataAvailable()
                .subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<Tuple.Tuple2<VideoDataModel?, VideoDataModel>> {
                    override fun onCompleted(tuple: Tuple.Tuple2<VideoDataModel?, VideoDataModel>) {
                        // Re-runs update only when the new data's 360 settings differ from the
                        // previous data, which may be null on the first delivery.
                        if (tuple.second.needToUpdate360(tuple.first))
                            update()
                    }
                })

        uiService.vrModeChanged.subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(b: Boolean) {
                update()
            }
        })

        activityService.pause().subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(b: Boolean) {
                mVRLibrary.onPause(activityService.getApplicationContext())
            }
        })

        activityService.resume().subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(b: Boolean) {

                // Returning early here leaves any stored touch delta in place for a later resume.
                if(activityService.getApplicationContext() == null) return

                // The delta saved on a player size change is applied to the library once and then
                // cleared so it is not reused.
                if (uiService.touchDelta != null) {
                    mVRLibrary.touchDelta = uiService.touchDelta
                    uiService.touchDelta = null
                }

                mVRLibrary.onResume(activityService.getApplicationContext())

            }
        })

        activityService.configurationChanged()
                .subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Configuration> {
                    override fun onCompleted(result: Configuration) {
                        mVRLibrary.onOrientationChanged(activityService.getApplicationContext())
                    }
                })

        uiService.playerSizeChange.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<PlayerSizes> {
            override fun onCompleted(result: PlayerSizes) {
                // Read from the player wrapper's view, which need not be this instance, so the
                // touch position can be restored on the next resume.
                uiService.touchDelta = activityService.getPlayerWrapper()?.playerView?.mVRLibrary?.getTouchDelta()
            }
        })

        multicamService.multicamModeChanged
            .subscribeCompletion(this, object: EventSubscriberResultComplete<Boolean> {
                override fun onCompleted(b: Boolean) {
                    // Only 360 video reacts: entering multicam hides the GL view after 500 ms, and
                    // leaving cancels a pending hide and shows it at once; the texture view is
                    // untouched.
                    if (videoDataService.getVideoData()?.is360 == true) {

                        if (b) {
                            this@CustomExoplayerView.postDelayed(hideSurfaceRunnable, 500L)
                        } else {
                            this@CustomExoplayerView.removeCallbacks(hideSurfaceRunnable)
                            this@CustomExoplayerView.surfaceView.visibility = View.VISIBLE
                        }
                    }
                }
            })

        mediaPlayerService?.let {
            // Takes the current flag first, then follows later changes.
            visibility = if (!it.safeToDraw) View.GONE else View.VISIBLE
            it.safeToDraw().subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<Boolean> {
                override fun onCompleted(b: Boolean) {
                    visibility = if(b) View.VISIBLE else View.GONE
                }
            })
        }

    }

    fun getCurrentFrameScreen(): Bitmap? {
        // A GLSurfaceView cannot be captured this way, so the surface path yields null; the
        // texture path scales the frame into a 640 by 360 bitmap.
        if (CustomExoplayerView.useSurfaceView(videoDataService, settingsService)) {
            return null
        }
        return textureView.getBitmap(640, 360)
    }

    /**
     * Each branch detaches the other target before attaching its own, so the player renders to
     * only one output; both update() and the surface-ready callback call this.
     */
    fun updateVideoOutput() {
        if (CustomExoplayerView.useSurfaceView(videoDataService, settingsService)) {
            textureView.visibility = View.GONE
            surfaceView.visibility = View.VISIBLE
            mediaPlayerService?.basicPlayer?.player?.setVideoTextureView(null)
            mediaPlayerService?.basicPlayer?.player?.setVideoSurface(surface)
        } else {
            textureView.visibility = View.VISIBLE
            surfaceView.visibility = View.GONE
            mediaPlayerService?.basicPlayer?.player?.setVideoSurface(null)
            mediaPlayerService?.basicPlayer?.player?.setVideoTextureView(textureView)
        }
    }

    /**
     * Routes output first, then sets projection, resize mode and display mode; non-360 video
     * returns before display mode is touched. Example: an UP_DOWN 360 video in VR mode gets
     * projection 213, fill resize, anti-distortion on, then glass display.
     */
    fun update() {

        updateVideoOutput()

        val videoData = videoDataService.getVideoData()
        val is360 = videoData?.is360 ?: false
        val mode360 = videoData?.mode360 ?: VideoDataModel.Mode360.MONOSCOPIC

        if (!is360) {
            // flat projection for non-360 video
            mVRLibrary.switchProjectionMode(activityService.getApplicationContext(), 209)
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
            return
        }

        val projectionMode = when (mode360) {
            // projection for up/down stereo 360 video
            VideoDataModel.Mode360.UP_DOWN -> 213
            else -> MDVRLibrary.PROJECTION_MODE_SPHERE
        }
        mVRLibrary.switchProjectionMode(activityService.getApplicationContext(), projectionMode)
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)

        if (uiService.vrMode) {
            // Anti-distortion is turned on before switching to glass, and turned off only after
            // switching back to normal.
            mVRLibrary.antiDistortionEnabled = true
            mVRLibrary.switchDisplayMode(context, MDVRLibrary.DISPLAY_MODE_GLASS)
        } else {
            mVRLibrary.switchDisplayMode(context, MDVRLibrary.DISPLAY_MODE_NORMAL)
            mVRLibrary.antiDistortionEnabled = false
        }
    }

    override fun dispose() {
        // Clearing the back reference first makes a late onSurfaceReady, or its posted task, do
        // nothing to this disposed view.
        surfaceReadyCallback?.view = null
        surfaceReadyCallback = null
        removeView(contentFrame)
        removeAllViews()
        contentFrame.removeAllViews()
        surface = null
        onTapListener = null
        gestureDetectorCompat = null

        // Every subscription made in initialize is removed here so events stop reaching a disposed
        // view.
        activityService.pause().removeSubscriptions(this)
        activityService.resume().removeSubscriptions(this)
        activityService.configurationChanged().removeSubscriptions(this)
        multicamService.multicamModeChanged.removeSubscriptions(this)

        // Detaches the player from both outputs so it no longer draws into these views.
        mediaPlayerService?.basicPlayer?.player?.setVideoSurface(null)
        mediaPlayerService?.basicPlayer?.player?.setVideoTextureView(null)
        mediaPlayerService?.safeToDraw()?.removeSubscriptions(this)
        mediaPlayerService = null

        uiService.playerSizeChange.removeSubscriptions(this)
        uiService.vrModeChanged.removeSubscriptions(this)

        // Library teardown waits for the activity destroy event, and this one-off subscription
        // removes itself once it has run.
        activityService.destroy().subscribeCompletion(this, object: EventSubscriberComplete {
            override fun onCompleted() {
                mVRLibrary.onDestroy()
                activityService.destroy().removeSubscriptions(this@CustomExoplayerView)
            }
        })

        videoDataService.videoDataAvailable().removeSubscriptions(this)


    }

    /**
     * A nested class holding an explicit view reference, so dispose can cut the link by nulling
     * that field.
     */
    class SurfaceReadyCallback : MDVRLibrary.IOnSurfaceReadyCallback {
        var view : CustomExoplayerView? = null

        override fun onSurfaceReady(s: Surface?) {
            view?.surface = s
            // Posting runs the view changes on the main handler whatever thread calls back, and
            // the view is read again inside the task so a dispose in between skips the update.
            DivaHandlers.main.post {
                view?.updateVideoOutput()
            }
        }
    }
}
