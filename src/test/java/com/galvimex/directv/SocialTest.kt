/*
 * Drives the social screen under Robolectric against StandInServer. It checks the tab titles,
 * waits until the visible page's adapter holds the expected number of posts, scrolls to load the
 * rest, switches to one network's tab and taps a post to open the web screen. Setup stores the
 * config and starts the server before each test. shown() polls the fragment manager, so each
 * assertion follows a wait rather than a fixed delay.
 */
package com.galvimex.directv

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.model.social.SocialFeed
import com.galvimex.directv.ui.social.SocialActivity
import com.galvimex.directv.ui.social.SocialFragment
import com.galvimex.directv.ui.web.WebActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SocialTest {

    @Before
    fun newUser() {
        // the bundled config, as the splash stores it
        storeConfig { }
        StandInServer.start()
    }

    /**
     * Polls until the fragment that is resumed and has a visible hint holds exactly count posts.
     * Returns that fragment and a copy of its posts made by toList(), so later loads into the same
     * adapter do not change the list being compared.
     */
    private fun shown(social: SocialActivity, count: Int): Pair<SocialFragment, List<SocialFeed>> {
        var page: SocialFragment? = null
        waitFor("$count posts") {
            page = social.supportFragmentManager.fragments.filterIsInstance<SocialFragment>().firstOrNull { it.isResumed && it.userVisibleHint }
            page?.adapter?.data?.size == count
        }
        return page!! to page!!.adapter.data.toList()
    }

    @Test
    fun theTabsPageThroughTheirNetworksAndALinkOpensTheWebScreen() {
        val social = launch(SocialActivity::class.java)
        val tabs = social.findViewById<TabLayout>(R.id.tabLayout)!!
        // Titles are upper-cased before comparing, so the check holds whatever case the tab labels
        // use.
        assertEquals(listOf("TODAS", "FACEBOOK", "TWITTER"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString().uppercase() })

        // all networks: 30 of the 40 posts, newest first, then the last 10 at the end of the list
        val (all, first) = shown(social, 30)
        assertEquals(setOf("twitter", "facebook", "instagram"), first.map { it.getSocialType() }.toSet())
        val recycler = all.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        layOut(recycler)
        // Scrolling to position 29, the last of the 30 loaded posts, with a layout pass before and
        // after, is what makes the list ask for its next page. The first 30 must then stay in
        // place at the front.
        recycler.scrollToPosition(29)
        layOut(recycler)
        assertEquals(first, shown(social, 40).second.take(30))

        // the Facebook tab: its 13 posts only
        social.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        val (facebook, posts) = shown(social, 13)
        assertEquals(setOf("facebook"), posts.map { it.getSocialType() }.toSet())

        // a post opens its link in the web screen
        facebook.adapter.itemClickListener!!(social, facebook.adapter.createViewHolder(recycler, 0), 0)
        val web = shadowOf(social).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        launch(WebActivity::class.java, web)
    }
}
