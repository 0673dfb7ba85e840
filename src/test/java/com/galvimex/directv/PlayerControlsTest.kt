/*
 * Robolectric tests of the control layer in DivaFragment for videos opened with openPlayer: play
 * and pause, 10-second seeks, dragging the seek bar, the back button, going back to live, the
 * settings panel's audio track and bitrate caps, the help wizard, and time formatting. The helpers
 * run virtual time on the main looper by hand. showControls shows the layer and then idles 500 ms.
 * tap asserts that a view is shown with a size, clicks it and idles 300 ms. Player state changes
 * arrive later, so most checks poll with waitFor.
 */
package com.galvimex.directv

import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.ui.BaseControlsView
import com.renrovo.divaandroidlib.ui.ChapterElementView
import com.renrovo.divaandroidlib.ui.DivaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import java.time.Duration
import com.renrovo.divaandroidlib.utils.DivaStrings
import com.renrovo.divaandroidlib.utils.TimeSpan

@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
    }

    /**
     * The !! fails the test at once when the id is absent from the fragment's view.
     */
    private fun DivaFragment.view(id: Int): View = requireView().findViewById<View>(id)!!

    /**
     * The 500 ms idle lets the show step settle before views are read.
     */
    private fun DivaFragment.showControls() {
        playerWrapper!!.controlsLayer!!.show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Taps [view]: it must show, with a size. */
    private fun tap(view: View) {
        // performClick would fire even on a hidden or zero-size view, so this check keeps taps to
        // what a user could reach.
        assertTrue("$view shows", view.isShown && view.width > 0 && view.height > 0)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun theControlsPlayPauseSeekAndTellTheTimeOfAClip() {
        val fragment = openPlayer("5101")
        val player = fragment.engine!!.mediaPlayerService
        // 180 000 ms is the clip's 3 minutes.
        waitFor("duration") { player.duration == 180_000L }
        fragment.showControls()
        val header = fragment.view(R.id.control_header)
        findText(header, fragment.engine!!.videoDataService.videoData.title!!)
        // the time line spans the current chapter: the push engine's four chapters split the clip's 3 minutes
        waitFor("chapters") { fragment.engine!!.chaptersService.chapters.size == 4 }
        // 180 000 ms over 4 chapters is 45 000 ms, so a chapter's total reads 00:45.
        assertTrue((fragment.view(R.id.totalTime) as TextView).text.endsWith("00:45"))

        // The click is taken by the button's parent container, so that is what gets tapped.
        val playPause = fragment.view(R.id.play_pause_button).parent as View
        tap(playPause)
        waitFor("paused") { player.state == State.PAUSED }
        tap(playPause)
        waitFor("playing") { player.state == State.PLAYING }

        val before = player.currentTime
        tap(fragment.view(R.id.seek_next_container))
        // Forward must reach at least 10 000 ms past the start; back only needs to fall below that
        // mark, since playback keeps running.
        waitFor("10 s later") { player.currentTime >= before + 10_000 }
        tap(fragment.view(R.id.seek_prev_container))
        waitFor("10 s back") { player.currentTime < before + 10_000 }
        assertEquals("10", (fragment.view(R.id.seek_next_text) as TextView).text.toString())

        // dragging the seek bar's handle to the middle of its bar seeks half way through the chapter
        fragment.showControls()
        val handle = fragment.view(R.id.handleContainer)
        assertTrue(handle.isShown && handle.width > 0)
        // Half the bar's width; the handle goes down at its own x, then moves and lifts there.
        val middle = fragment.view(R.id.barContainer).width / 2f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to handle.x, MotionEvent.ACTION_MOVE to middle, MotionEvent.ACTION_UP to middle))
            handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        // Half of a 45 s chapter is 22 500 ms; the window allows for playback going on during the
        // drag.
        waitFor("half way") { player.currentTime in 21_000L..27_000L }

        tap(fragment.view(R.id.back_button))
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun aPlayerViewRebuiltWhilePlayingHidesItsControlsAndAChapterRowLetGoNoLongerFollowsTheScreen() {
        val fragment = openPlayer("5101")
        val engine = fragment.engine!!
        // Maximized and left playing for 5 s of looper time, the controls must have hidden by
        // themselves.
        fragment.maximize()
        val controls = fragment.playerWrapper!!.controlsLayer!!
        assertEquals(State.PLAYING, engine.mediaPlayerService.state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(BaseControlsView.VisibilityState.DISAPPEARED, controls.getVisibilityState())

        // The row is initialized and then disposed. A later landscape change must leave its
        // padding as it was, showing it no longer follows configuration changes.
        val row = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.chapter_element, null) as ChapterElementView
        row.initializeComponents(engine)
        row.disposeComponents()
        val padding = row.paddingLeft
        engine.activityService.configurationChanged().complete(Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals(padding, row.paddingLeft)
    }

    @Test
    fun timesOfTwelveHoursOrMoreKeepTheirHoursAndAFractionIsOfASecond() {
        // 12 h is 43 200 000 ms, and it formats with its hours kept, not wrapped.
        assertEquals("12:00:00", DivaStrings.toTime(12 * 3_600_000L))
        assertEquals(43_200_000L, TimeSpan.parse("12:00:00", false).toMilliseconds())
        // A fraction is of a second: "30.5" is 30 500 ms.
        assertEquals(30_500L, TimeSpan.parse("30.5", false).toMilliseconds())
    }

    @Test
    fun aLiveVideoLeftBehindGoesBackToLive() {
        val fragment = openPlayer("9102")
        val player = fragment.engine!!.mediaPlayerService
        // At the live edge the live bar shows and the label reads "En vivo".
        waitFor("at the live edge") { player.streamingType == StreamingType.LIVE_SYNC }
        fragment.showControls()
        val label = fragment.view(R.id.switchLiveStateLabel) as TextView
        assertTrue(fragment.view(R.id.control_bar_live).isShown)
        assertEquals("En vivo", label.text.toString())

        // Paused for 45 s of looper time, the stream falls behind live and the label turns to "Ir
        // al vivo".
        tap(fragment.view(R.id.play_pause_button).parent as View)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45))
        waitFor("behind live") { player.streamingType == StreamingType.LIVE_ASYNC }
        fragment.showControls()
        assertEquals("Ir al vivo", label.text.toString())
        tap(fragment.view(R.id.switchLiveState))
        // Tapping the switch must both return to the live edge and resume playing.
        waitFor("live again") { player.streamingType == StreamingType.LIVE_SYNC && player.state == State.PLAYING }
    }

    @Test
    fun theSettingsPanelSavesTheAudioTrackAndTheBitrateCapsReachThePlayer() {
        val fragment = openPlayer("5101")
        val engine = fragment.engine!!
        fragment.showControls()
        tap(fragment.view(R.id.settings_button))
        val settings = fragment.view(R.id.settings_view)
        waitFor("settings open") { settings.isShown && settings.alpha > 0.8f }
        findText(settings, "Español")
        // The English row's parent takes the tap. The choice must be saved in the
        // "divapreferences" preferences and also set on the player.
        tap(findText(settings, "English").parent as View)
        val english = engine.videoDataService.videoData.audioTracks.first { it.displayName == "English" }.value
        val saved = fragment.requireContext().getSharedPreferences("divapreferences", Context.MODE_PRIVATE)
        assertEquals(english, saved.getString("preferredAudioTrackName", null))
        assertEquals(english, engine.mediaPlayerService.basicPlayer.audioTrack)
        // The caps are read in the order max, min, starting.
        assertEquals(listOf(2500, 300, 800), engine.mediaPlayerService.basicPlayer.run { listOf(maxBitrateKbps, minBitrateKbps, startingBitrateKbps) })

        tap(fragment.view(R.id.settings_header_close_container))
        waitFor("settings closed") { !settings.isShown }
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    fun theHelpWizardOpensOnceByItselfAndAgainFromTheSettings() {
        val fragment = openPlayer("5101")
        val wizard = fragment.view(R.id.wizard_view)
        // its hints need something to point at: the timeline's opener, which the push engine's timeline turns on
        waitFor("the wizard opened by itself") { wizard.isShown && wizard.alpha == 1f }
        assertEquals("Tocá para ver las jugadas", (fragment.view(R.id.wizard_bottomHint_text) as TextView).text.toString())
        val saved = fragment.requireContext().getSharedPreferences("divapreferences", Context.MODE_PRIVATE)
        // The saved flag is what lets the wizard open by itself only once.
        assertTrue(saved.getBoolean("diva_wizard_seen", false))
        // A touch down anywhere on the wizard closes it.
        wizard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        waitFor("the wizard closed") { !wizard.isShown }

        fragment.showControls()
        tap(fragment.view(R.id.settings_button))
        // The help entry in settings reopens the wizard and closes the settings panel.
        tap(findText(fragment.view(R.id.settings_view), "Ayuda").parent as View)
        waitFor("the wizard opened from the settings") { wizard.isShown && !fragment.view(R.id.settings_view).isShown }
    }
}
