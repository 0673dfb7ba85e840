/*
 * Shows play-by-play alerts as a banner that slides down to the top of its parent and back up out
 * of view, and lets the user open it, drag it or fling it away. After initialize receives the
 * engine, changes to the alerts service's current item, the display orientation and the player
 * size all lead into refresh or the tracking helpers. refresh decides between show and hide and
 * schedules the automatic dismiss. Touches pass through dragDetector, which moves the view and
 * tells taps from drags, and through a gesture detector that catches fast upward flings.
 * Dismissing hides the banner first and drops the current alert only after the hide animation has
 * run.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import androidx.core.view.GestureDetectorCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.utils.GestureDetectorListener

class AlertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    /**
     * Length in milliseconds of the show and hide animations, also used to delay dropping the
     * alert until the hide animation has run.
     */
    private val ANIMATION_DURATION: Long = 300

    /**
     * Value of y the banner moves to when shown.
     */
    private val TOPMARGIN: Float = 0f

    /**
     * Set by initialize and cleared by dispose; most methods return early or do nothing while it
     * is null.
     */
    private var engine: DivaEngine? = null
    private var image: ImageView? = null
    private var openButton: View? = null
    private var title: FontTextView? = null
    private var subtitle: FontTextView? = null

    /**
     * A single instance is shared by the auto-dismiss timer, dismissNow and the touch code, so
     * removeCallbacks with it cancels any pending automatic dismiss.
     */
    private val dismissRunnable = Runnable {
        val engine = engine ?: return@Runnable
        hide()
        // once the hide animation is over, the current alert is dropped
        postDelayed({ engine.alertsService.currentPbpInvalidate() }, ANIMATION_DURATION)
    }

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; later moves are measured against them.
     */
    var dragDetectorMotionStart: Pair<Float, Float> = Pair(0f, 0f)
    /**
     * View x and y at ACTION_DOWN; only the y part is used, as the base for the dragged position.
     */
    var dragDetectorViewInitialPosition: Pair<Float, Float> = Pair(0f, 0f)
    /**
     * True from ACTION_DOWN until the finger moves more than 5 px on either axis;
     * onInterceptTouchEvent reads it to decide whether to take the gesture from the child views.
     */
    var dragDetectorIsTap: Boolean = false

    // drags the alert vertically and decides whether the motion is a tap or a drag;
    // dragging it up by more than half its height dismisses it
    fun dragDetector(motionEvent: MotionEvent?) {
        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                // reset "drag detector" state variables
                if (motionEvent == null)
                    return
                dragDetectorMotionStart = Pair(motionEvent.rawX, motionEvent.rawY)
                dragDetectorViewInitialPosition = Pair(x, y)

                // every touch starts as a potential tap
                dragDetectorIsTap = true
            }
            MotionEvent.ACTION_MOVE -> {
                // If the displacement of the finger from the initial point is higher than a threshold
                // the motion is flagged as a drag and the automatic dismiss is cancelled

                if (motionEvent == null)
                    return
                val diffX = motionEvent.rawX - dragDetectorMotionStart.first
                var diffY = motionEvent.rawY - dragDetectorMotionStart.second

                // make ticker vertical movement difficult expecially when draw it towards the
                // player, we cannot dismiss it incidentally
                if (diffY > 0) diffY = smooth(diffY.toDouble(),500.0).toFloat() * 125

                // Only downward drags are eased, so upward ones follow the finger one to one. For
                // a downward pull of 250 px, smooth gives 0.8 and the view moves 100 px, and no
                // pull moves it more than 125 px.
                this.y = dragDetectorViewInitialPosition.second + diffY

                // defines the parameter to distinguish taps and drag
                if (Math.abs(diffY) > 5 || Math.abs(diffX) > 5) {
                    // The threshold is checked on the eased diffY, so a downward pull needs a
                    // little over 10 raw px before it counts as a drag, while sideways or upward
                    // moves count after 5.
                    dragDetectorIsTap = false
                    // Cancelling the timer keeps the banner from being auto-hidden mid-drag; the
                    // refresh on ACTION_UP schedules it again.
                    this.removeCallbacks(dismissRunnable)
                }
            }
            MotionEvent.ACTION_UP -> {
                // refresh animates the banner back to TOPMARGIN and restarts the dismiss timer for
                // ordinary alerts, whatever the drag did.
                refresh()
                // Uses the raw, uneased distance. height / 2 is integer division, so for a 120 px
                // tall view an upward drag of 70 px gives -70 < -60 and dismisses, while a drag of
                // 60 px does not.
                val diffY = motionEvent!!.rawY - dragDetectorMotionStart.second
                // the alert is dismissed only when dragged up by more than half of its height
                if (!dragDetectorIsTap && diffY < -(this.height / 2)) {
                    // dismissNow cancels the timer that refresh just posted and starts the hide
                    // animation, which replaces the y animation refresh began.
                    dismissNow()
                    val alert = engine?.alertsService?.currentPbp
                    trackAlertCloseClick(alert)
                    return
                }
            }
        }
    }

    /**
     * While the motion is still a tap, events go on to the children such as the open button; once
     * it turns into a drag, returning true takes the rest of the gesture for onTouchEvent.
     */
    override fun onInterceptTouchEvent(motionEvent: MotionEvent?): Boolean {
        dragDetector(motionEvent)
        return !dragDetectorIsTap
    }

    /**
     * Feeds each event to both detectors and returns true so the view keeps receiving the gesture
     * after ACTION_DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        dragDetector(event)
        flingDetector.onTouchEvent(event!!)
        return true
    }

    /**
     * Inflates the banner layout into this view and keeps references to its parts; the open
     * button's handler acts only when the current item's body is a PlayByPlayBodyAlert.
     */
    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.alert, this)
        image = findViewById(R.id.alert_play)
        openButton = findViewById(R.id.alert_open)
        openButton?.setOnClickListener {
            val pbp = engine?.alertsService?.currentPbp
            val alert = pbp?.body
            if (alert is PlayByPlayBodyAlert) {
                trackAlertClick(engine?.alertsService?.currentPbp)
                // Both branches deep-link to the alert; they differ only in the VideoSwitchType
                // handed to videoSwitch.
                if(PlayByPlayBodyAlert.isAlertBack(alert)) {
                    engine?.deepLinkToAlert(alert)
                    engine?.videoSwitch(VideoSwitchType.AlertBack(alert))
                } else {
                    engine?.deepLinkToAlert(alert)
                    engine?.videoSwitch(VideoSwitchType.Alert(alert))
                }
            }
            // Runs even when the body is not an alert, so a press always hides the banner and
            // drops the current item.
            dismissNow()
        }
        title = findViewById(R.id.alert_title)
        subtitle = findViewById(R.id.alert_subtitle)
    }

    /**
     * The subscriptions and the final refresh all need engine; the refresh aligns the banner with
     * whatever alert is already current.
     */
    override fun initialize(engine: DivaEngine) {
        this.engine = engine

        engine.alertsService.currentPbpChange.subscribeCompletionImmediate(this,
        object: EventSubscriberResultComplete<Pair<PlayByPlay?, PlayByPlay?>> {
            override fun onCompleted(result: Pair<PlayByPlay?, PlayByPlay?>) {
                currentPbpChange(result.first, result.second)
            }
        })

        engine.activityService.orientationChanged().subscribeCompletionImmediate(this,
        object : EventSubscriberResultComplete<ActivityService.DisplayOrientation> {
            override fun onCompleted(result: ActivityService.DisplayOrientation) {
                // changing the orientation during alert playing can affect its position
                // especially when a layout is reinflate
                // in that case we need to refresh the alert setting y position
                refresh(true)
            }
        })
        engine.uiService.playerSizeChange.subscribeCompletionImmediate(this,
            object : EventSubscriberResultComplete<PlayerSizes> {
                override fun onCompleted(result: PlayerSizes) {
                    playerSizeChange()
                }
            })

        refresh()
    }

    /**
     * Receives the previous and new current items. Analytics are sent only while the player is
     * fullscreen: an open for a new item, or a close for the previous one when the new one is
     * null.
     */
    private fun currentPbpChange(previousPbp: PlayByPlay?, currentPbp: PlayByPlay?) {
        val engine = engine ?: return
        refresh()
        if (engine.uiService.playerSize.isFullscreen) {
            val alert = currentPbp
            if (alert != null) {
                trackAlertOpen(currentPbp)
            } else {
                trackAlertClose(previousPbp)
            }
        }
    }

    /**
     * When the player is not fullscreen, the current alert is tracked as closed, matching
     * currentPbpChange, which only tracks in fullscreen.
     */
    private fun playerSizeChange() {
        val engine = engine ?: return
        if (engine.uiService.playerSize.isFullscreen == false) {
            val pbp = engine?.alertsService?.currentPbp
            trackAlertClose(pbp)
        }
    }

    /**
     * With no current item the banner hides; with an alert body it is shown and its dismiss timer
     * restarted; a body of any other type changes nothing. immediate is passed on to show.
     */
    private fun refresh(immediate: Boolean = false) {
        val pbp = engine?.alertsService?.currentPbp
        val settingsService = engine?.settingsService ?: return

        val pbpNotNull = pbp
        if (pbpNotNull == null) {
            hide()
            return
        }

        val alert = pbpNotNull.body
        if (alert is PlayByPlayBodyAlert) {
            show(pbpNotNull, immediate)
            removeCallbacks(dismissRunnable)

            // Alert-back items get no timer and stay until the user dismisses them; others hide
            // after displayTime, which postDelayed takes in milliseconds.
            if(!PlayByPlayBodyAlert.isAlertBack(alert)) {
                postDelayed(dismissRunnable, settingsService.settingData.settingsAlertsModel.displayTime.toLong())
            }
        }
    }

    /**
     * Fills the banner from the alert and moves it to TOPMARGIN, instantly when immediate is true,
     * otherwise over ANIMATION_DURATION.
     */
    private fun show(pbp: PlayByPlay, immediate: Boolean = false) {
        val alert = pbp.body

        if (alert !is PlayByPlayBodyAlert || engine == null)
            return

        val engine = engine!!

        if (engine.uiService.playerSize == PlayerSizes.EMBEDDED_WINDOWED ) {
            // in embedded windowed mode the alert is not shown:
            // the current one is dropped
            engine.alertsService.currentPbpInvalidate()
            return
        }

        // Alert-back items get the back icon and a translated fixed title; others get the play
        // icon and the alert's own text.
        if(PlayByPlayBodyAlert.isAlertBack(alert)) {
            image?.setImageResource(R.drawable.back_alert)
        } else {
            image?.setImageResource(R.drawable.play_alert)
        }

        if (PlayByPlayBodyAlert.isAlertBack(alert)) {
            title?.text = engine.vocabularyService.getTranslation("diva_alert_back")
        } else {
            title?.text = alert.text
        }

        // Set time for subtitle
        var time = alert.gameTime.trim()

        // The space is added only for a non-empty time, so a gameTime of " 45:00 " gives "45:00 "
        // followed by detail, and a blank one gives just detail.
        if (time.length > 0) {
            time += " "
        }

        // the subtitle uses the alertHighlightFg custom color
        subtitle?.text = time + alert.detail
        subtitle?.setTextColor(engine.settingsService.settingData.customColor.getColor("alertHighlightFg", engine.stringResolverService))

        if (immediate) {
            y = TOPMARGIN
        } else {
            animate().y(TOPMARGIN).setDuration(ANIMATION_DURATION).start()
        }
    }

    /**
     * Removing the pending post first keeps the runnable from running a second time later.
     */
    private fun dismissNow() {
        removeCallbacks(dismissRunnable)
        dismissRunnable.run()
    }

    /**
     * Moves the banner 3 px beyond its own height above the top, e.g. y = -123 for a 120 px view.
     * Views 10 px tall or less, such as one with height 0 before layout, are left where they are.
     */
    private fun hide() {
        if (height > 10) {
            animate().y((-height.toFloat() - 3)).setDuration(ANIMATION_DURATION).start()
        }
    }

    /**
     * Undoes initialize: cancels the timer, drops the subscriptions registered with this as owner
     * and clears engine. After that, refresh, the runnable and the tracking helpers return early
     * or do nothing.
     */
    override fun dispose() {
        setOnTouchListener(null)
        removeCallbacks(dismissRunnable)

        engine?.alertsService?.currentPbpChange?.removeSubscriptions(this)
        engine?.activityService?.orientationChanged()?.removeSubscriptions(this)
        engine?.uiService?.playerSizeChange?.removeSubscriptions(this)

        engine = null

        openButton?.setOnTouchListener(null)
        openButton?.setOnClickListener(null)
        openButton = null

        subtitle = null
        title = null
    }

    /**
     * Catches fast vertical flings; it sees events only through onTouchEvent, not through
     * onInterceptTouchEvent.
     */
    private val flingDetector = GestureDetectorCompat(context, object: GestureDetectorListener()
    {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val diffY = velocityY
            val diffX = velocityX

            // this compares diffX with diffY so we can prevent wide angle swipes from triggering
            if (Math.abs(diffX) > Math.abs(diffY))
                return false

            // Negative velocityY means upward; an upward fling faster than 1500 px per second
            // dismisses the banner and tracks it as a user close.
            if (velocityY < -1500) {
                dismissNow()
                trackAlertCloseClick(engine?.alertsService?.currentPbp)
                return super.onFling(e1, e2!!, velocityX, velocityY)
            }

            return super.onFling(e1, e2!!, velocityX, velocityY)
        }
    })

    /**
     * trackAlertOpen and trackAlertClose send the alert's videoId and type to analytics and ignore
     * items whose body is not a PlayByPlayBodyAlert.
     */
    private fun trackAlertOpen(pbp: PlayByPlay?) {
        engine ?: return
        val alert = pbp?.body
        if (alert is PlayByPlayBodyAlert) {
            engine?.analyticService?.trackAlertOpen(alert?.videoId, alert?.type)
        }
    }

    private fun trackAlertClose(pbp: PlayByPlay?) {
        engine ?: return
        val alert = pbp?.body
        if (alert is PlayByPlayBodyAlert) {
            engine?.analyticService?.trackAlertClose(alert?.videoId, alert?.type)
        }
    }

    /**
     * Click tracking follows the same rule: only alert bodies are reported, here for the open
     * button and below for drag or fling dismissals.
     */
    private fun trackAlertClick(pbp: PlayByPlay?) {
        val alert = pbp?.body
        if (alert !is PlayByPlayBodyAlert)
            return
        engine?.analyticService?.trackAlertClick(alert.videoId, alert.type)
    }

    private fun trackAlertCloseClick(pbp: PlayByPlay?) {
        val alert = pbp?.body
        if (alert !is PlayByPlayBodyAlert)
            return
        engine?.analyticService?.trackAlertCloseClick(alert.videoId, alert.type)
    }

    /**
     * Eases a distance x into 0..1: 2x / (scale * (1 + (x/scale)^2)) rises to exactly 1 at x =
     * scale and is held at 1 beyond it. With scale 500, x = 100 gives about 0.38 and x = 250 gives
     * 0.8.
     */
    fun smooth(x : Double, scale : Double) : Double {
        if(x > scale) {
            return 1.0
        } else {
            val a = 2
            val value = x / scale
            return (a * x ) / (scale * ( 1 + Math.pow(value,a.toDouble())))
        }
    }
}
