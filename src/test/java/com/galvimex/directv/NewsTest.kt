/*
 * Drives the news screens under Robolectric against StandInServer: the phone home's paged list, an
 * article's pager with its share and photo actions, the sport and league pages, the tablet right
 * bar, and News date formatting. Most tests launch an activity and then call newsShown. It
 * searches the activity's whole fragment tree for a resumed HomeNewsListFragment and polls until
 * that list's adapter holds the expected number of News items. Taps go through the list's
 * itemClickListener or a view's performClick. The resulting intent is read with Robolectric's
 * shadowOf(...).nextStartedActivity and launched to reach the next screen.
 */
package com.galvimex.directv

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.model.media.Picture
import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.SportDetailsActivity
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.home.HomeNewsListFragment
import com.galvimex.directv.ui.home.tablet.HomeRightBarPagerAdapter
import com.galvimex.directv.ui.home.tablet.HomeRightBarPagerFragment
import com.galvimex.directv.ui.home.tablet.HomeTabletActivity
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.media.PhotoDetailsActivity
import com.galvimex.directv.ui.news.NewsDetailsActivity
import com.galvimex.directv.api.DirectvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    /**
     * Runs before each test, so every test starts with the stored config and a running
     * StandInServer.
     */
    @Before
    fun newUser() {
        // the bundled config, as the splash stores it
        storeConfig { }
        StandInServer.start()
    }

    /**
     * Flattens the fragment tree depth first, each fragment before its children from
     * childFragmentManager, so lists nested inside pagers are found too. For example, an activity
     * holding A, where A holds B and C, gives [A, B, C].
     */
    private fun allFragments(activity: FragmentActivity): List<Fragment> {
        fun below(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + below(it.childFragmentManager.fragments) }
        return below(activity.supportFragmentManager.fragments)
    }

    /** The news shown by the first resumed news list of [activity], once it has [count]. */
    private fun newsShown(activity: FragmentActivity, count: Int): Pair<HomeNewsListFragment, List<News>> {
        // Reassigned on every poll, so when waitFor returns it holds the list that met the count.
        // The !! below holds because a null list makes the size check null == count, which is
        // false.
        var list: HomeNewsListFragment? = null
        waitFor("$count news") {
            // Only a resumed list counts, so lists on pages that are not resumed are skipped.
            list = allFragments(activity).filterIsInstance<HomeNewsListFragment>().firstOrNull { it.isResumed }
            // Only News entries are counted; any other items in the adapter's data are left out by
            // filterIsInstance.
            list?.adapter?.data?.filterIsInstance<News>()?.size == count
        }
        return list!! to list!!.adapter.data.filterIsInstance<News>()
    }

    @Test
    fun homeListsTheNewsPageByPageAndOpensAnArticleToShareAndItsPhoto() {
        val home = launch(HomeActivity::class.java)
        // "Todos": the first page of 30 of the 34 news, newest first
        val (list, page1) = newsShown(home, 30)
        // sortedByDescending is stable, so this equality holds only if the page is already in
        // non-increasing date order.
        assertEquals(page1.sortedByDescending { it.date }, page1)
        assertTrue(page1.map { it.sportName }.toSet().size > 5)
        // scrolling to the end asks for the next page, which brings the last 4
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The first layout gives the recycler a size and rows; the one after scrolling binds the
        // last rows, after which newsShown waits for all 34.
        layOut(recycler)
        recycler.scrollToPosition(list.adapter.itemCount - 1)
        layOut(recycler)
        val (_, all) = newsShown(home, 34)
        // The second page is appended: the first 30 stay the same and in the same order.
        assertEquals(page1, all.take(30))

        // an article opens in the pager of the news around it
        val position = list.adapter.data.indexOf(page1[2])
        // Calls the click handler directly with a fresh holder of that row's view type, instead of
        // tapping a laid-out row.
        list.itemClickListener(home, list.adapter.createViewHolder(recycler, list.adapter.getItemViewType(position)), position)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(NewsDetailsActivity::class.java.name, intent.component?.className)
        val article = launch(NewsDetailsActivity::class.java, intent)
        waitFor("article shown") { findTextOrNull(article.window.decorView, page1[2].headLine!!) != null }
        // Item 2 of the pager is the tapped third news, page1[2].
        assertEquals(2, article.findViewById<ViewPager>(R.id.pager)!!.currentItem)

        // the page's bound layout: NewsDetailsFragment inflates it after its base's copy
        val page = allFragments(article).first { it.isResumed && it.view?.findViewById<View>(R.id.share) != null }.requireView()
        // Takes the last view with the id because, as noted above, the layout holds two views with
        // it and the bound one comes second.
        fun bound(id: Int) = allViews(page).last { it.id == id }
        // the article's text, with the ad box after its first paragraph (the ad SDK's stand-in fills none)
        val html = shadowOf(bound(R.id.webview) as android.webkit.WebView).lastLoadDataWithBaseURL.data
        // The lazy match captures each paragraph's inner text separately; the checks below use the
        // first two.
        val paragraphs = Regex("<p>(.*?)</p>").findAll(page1[2].text!!).map { it.groupValues[1] }.toList()
        val box = html.indexOf("<div id=\"apn_ad_slot\">")
        // The first paragraph must sit before the ad box and the second after it.
        assertTrue(html.indexOf(paragraphs[0]) in 0 until box)
        assertTrue(box < html.indexOf(paragraphs[1]))
        bound(R.id.share).performClick()
        val share = shadowOf(article).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share is a chooser that wraps the real intent in EXTRA_INTENT, and that intent's
        // text carries the article's link.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(page1[2].link!!))

        bound(R.id.image).performClick()
        val photos = shadowOf(article).nextStartedActivity
        assertEquals(PhotoDetailsActivity::class.java.name, photos.component?.className)
        // the gallery of the article's one picture
        val gallery = launch(PhotoDetailsActivity::class.java, photos)
        // The photo intent's EXTRA_DATA list holds exactly one Picture, whose src is the article's
        // image.
        assertEquals(listOf(page1[2].image), photos.getParcelableArrayListExtra<Picture>(PhotoDetailsActivity.EXTRA_DATA)!!.map { it.src })
        assertTrue(findTextOrNull(gallery.window.decorView, "1 / 1") != null)
    }

    @Test
    fun aNewsDateIsItsOwnDayWestOfUtcAndMayBeMissing() {
        // the device's zone, west of UTC: the feed's day still shows as the news' day
        News.dateFormatOutput.timeZone = TimeZone.getTimeZone("America/Bogota")
        // Only the output format's zone is set here. A feed time of 10:00 on the 3rd must still
        // print as day 03.
        assertTrue(News(date = "2020-05-03T10:00:00").getFormattedDate().startsWith("03 "))
        // a news without a date shows the epoch's day
        assertTrue(News(date = null).getFormattedDate().startsWith("01 "))
    }

    @Test
    fun sportAndLeaguePagesListTheirOwnNews() {
        // Opens the sport page for the id "tennis"; its list must show 3 news, all of sport Tenis.
        val tennis = launch(SportDetailsActivity::class.java, SportDetailsActivity.getLaunchIntent(DirectvApi.context, "tennis"))
        assertEquals(setOf("Tenis"), newsShown(tennis, 3).second.map { it.sportName }.toSet())

        // The !! requires the stored config to hold an "nba" item; the league page built from it
        // shows 4 news, all of competition NBA.
        val nba = DirectvApi.config.getSportItemById("nba")!!
        val league = launch(LeagueDetailActivity::class.java, LeagueDetailActivity.getLaunchIntent(DirectvApi.context, nba))
        assertEquals(setOf("NBA"), newsShown(league, 4).second.map { it.competitionName }.toSet())
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h600dp-land")
    fun theTabletHomeShowsAnArticleBesideTheNewsInItsRightBar() {
        val home = launch(HomeTabletActivity::class.java)
        val (list, news) = newsShown(home, 30)
        // Clicks the first row directly, as in the phone test.
        list.itemClickListener(home, list.adapter.createViewHolder(list.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!, list.adapter.getItemViewType(0)), 0)
        // On the tablet the article opens inside the same activity, so the test waits for its
        // headline in the home window rather than for a started activity.
        waitFor("article beside the list") { findTextOrNull(home.window.decorView, news[0].headLine!!) is android.widget.TextView }
        val rightBar = allFragments(home).filterIsInstance<HomeRightBarPagerFragment>().single()
        val rightPages = rightBar.requireView().findViewById<ViewPager>(R.id.pager)!!.adapter as HomeRightBarPagerAdapter
        // getFragment(1) can be missing or another type before the pager builds it; the safe cast
        // keeps polling until page 1 is a news list holding the same news as the main list.
        waitFor("news in the right bar") { (rightPages.getFragment(1) as? HomeNewsListFragment)?.adapter?.data?.filterIsInstance<News>() == news }
        assertEquals(home.getString(R.string.home_tab_news), rightPages.getPageTitle(1))
        // the right bar shows that list: the tapped article's row is on screen, its headline whole
        val rightList = rightPages.getFragment(1)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // A frame is drawn on every poll. getGlobalVisibleRect is false when nothing of the row
        // shows, and a visible height equal to the view's height means the headline is not
        // clipped.
        waitFor("the right bar's rows") { drawFrame(home.window.decorView); findTextOrNull(rightList, news[0].headLine!!)?.let { val shown = android.graphics.Rect(); it.getGlobalVisibleRect(shown) && shown.height() == it.height } == true }
    }
}
