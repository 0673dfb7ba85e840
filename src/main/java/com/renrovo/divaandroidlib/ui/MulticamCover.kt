/*
 * An overlay that fades in when multicam mode turns on and starts a multicam playlist. It fades
 * out when the mode turns off and disposes the playlist. While Chromecast is disconnected, it
 * mutes the main player and may pause it, then restores it afterwards. The multicam service and
 * engine are held through WeakRefHolder, so either can read as null once released.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.util.AttributeSet
import android.view.View

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.DivaEngineMulticamPlaylist
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.WeakRefHolder

import java.lang.ref.WeakReference

class MulticamCover @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    var multicam: MulticamService? by WeakRefHolder<MulticamService?>(WeakReference(null))
    var mediaPlayerService: MediaPlayerService? = null
    var entitlementService: EntitlementService? = null
    var chromecastService: ChromecastService? = null
    var playlist: DivaEngineMulticamPlaylist? = null

    /**
     * wasPlaying lives in the companion object, so every MulticamCover instance shares one flag.
     */
    companion object engineOldState { var wasPlaying = false }

    var engine: DivaEngine? by WeakRefHolder<DivaEngine?>(WeakReference(null))

    override fun initialize(divaEngine: DivaEngine) {
        multicam = divaEngine.multicamService
        chromecastService = divaEngine.chromecastService
        mediaPlayerService = divaEngine.mediaPlayerService
        entitlementService = divaEngine.entitlementService

        engine = divaEngine

        multicam?.multicamModeChanged?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(multicamMode: Boolean) {
                // On, the view is made visible before alpha animates to 1 over 500 ms, and the
                // playlist starts only when the fade ends. Off, the view is hidden and playlistEnd
                // runs after fading to 0.
                if(multicamMode) {this@MulticamCover.visibility = View.VISIBLE; this@MulticamCover.animate().withEndAction { playlistStart() }.alpha(1F).setDuration(500)}
                else this@MulticamCover.animate().withEndAction { this@MulticamCover.visibility = View.GONE; playlistEnd() }.alpha(0F).setDuration(500)
            }
        })
    }

    fun playlistStart()
    {
        // Does nothing if the weakly held engine or multicam service is gone.
        val e = engine ?: return
        val m   = multicam ?: return
        e.alertsService.backAlertInvalidate()
        // The main player is touched only when Chromecast is disconnected.
        if(chromecastService?.connectionState == ChromecastConnectionState.disconnected)
        {
            mediaPlayerService?.mute(true)

            // Reset on every start so a stale value cannot trigger a resume.
            wasPlaying = false
            // LIVE_SYNC streams are muted but never paused, so wasPlaying stays false and
            // playlistEnd will not call play.
            if (mediaPlayerService?.streamingType != StreamingType.LIVE_SYNC)
                if (mediaPlayerService?.state == State.PLAYING) { wasPlaying = true; mediaPlayerService?.pause() }
        }

        // Requires the view's context to be a FragmentActivity, or the cast throws
        // ClassCastException.
        playlist = DivaEngineMulticamPlaylist(e, m.videoDatas, context as FragmentActivity)
        playlist?.play()
    }

    fun playlistEnd()
    {
        playlist?.dispose()
        playlist = null
        if(chromecastService?.connectionState == ChromecastConnectionState.disconnected)
        {
            mediaPlayerService?.mute(false)
            // Playback resumes only if playlistStart paused it and entitlementService reports no
            // heartbeat error.
            if(wasPlaying) if(entitlementService?.heartBeatError == null) mediaPlayerService?.play()
        }
    }

    init {
        this.visibility = View.GONE
        // Starting at alpha 0 lets the first fade-in animate from fully transparent.
        this.alpha = 0F
    }

    override fun dispose() {
        super.dispose()
        // Removing the subscription stops mode changes from starting or ending playlists after
        // dispose.
        multicam?.multicamModeChanged?.removeSubscriptions(this)
        multicam = null
        playlist?.dispose()
        playlist = null
        entitlementService = null
        mediaPlayerService = null
        engine = null
    }
}
