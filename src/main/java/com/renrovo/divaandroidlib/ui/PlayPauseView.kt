/*
 * Drives a play/pause control from the media player's state. A loader is shown while the state is
 * null or buffering, and a play or pause icon otherwise. A "go live" label appears only when
 * playback is paused or stopped on 24/7 video data. initialize caches the services and subscribes
 * to video data, player state and vocabulary events, each of which re-renders part of the view.
 * dispose removes those subscriptions and the click listener. When the engine has no media player
 * service, only the settings check runs and nothing is subscribed.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.Tuple.Tuple2

class PlayPauseView : UIView {

    /**
     * Nullable so that dispose can drop it; any click after dispose returns early.
     */
    private var mediaPlayerService: MediaPlayerService? = null
    private lateinit var videoDataService: VideoDataService
    private lateinit var vocabularyService: VocabularyService
    private lateinit var settingsService: SettingsService

    private lateinit var loader: ProgressBar
    private lateinit var button: ImageButton
    private lateinit var goLive: TextView


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun inflateLayout(context: Context?) {
        View.inflate(this.context, R.layout.play_pause_view, this)

        loader = this.findViewById(R.id.loader)!!
        button = this.findViewById(R.id.play_pause_button)!!
        goLive = this.findViewById(R.id.go_live_text)!!
    }

    override fun initialize(divaEngine: DivaEngine)
    {
        settingsService = divaEngine.settingsService

        // The loader stays visible until a state callback calls hideLoader.
        if (settingsService.settingData == null)
        {
            showLoader()
        }

        this.mediaPlayerService = divaEngine.mediaPlayerService
        this.videoDataService = divaEngine.videoDataService
        vocabularyService = divaEngine.vocabularyService

        // The local copy gives the callbacks below a non-null reference that outlives the field
        // being cleared in dispose.
        val mediaPlayerService = this.mediaPlayerService
        if(mediaPlayerService != null)
        {
            this.videoDataService.videoDataAvailable().subscribeCompletion(this,
                    object: EventSubscriberResultComplete<Tuple2<VideoDataModel, VideoDataModel>> {
                        override fun onCompleted(result: Tuple2<VideoDataModel, VideoDataModel>) {
                            // Video data arrival re-renders with the current state because goLive
                            // visibility depends on videoData; onMediaPlayerStateChanged never
                            // reads the first element.
                            this@PlayPauseView.onMediaPlayerStateChanged(Tuple2(State.NULL, mediaPlayerService.state))
                        }
                    })
            // Renders once right away so the view matches the current state before any event
            // fires.
            onMediaPlayerStateChanged(Tuple2(State.NULL, mediaPlayerService.state))
            mediaPlayerService.stateChanged.subscribeCompletion(this,
                    object: EventSubscriberResultComplete<Tuple2<State, State>> {
                        override fun onCompleted(result: Tuple2<State, State>) {
                            this@PlayPauseView.onMediaPlayerStateChanged(result)
                        }
                    })

            // Set now and again on dataLoaded, so the label picks up translations that load later.
            goLive.text = vocabularyService.getTranslation("diva_go_live")

            vocabularyService.dataLoaded().subscribeCompletion(this, object : EventSubscriberComplete {
                override fun onCompleted() {
                    goLive.text = vocabularyService.getTranslation("diva_go_live")
                }
            })

            // The whole view takes the click, not just the button.
            this.setOnClickListener { this@PlayPauseView.onPlayPauseClick() }
        }
    }

    override fun dispose()
    {
        val mediaPlayerService = this.mediaPlayerService
        mediaPlayerService?.stateChanged?.removeSubscriptions(this)
        this.mediaPlayerService = null

        videoDataService.videoDataAvailable().removeSubscriptions(this)
        vocabularyService.dataLoaded().removeSubscriptions(this)

        this.setOnClickListener(null)
    }

    /**
     * Only the new state, st.second, is read; for example (PLAYING, BUFFERING) shows the loader
     * and hides goLive.
     */
    private fun onMediaPlayerStateChanged(st: Tuple2<State, State>)
    {
        when(st.second)
        {
            null ->
            {
                showLoader()
                goLive.visibility = View.GONE
            }
            State.PLAYING ->
            {
                hideLoader()
                button.setImageResource(R.drawable.control_pause)
                button.tag = "pause"
                goLive.visibility = View.GONE
            }
            State.PAUSED, State.STOPPED ->
            {
                hideLoader()
                button.setImageResource(R.drawable.control_play)
                button.tag = "play"
                // The comparison with true treats a missing videoData as not 24/7.
                goLive.visibility = if(videoDataService.videoData?.is24_7() == true) View.VISIBLE else View.GONE
            }
            State.BUFFERING ->
            {
                showLoader()
                goLive.visibility = View.GONE
            }

            else -> goLive.visibility = View.GONE
        }
    }

    private fun onPlayPauseClick()
    {
        val mediaPlayer = this.mediaPlayerService ?: return
        // The loader shows while the state is null or buffering, or while settings are unloaded,
        // so taps are ignored in those cases.
        if(this.loader.visibility == View.VISIBLE)
            return

        when(mediaPlayer.state)
        {
            State.PLAYING -> mediaPlayer.pause()
            // On 24/7 video data, resuming jumps to live through goToLive instead of calling play.
            State.PAUSED, State.STOPPED -> if (videoDataService.videoData?.is24_7() == true) mediaPlayer.goToLive() else mediaPlayer.play()
            else -> {}
        }
    }

    /**
     * showLoader and hideLoader swap the button and the loader so that exactly one of them is
     * visible.
     */
    private fun showLoader() {
        button.visibility = View.GONE
        loader.visibility = View.VISIBLE
    }

    private fun hideLoader() {

        loader.visibility = View.GONE
        button.visibility = View.VISIBLE
    }
}
