/*
 * Holds an on-demand control bar and a live control bar, and shows at most one of them based on
 * the player's streaming type and whether settings data exists. inflateLayout must run before
 * initialize, because initialize calls applyVideoType, which touches both bars. Video mode changes
 * and settings loads both re-run applyVideoType. dispose removes those subscriptions.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService

class SeekBarsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    private var mediaPlayerService: MediaPlayerService? = null
    /**
     * Assigned only inside initialize, and only when the engine supplies a media player service.
     * dispose and applyVideoType read it unconditionally.
     */
    private lateinit var settingsService: SettingsService

    lateinit var controlBarView: ControlBarView
    private lateinit var controlBarLiveView: ControlBarLiveView

    override fun inflateLayout(context: Context?) {
        View.inflate(this.context, R.layout.seek_bars_view, this)

        controlBarView = findViewById(R.id.control_bar)!!
        controlBarLiveView = findViewById(R.id.control_bar_live)!!
    }

    override fun initialize(divaEngine: DivaEngine) {
        mediaPlayerService = divaEngine.mediaPlayerService
        mediaPlayerService?.run {
            this.videoModeChanged().subscribeCompletion(this@SeekBarsView, object : EventSubscriberResultComplete<StreamingType?> {
                override fun onCompleted(type: StreamingType?) {
                    applyVideoType(type)
                }
            })

            settingsService = divaEngine.settingsService

            settingsService.settingsLoaded().subscribeCompletion(this@SeekBarsView, object: EventSubscriberComplete {
                override fun onCompleted() {
                    // Re-applies with the player's current type, because a settings load can
                    // change the settings check in applyVideoType without any mode change.
                    applyVideoType(this@run.streamingType)
                }
            })

            // Applies the current state once, so the bars are correct before either event fires.
            applyVideoType(mediaPlayerService?.streamingType)
        }
    }

    override fun dispose() {
        mediaPlayerService?.run {
            this.videoModeChanged()?.removeSubscriptions(this@SeekBarsView)
        }
        mediaPlayerService = null
        settingsService.run {
            this.settingsLoaded().removeSubscriptions(this@SeekBarsView)
        }
    }

    fun moveSeekTo(position: Long) {
        // Both bars are updated whether visible or not, so the hidden one is already in sync when
        // the type switches.
        controlBarView.controlBarSeekView?.moveSeekTo(position)
        controlBarLiveView.controlBarSeekView?.moveSeekTo(position)
    }

    private fun applyVideoType(streamingType: StreamingType?) {
        // Anything but ON_DEMAND counts as live, including null: with settings loaded, a null type
        // shows the live bar.
        val isLive = streamingType != StreamingType.ON_DEMAND

        if (settingsService.getSettingData() == null) {
            controlBarView.visibility = View.GONE
            controlBarLiveView.visibility = View.GONE
        } else if (isLive) {
            controlBarView.visibility = View.GONE
            controlBarLiveView.visibility = View.VISIBLE
        } else {
            controlBarView.visibility = View.VISIBLE
            controlBarLiveView.visibility = View.GONE
        }
    }
}
