/*
 * Covers the video paths: the paged clips list filtered by country, playback in the player screen
 * with ad slots from the config, refusal of held or unknown videos, and the availableFor rule.
 * clips() polls the resumed VideoListFragment until its adapter holds a given number of Video
 * items and returns them. Each test first stores the config, starts StandInServer and rebuilds the
 * API managers.
 */
package com.galvimex.directv

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.bitmovin.player.PlayerView
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.model.video.Video
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.video.VideoListFragment
import com.galvimex.directv.ui.video.VideosActivity
import com.galvimex.directv.ui.video.detail.BitmovinActivity
import com.galvimex.directv.ui.video.detail.VideoAnalyticsParams
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.isAvailableFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class VideoTest {

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
        newApiManagers()
    }

    private fun clips(activity: FragmentActivity, count: Int): Pair<VideoListFragment, List<Video>> {
        var list: VideoListFragment? = null
        waitFor("$count clips") {
            list = activity.supportFragmentManager.fragments.filterIsInstance<VideoListFragment>().firstOrNull { it.isResumed }
            // Counts only Video entries, since the adapter's data can hold other kinds of rows.
            list?.adapter?.data?.count { it is Video } == count
        }
        // Returns the fragment together with its Video entries, leaving out any other rows.
        return list!! to list!!.adapter.data.filterIsInstance<Video>()
    }

    @Test
    fun videosListsTheClipsPageByPageForTheCountryAndPlaysOne() {
        // Home refreshes the config, which brings the ad slots
        launch(HomeActivity::class.java)
        val videos = launch(VideosActivity::class.java)
        // 30 clips, then the rest on scrolling; the clips only for Argentina stay out
        val (list, page1) = clips(videos, 30)
        assertEquals("Los goles de la fecha 1", page1.first().headLine)
        // Laying the list out very tall brings its end into view, which makes it load the next
        // page.
        layOut(list.recyclerView, height = 40000)
        // The test then waits until three more clips arrive after the first 30.
        val (_, all) = clips(videos, 33)
        assertTrue(all.none { it.availableFor == listOf("AR") })

        clickable(findText(list.recyclerView, "Los goles de la fecha 1")).performClick()
        val intent = shadowOf(videos).nextStartedActivity
        assertEquals(BitmovinActivity::class.java.name, intent.component!!.className)

        // the video screen loads the clip's details and plays them, with the config's three ad slots
        val screen = launch(BitmovinActivity::class.java, intent)
        val view = screen.requireViewById<PlayerView>(R.id.bitmovinPlayerView)
        // The player is attached only after the clip's details load, so the test waits for it.
        waitFor("player") { view.player != null }
        val player = view.player!!
        assertEquals("http://localhost:8090/media/5101.m3u8", player.source!!.config.url)
        assertEquals("Los goles de la fecha 1", player.source!!.config.title)
        assertTrue(player.isPlaying)
        val slots = player.config.advertisingConfig!!.schedule
        // The ad positions are a pre-roll, one at 10% of the clip and a post-roll, in that order.
        assertEquals(listOf("pre", "10%", "post"), slots.map { it.position })
        val preroll = Uri.parse(slots[0].sources[0].tag)
        // The pre-roll ad tag carries the clip id and the client type as query parameters.
        assertEquals("5101", preroll.getQueryParameter("kw_assetID"))
        assertEquals("no_client", preroll.getQueryParameter("kw_clientType"))
        assertEquals(VideoAnalyticsParams.Section.CLIPS.analytics, preroll.getQueryParameter("kw_videoContentType"))
        assertEquals("Los goles de la fecha 1", screen.bitmovinAnalyticsConfig.title)
    }

    @Test
    fun aHeldOrUnknownVideoClosesItsScreen() {
        // a replay for a guest: the server refuses it without a subscriber's token
        val held = launch(BitmovinActivity::class.java, BitmovinActivity.getEventLaunchIntent(DirectvApi.context, "5201"))
        // On refusal the screen finishes itself, shows the login-failure text as a toast, and
        // never attaches a player.
        waitFor("refusal") { held.isFinishing }
        assertEquals(held.getString(R.string.login_error_login_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(null, held.requireViewById<PlayerView>(R.id.bitmovinPlayerView).player)

        // An id the server does not know also closes the screen.
        val unknown = launch(BitmovinActivity::class.java, BitmovinActivity.getVideoLaunchIntent(DirectvApi.context, "1"))
        waitFor("refusal") { unknown.isFinishing }
    }

    @Test
    fun aVideoIsAvailableForEveryoneItsListNamesOrNoList() {
        val gson = com.galvimex.directv.api.perform.PerformApiManager.GSON
        // Builds a Video with ID 1 from JSON, splicing the given availableFor fragment in after
        // it; video("") omits the field entirely.
        fun video(availableFor: String) = gson.fromJson("{\"ID\":1$availableFor}", Video::class.java)
        // No list, or a list holding ALL, admits any country code, even a blank one. Otherwise the
        // country must be in the list, matched without regard to case, so "ar" admits AR.
        assertTrue(video("").isAvailableFor("CO"))
        assertTrue(video(",\"availableFor\":[\"ALL\"]").isAvailableFor(""))
        assertTrue(video(",\"availableFor\":[\"ar\",\"CO\"]").isAvailableFor("AR"))
        assertFalse(video(",\"availableFor\":[\"AR\"]").isAvailableFor("CO"))
        PreferenceUtils.saveCountryCode("AR")
        // With the saved country AR, page 2 of the clips must include clip 5140.
        assertTrue(DirectvApi.directvApiManager.getVideos("clips", 2, 30).blockingGet().any { it.id == 5140 })
    }
}
