package com.galvimex.directv

import androidx.recyclerview.widget.RecyclerView
import com.appnexus.opensdk.BannerAdView
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.home.AdItemATF
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.home.HomeNewsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Before
    fun newUser() {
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
            list = home.supportFragmentManager.fragments.filterIsInstance<HomeNewsListFragment>().firstOrNull { it.isResumed }
            list?.adapter?.data?.any { it is AdItemATF } == true
        }
        val recycler = list!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        fun banners() = allViews(home.window.decorView).filterIsInstance<BannerAdView>()
        waitFor("ad rows shown") { layOut(recycler); banners().any { it.placementID == "dtv_home_top" } }

        val banners = banners()
        assertEquals(setOf("dtv_home_top", "dtv_home_bottom"), banners.map { it.placementID }.toSet() - setOf(null, "dtv_home_box"))
        // the ad SDK's stand-in fills none
        assertTrue(banners.all { it.childCount == 0 })
    }
}
