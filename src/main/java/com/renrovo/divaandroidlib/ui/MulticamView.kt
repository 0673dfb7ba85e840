/*
 * A playback screen that shows a multicam title and camera name, reveals its controls on tap and
 * pages between cameras with horizontal flings. inflateLayout binds the child views, and
 * initialize relies on them. initialize reads services from the engine, fills both titles and
 * keeps the camera title current through a videoDataAvailable subscription. It also wires the tap
 * and close handlers and builds a fling detector. dispatchTouchEvent feeds every touch to that
 * detector, which moves uiService.multicamPagerSelected within bounds. dispose removes the
 * subscription, the listeners and the detector.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import androidx.core.view.GestureDetectorCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.utils.GestureDetectorListener
import com.renrovo.divaandroidlib.utils.Misc
import com.renrovo.divaandroidlib.utils.Tuple

class MulticamView @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null, defStyleAttr: Int = 0) : BackAwareConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Minimum horizontal fling speed in pixels per second, the unit GestureDetector reports.
         */
        private var FLING_VELOCITY_THRESHOLD = 600
    }

    private lateinit var layerBackground: View
    lateinit var layerPlayer: CustomExoplayerView
    private lateinit var layerControls: BaseControlsView

    private lateinit var controlsTitle: TextView
    private lateinit var controlsClose: View
    private lateinit var controlsCamTitle: TextView

    /**
     * Null before initialize and after dispose, and dispatchTouchEvent then skips gesture
     * detection.
     */
    private var mDetector: GestureDetectorCompat? = null

    private lateinit var uiService: UIService
    private lateinit var videoDataService: VideoDataService
    private lateinit var vocabularyService: VocabularyService
    private lateinit var activityService: ActivityService
    private lateinit var multicamService: MulticamService
    private lateinit var seekBarsWrapper: SeekBarsView

    override fun inflateLayout(context: Context?) {
        LayoutInflater.from(context).inflate(com.renrovo.divaandroidlib.R.layout.multicam_view, this)
        // Each !! throws if the id is missing from multicam_view.
        layerBackground = findViewById<View>(com.renrovo.divaandroidlib.R.id.player_backgroud)!!
        layerPlayer = findViewById<CustomExoplayerView>(com.renrovo.divaandroidlib.R.id.player_view)!!
        layerControls = findViewById<BaseControlsView>(com.renrovo.divaandroidlib.R.id.control_container)!!
        controlsTitle = findViewById<TextView>(com.renrovo.divaandroidlib.R.id.title_text)!!
        controlsClose = findViewById<View>(com.renrovo.divaandroidlib.R.id.back_button)!!
        controlsCamTitle = findViewById<TextView>(com.renrovo.divaandroidlib.R.id.cam_title)!!
        seekBarsWrapper = findViewById<SeekBarsView>(com.renrovo.divaandroidlib.R.id.seek_bar_wrapper)!!
    }

    override fun initialize(divaEngine: DivaEngine) {
        uiService = divaEngine.uiService
        // The engine exposes these two services as nullable, and initialize throws if either is
        // absent.
        videoDataService = divaEngine.videoDataService!!
        vocabularyService = divaEngine.vocabularyService

        activityService = divaEngine.activityService!!
        multicamService = divaEngine.multicamService

        // Builds the title from gameTime, a space, then the current pbp text in upper case.
        controlsTitle.text = StringBuilder().append(multicamService.multicamPbpCurrent?.gameTime).append(' ').append(multicamService.multicamPbpCurrent?.text?.toUpperCase()).toString()

        val vm = videoDataService.videoData
        // Sets the camera name from the current video data, and the subscription replaces it with
        // the name from the second element of each later pair.
        controlsCamTitle.text = Misc.getVideoCamId(vm, vocabularyService)
        videoDataService.videoDataAvailable()
                .subscribeCompletion(this, object : EventSubscriberResultComplete<Tuple.Tuple2<VideoDataModel, VideoDataModel>> {
                    override fun onCompleted(arg: Tuple.Tuple2<VideoDataModel, VideoDataModel>) {
                        controlsCamTitle.text = Misc.getVideoCamId(arg.second, vocabularyService)
                    }
                })

        // A tap on the player or on the background shows the controls.
        layerPlayer.onTapListener = {
            layerControls.show()
        }
        layerBackground.setOnClickListener {
            layerControls.show()
        }

        controlsClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The close button raises a back press through activityService instead of acting
                // on this view.
                activityService.triggerBackPressed()
            }
        })

        // Horizontal flings above the seek bars switch to the next or previous camera page
        this.mDetector = GestureDetectorCompat(context, object : GestureDetectorListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Ignores flings that start below the top of the seek bars, so drags on the seek
                // bars do not change pages. The !! throws if the starting event is null.
                if (e1!!.y > seekBarsWrapper.y)
                    return false

                // Requires a mostly horizontal motion. With velocityX -800 and velocityY 300 this
                // selects the next page, and with velocityY 900 no page changes.
                if (velocityX < -FLING_VELOCITY_THRESHOLD && Math.abs(velocityY) < Math.abs(velocityX)) {
                    multicamPagerSelectPage(uiService.multicamPagerSelected + 1)
                }

                // A rightward fling faster than the threshold selects the previous page.
                if (velocityX > FLING_VELOCITY_THRESHOLD && Math.abs(velocityY) < Math.abs(velocityX)) {
                    multicamPagerSelectPage(uiService.multicamPagerSelected - 1)
                }
                // Returns false, so the fling is not reported as consumed.
                return false
            }
        })
    }

    fun multicamPagerSelectPage(index: Int) {
        // Rejects indexes outside 0 to total-1. With 3 pages, -1 and 3 are ignored, so a fling
        // past either end does nothing, and with 0 pages every index is rejected.
        val max = uiService.multicamPagerTotal - 1
        if (!(index < 0 || max < index)) {
            uiService.multicamPagerSelected = index
        }
    }

    override fun dispose() {
        // Clears the subscription and listeners that initialize set, so they do not outlive the
        // view.
        videoDataService.videoDataAvailable().removeSubscriptions(this)
        layerPlayer.onTapListener = null
        layerBackground.setOnClickListener(null)
        controlsClose.setOnClickListener(null)
        mDetector = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector sees every event first, and its result is discarded, so child views still
        // receive the normal dispatch.
        mDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
