/*
 * Fades a player controls overlay in and out and hides it automatically a fixed delay after the
 * last activity while media is playing. initialize wires the engine services and subscribes to
 * player state and error events, and both events route through onMediaPlayerStateChanged. That
 * method shows the controls for paused, stopped or buffering states and starts the hide countdown
 * for playing. dispatchTouchEvent and onTouchEvent share the touchHandled flag to tell a touch
 * consumed by a child from a tap on the overlay itself. visibilityState follows the fade
 * animations, so a fade already under way is not restarted, and dispose cancels the pending hide
 * and drops the subscriptions.
 */
package com.renrovo.divaandroidlib.ui

import android.animation.Animator
import android.content.Context
import androidx.annotation.CallSuper
import androidx.core.view.GestureDetectorCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.events.EventHandler
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.GestureDetectorListener
import com.renrovo.divaandroidlib.utils.Tuple

@Suppress("unused")
open class BaseControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : UIView(context, attrs, defStyle) {

    companion object {
        /**
         * Milliseconds, as passed to postDelayed in scheduleHide.
         */
        const val TIME_DELTA_HIDE = 3000
        /**
         * Fade-in and fade-out durations in milliseconds, passed to the view's property animator.
         */
        const val ALPHA_IN_ANIMATION_DURATION = 300
        const val ALPHA_OUT_ANIMATION_DURATION = 600
    }

    /**
     * Completed each time show or hide starts a fade, not when the fade ends; handed out by
     * showControlsViewLoaded and hideControlsViewLoaded.
     */
    private lateinit var showControlsViewHandler: EventHandler
    private lateinit var hideControlsViewHandler: EventHandler
    /**
     * When null at initialize, no subscriptions or gesture detector are created, so scheduleHide
     * does nothing and canAutoHide is always false.
     */
    private var mediaPlayerService: MediaPlayerService? = null
    private lateinit var chromecastService: ChromecastService
    private lateinit var activityService: ActivityService
    private lateinit var errorService: ErrorService
    private lateinit var uiService: UIService

    /**
     * Also serves as a live flag: scheduleHide returns early while it is null, both before
     * initialize and after dispose.
     */
    private var gestureDetector: GestureDetectorCompat? = null
    /**
     * True while a child of this view is handling the current gesture, and reset on ACTION_UP;
     * canAutoHide refuses to hide while it is set.
     */
    private var touchHandled: Boolean = false
    /**
     * Set by the fade-out's cancel callback so that the end callback which follows a cancel skips
     * hiding the view.
     */
    private var hideCanceled: Boolean = false

    /**
     * Null until the first show or hide.
     */
    private var visibilityState: VisibilityState? = null

    private var onVisibilityChangeListener: OnVisibilityChangeListener? = null
    /**
     * Kept so that a new schedule or dispose can remove the pending hide before it runs.
     */
    private var scheduledHide: Runnable? = null

    enum class VisibilityState {
        APPEARING,
        APPEARED,
        DISAPPEARING,
        DISAPPEARED
    }

    // Falls back to the view's visibility when no animation state has been recorded yet
    fun getVisibilityState(): VisibilityState {
        return this.visibilityState ?: if (visibility == View.VISIBLE) VisibilityState.APPEARED else VisibilityState.DISAPPEARED
    }

    @CallSuper
    override
    /**
     * Must run before any other member that reads the lateinit services; dispose, for one, reads
     * errorService and would throw if called first.
     */
    fun initialize(divaEngine: DivaEngine) {
        this.activityService = divaEngine.activityService
        this.mediaPlayerService = divaEngine.mediaPlayerService
        this.chromecastService = divaEngine.chromecastService
        this.showControlsViewHandler = EventHandler()
        this.hideControlsViewHandler = EventHandler()
        this.errorService = divaEngine.errorService
        this.uiService = divaEngine.uiService
        val mediaPlayerService = this.mediaPlayerService
        if (mediaPlayerService != null) {
            // Both subscriptions pass this as owner, matching the removeSubscriptions(this) calls
            // in dispose.
            mediaPlayerService.stateChanged
                    .subscribeCompletion(this, object : EventSubscriberResultComplete<Tuple.Tuple2<State, State>> {
                        override fun onCompleted(result: Tuple.Tuple2<State, State>?) {
                            onMediaPlayerStateChanged()
                        }
                    })
            this.errorService.onError
                    .subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<ErrorService.Error?> {
                        override fun onCompleted(error: ErrorService.Error?) {
                            onMediaPlayerStateChanged()
                        }
                    })
            // A single tap on the overlay's own area hides the controls, but only while no cast
            // connection is active.
            gestureDetector = GestureDetectorCompat(context, object : GestureDetectorListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (!touchHandled) {
                        if (chromecastService.connectionState === ChromecastConnectionState.disconnected) {
                            hide()
                        }
                    }
                    return false
                }
            })
            // Applies the current player state at once, before any state change arrives; after the
            // detector, so that a player already playing schedules the auto-hide.
            onMediaPlayerStateChanged()
        }
    }

    @CallSuper
    override
    fun dispose() {
        // Removes the pending hide so it cannot fire on a disposed view; clearing gestureDetector
        // also stops scheduleHide from posting a new one.
        removeCallbacks(scheduledHide)
        scheduledHide = null
        gestureDetector = null
        mediaPlayerService?.videoModeChanged()?.removeSubscriptions(this)
        mediaPlayerService?.stateChanged?.removeSubscriptions(this)
        mediaPlayerService = null

        errorService.onError.removeSubscriptions(this)
        onVisibilityChangeListener = null
        showControlsViewHandler.dispose()
        hideControlsViewHandler.dispose()
    }

    fun showControlsViewLoaded(): EventHandler {
        return this.showControlsViewHandler
    }

    fun hideControlsViewLoaded(): EventHandler {
        return this.hideControlsViewHandler
    }

    // touchHandled stays true only when a child consumed the event; onTouchEvent resets it otherwise
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchHandled = true
        val processed = super.dispatchTouchEvent(ev)
        if (touchHandled) {
            show()
            refreshHide()
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            touchHandled = false
        }

        return processed
    }

    /**
     * Consumes the gesture while the controls are appearing or shown, so the following events, and
     * the tap, reach the detector; during fade-out or once hidden it returns false and the rest of
     * the gesture is not delivered here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchHandled = false
        gestureDetector?.onTouchEvent(event)
        val visibilityState = getVisibilityState()
        return touchHandled || visibilityState === VisibilityState.APPEARING || visibilityState === VisibilityState.APPEARED
    }

    fun show() {
        // Runs even when already visible, so each call restarts the full hide countdown.
        refreshHide()
        if (visibilityState !== VisibilityState.APPEARING && visibilityState !== VisibilityState.APPEARED) {
            visibilityState = VisibilityState.APPEARING
            // Made visible before the fade so that alpha animates from its current value; after
            // hideWithoutAnimation that is 0, giving a 0 to 1 fade over 300 ms.
            visibility = View.VISIBLE
            onVisibilityChangeListener?.onVisibilityChange(true)
            animate().setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    visibilityState = VisibilityState.APPEARED
                    animate().setListener(null)
                }
            })
                    .alpha(1.0f)
                    .setDuration(ALPHA_IN_ANIMATION_DURATION.toLong())
            showControlsViewHandler.complete()
        }
    }

    fun hide() {
        // A null state, meaning never shown or hidden, falls through and runs a fade-out.
        if (visibilityState === VisibilityState.DISAPPEARING) return
        if (visibilityState === VisibilityState.DISAPPEARED) {
            // Already hidden: reapplies the hidden state and notifies the listener again instead
            // of animating.
            hideWithoutAnimation()
            return
        }
        // Ends a fade-in still running under its own listener: the animator reports a cancel to
        // the listener set at that moment, so the hide listener below would take it as its own.
        animate().cancel()
        visibilityState = VisibilityState.DISAPPEARING
        animate().setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {
                hideCanceled = true
            }

            override fun onAnimationEnd(animator: Animator) {
                animate().setListener(null)
                // A canceled animator still calls onAnimationEnd after onAnimationCancel, so the
                // flag makes this end skip hiding and leaves the view at whatever alpha it
                // reached.
                if (hideCanceled) {
                    hideCanceled = false
                    return
                }
                hideWithoutAnimation()
            }
        })
                .alpha(0.0f)
                .setDuration(ALPHA_OUT_ANIMATION_DURATION.toLong())
        hideControlsViewHandler.complete()
    }

    fun refreshHide() {
        scheduleHide()
    }

    fun hideWithoutAnimation() {
        // Alpha is zeroed along with GONE so the next show fades in from fully transparent.
        visibility = View.GONE
        alpha = 0f
        visibilityState = VisibilityState.DISAPPEARED
        onVisibilityChangeListener?.onVisibilityChange(false)
    }

    fun scheduleHide() {
        if (gestureDetector == null) return
        // Replaces any pending hide, so each call restarts the whole countdown; touches at 0 ms
        // and 2000 ms move the check to 5000 ms.
        removeCallbacks(scheduledHide)
        scheduledHide = Runnable { autoHideIfNeeded() }
        postDelayed(scheduledHide, TIME_DELTA_HIDE.toLong())
    }

    private fun autoHideIfNeeded() {
        if (canAutoHide()) {
            hide()
        }
    }

    /**
     * Open so that subclasses can veto or extend auto-hide; a view with alpha below 1 is mid-fade
     * or part faded and is left alone.
     */
    protected open fun canAutoHide(): Boolean {
        val mediaPlayerService = this.mediaPlayerService ?: return false
        if (this.alpha < 1)
            return false
        if (mediaPlayerService.state != State.PLAYING)
            return false
        if (this.chromecastService.connectionState !== ChromecastConnectionState.disconnected)
            return false
        return !touchHandled
    }

    private fun onMediaPlayerStateChanged() {
        val mediaPlayerService = this.mediaPlayerService ?: return
        val playerState = mediaPlayerService.state

        // With no error set, an open multistream hides the controls before the state switch below
        // runs, and that switch can show them again.
        if (errorService.error == null) {
            if (uiService.multistreamIsOpen)
                hide()
        }

        when (playerState) {
            State.PAUSED, State.STOPPED, State.BUFFERING -> if (activityService.canShowControls()) show()
            // Playing only starts the countdown; whether the controls actually hide is decided by
            // canAutoHide when it fires.
            State.PLAYING -> scheduleHide()
            else -> {
            }
        }
    }

    /**
     * Called with true when show starts a fade-in, and with false only once hideWithoutAnimation
     * has hidden the view, not when a fade-out starts.
     */
    interface OnVisibilityChangeListener {
        fun onVisibilityChange(visible: Boolean)
    }
}
