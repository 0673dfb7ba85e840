/*
 * Robolectric tests that load the served init config, open the home, videos and live screens, and
 * check which placements their BannerAdViews request and that none is filled. Each test starts
 * from a cleared config with StandInServer running.
 */
package com.galvimex.directv

import androidx.recyclerview.widget.RecyclerView
import com.appnexus.opensdk.BannerAdView
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.home.AdItemATF
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.home.HomeNewsListFragment
import com.galvimex.directv.ui.live.LiveActivity
import com.galvimex.directv.ui.video.VideosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Before
    fun newUser() {
        // Clears the config PreferenceUtils keeps in memory, so one stored by an earlier test
        // can't leak in.
        forgetConfig()
        StandInServer.start()
    }

    @Test
    fun homeAsksForTheServedPlacementsAndShowsNoAd() {
        // the served config names the home placements
        DirectvApi.initApiManager.getInitConfig().blockingGet()
        val home = launch(HomeActivity::class.java)
        var list: HomeNewsListFragment? = null
        waitFor("news with their ads") {
            // Only a resumed HomeNewsListFragment counts, and the wait ends once its adapter holds
            // an AdItemATF row.
            list = home.supportFragmentManager.fragments.filterIsInstance<HomeNewsListFragment>().firstOrNull { it.isResumed }
            list?.adapter?.data?.any { it is AdItemATF } == true
        }
        val recycler = list!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        fun banners() = allViews(home.window.decorView).filterIsInstance<BannerAdView>()
        // Rows are bound only when laid out, so each round lays out the recycler before looking
        // for the top banner.
        waitFor("ad rows shown") { layOut(recycler); banners().any { it.placementID == "dtv_home_top" } }

        val banners = banners()
        // Null ids and the box placement are removed and duplicates collapse in the set, so
        // exactly the top and bottom placements must remain.
        assertEquals(setOf("dtv_home_top", "dtv_home_bottom"), banners.map { it.placementID }.toSet() - setOf(null, "dtv_home_box"))
        // the ad SDK's stand-in fills none
        assertTrue(banners.all { it.childCount == 0 })
    }

    @Test
    fun videosAndLiveAskForTheirServedPlacements() {
        DirectvApi.initApiManager.getInitConfig().blockingGet()
        val videos = launch(VideosActivity::class.java)
        waitFor("the videos' banner") {
            layOut(videos.window.decorView)
            allViews(videos.window.decorView).filterIsInstance<BannerAdView>().any { it.placementID == "dtv_videos_top" }
        }
        // the live screen asks for its interstitial, which the stand-in can't fill
        ShadowLog.clear()
        launch(LiveActivity::class.java)
        waitFor("the live interstitial's request") { ShadowLog.getLogsForTag("onAdRequestFailed").isNotEmpty() }
    }
}
