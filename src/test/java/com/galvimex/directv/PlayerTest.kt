/*
 * Drives the video player through Robolectric against StandInServer. Each test opens a video id
 * with openPlayer and takes the fragment's engine. The engine's services share one loaded video:
 * videoDataService, settingsService, retryService and mediaPlayerService. So the tests change
 * settings or load a source, complete the retry event, and then wait on the player's state instead
 * of stepping the player themselves.
 */
package com.galvimex.directv

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StreamingType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    @Before
    fun newUser() {
        // storeConfig runs with an empty block before StandInServer.start, so each test begins
        // from an unmodified stored config before any request is made.
        storeConfig { }
        StandInServer.start()
    }

    @Test
    fun opensAndPlaysAVideoFromItsSettingsAndVideoData() {
        // openPlayer returns the fragment, and its engine is nullable; !! fails the test at once
        // if the player never built one.
        val engine = openPlayer("9102").engine!!
        assertEquals("Zona de gol en vivo", engine.videoDataService.videoData.title)
        assertEquals("Ir al vivo", engine.vocabularyService.getTranslation("diva_go_live"))
        // the first source of the settings' priority, its playlist read through its token: live, at its edge
        val player = engine.mediaPlayerService
        assertEquals("HLS", engine.videoDataService.videoData.preferredVideoSource.name)
        assertTrue(player.basicPlayer.player.isCurrentWindowDynamic)
        // Both parts must hold together: the streaming type marks the live edge, and a positive
        // untrimmed duration shows the live window has been read.
        waitFor("live edge") { player.streamingType == StreamingType.LIVE_SYNC && player.durationUntrimmed > 0 }
        // the video data is asked again every pollingInterval
        val shown = engine.videoDataService.videoData
        // Idles the main looper for 31 seconds, which is past the polling interval, so a scheduled
        // refetch can run. The identity check (!==) then proves a new videoData object replaced
        // the old one, even if its content is equal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor("video data polled") { engine.videoDataService.videoData !== shown }
    }

    @Test
    fun aClipPlaysEachOfItsSourcesAndReportsItsDuration() {
        val engine = openPlayer("5101").engine!!
        val player = engine.mediaPlayerService
        waitFor("the playlist's duration") { player.duration == 180_000L }
        assertEquals(StreamingType.ON_DEMAND, player.streamingType)
        val video = engine.settingsService.settingData.video
        // The new priority only takes effect once retryEvent completes. The wait then expects the
        // MP4 source to play with a duration of 0, which tells it apart from the playlist's
        // 180_000 ms.
        video.videoPlatformsPriority = listOf("SS", "MP4", "HLS")
        engine.retryService.retryEvent.complete()
        waitFor("the MP4 playing, its length unknown") { player.state == State.PLAYING && player.duration == 0L }
        // With DASH first, the manifest gives back the same 180_000 ms as the playlist did, and
        // the state must be PLAYING again.
        video.videoPlatformsPriority = listOf("DASH", "MP4")
        engine.retryService.retryEvent.complete()
        waitFor("the DASH manifest's duration") { player.state == State.PLAYING && player.duration == 180_000L }
    }

    @Test
    fun aRefusedTokenShowsTheErrorAndARetryPlaysAgain() {
        val fragment = openPlayer("5101")
        val engine = fragment.engine!!
        val player = engine.mediaPlayerService
        val source = engine.videoDataService.videoData.preferredVideoSource
        // Loads the clip's own source with a token query appended. The error popup and a retry
        // count of 1 that follow show that this token was refused.
        player.load(source.uri + "?hdnts=st=0~exp=4102444800~acl=/*~hmac=00", source.format, null, StreamingType.ON_DEMAND)
        val error = fragment.requireView().findViewById<View>(R.id.error_popup)!!
        waitFor("error shown") { error.isShown }
        assertEquals(engine.vocabularyService.getTranslation("diva_video_error"), error.findViewById<TextView>(R.id.message)!!.text.toString())
        // attemptCurrent at 1 means exactly one retry has begun. The final wait expects that retry
        // to play again, with the popup hidden.
        assertEquals(1, engine.retryService.attemptCurrent)
        waitFor("played again with a new token") { player.state == State.PLAYING && !error.isShown }
    }
}
