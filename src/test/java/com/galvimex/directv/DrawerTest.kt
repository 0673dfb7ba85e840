/*
 * Checks that Home's navigation drawer and toolbar start the expected activities. Each test starts
 * from storeConfig with an empty block and a running StandInServer. opens asserts an intent's
 * target class, launches that activity from the intent and checks it is not finishing. The main
 * test reaches Settings by a real touch on the drawer's settings button, goes through each menu
 * item via home.onMenuClicked with the drawer opened then closed, opens a league from football's
 * second-level list, follows the Valora link, and closes the drawer from VideosActivity without
 * starting anything.
 */
package com.galvimex.directv

import android.app.Activity
import android.content.Intent
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.ui.SportDetailsActivity
import com.galvimex.directv.ui.favorites.FavoritesSetUpActivity
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.live.LiveActivity
import com.galvimex.directv.ui.matchcenter.MatchCenterActivity
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.menu.MenuAdapter
import com.galvimex.directv.ui.menu.MenuFragment
import com.galvimex.directv.ui.settings.SettingsActivity
import com.galvimex.directv.ui.settings.SetupAlertsActivity
import com.galvimex.directv.ui.social.SocialActivity
import com.galvimex.directv.ui.video.VideosActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    @Before
    fun newUser() {
        // the bundled config, as the splash stores it
        storeConfig { }
        StandInServer.start()
    }

    /** Asserts that [intent] is for [screen], and opens it. */
    private fun opens(screen: Class<out Activity>, intent: Intent?): Activity {
        // With no started activity the intent is null; the ?. calls then yield null and the
        // assertion fails instead of throwing.
        assertEquals(screen.name, intent?.component?.className)
        // Launching from the intent itself gives the screen the extras the drawer put in it.
        val opened = launch(screen, intent)
        waitFor("${screen.simpleName} running") { true }
        // A screen that finishes itself while being created fails here.
        assertEquals(false, opened.isFinishing)
        return opened
    }

    @Test
    fun everyDrawerItemOpensItsScreen() {
        val home = launch(HomeActivity::class.java)
        // The drawer's contents are the view of the fragment in R.id.menu_fragment; the later
        // steps search inside this view.
        val menu = home.supportFragmentManager.findFragmentById(R.id.menu_fragment)!!.requireView()
        // a finger tap on the drawer's settings button, at the foot of its list, opens Settings, and the alerts list behind it
        home.drawerLayout.openDrawer(GravityCompat.START, false)
        val list = menu.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The settings button is at the list's foot, so the list scrolls to its last position
        // before the button can be bound.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // The RecyclerView binds the last rows only after the scroll is laid out, so the button
        // may not exist at once.
        waitFor("the settings button") { list.findViewById<android.view.View>(R.id.settings) != null }
        // Goes through the window's touch dispatch rather than performClick, so the drawer's own
        // touch handling is exercised.
        touch(home.window.decorView, list.findViewById(R.id.settings)!!)
        home.drawerLayout.closeDrawer(GravityCompat.START, false)
        val settings = opens(SettingsActivity::class.java, shadowOf(home).nextStartedActivity)
        // clickable turns the text view into the row that takes the tap.
        clickable(findText(settings.window.decorView, "Administrar alertas")).performClick()
        // Settings starts SetupAlertsActivity itself; that screen is only checked by class, not
        // launched.
        assertEquals(SetupAlertsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)

        // Entries of other types are dropped, and items are keyed by menuId; if two items shared
        // an id the later one would win.
        val items = MenuFragment.buildMenuItems(home).filterIsInstance<MenuAdapter.MenuItem>().associateBy { it.menuId }
        // mapOf keeps insertion order, so the screens are visited in the order listed.
        val screens = mapOf(
            R.id.menu_live to LiveActivity::class.java,
            R.id.menu_match_center to MatchCenterActivity::class.java,
            R.id.menu_favorites to FavoritesSetUpActivity::class.java,
            R.id.menu_videos to VideosActivity::class.java,
            R.id.menu_social to SocialActivity::class.java,
            // sports with one league open it, the others their sport page
            R.id.menu_basketball to LeagueDetailActivity::class.java,
            R.id.menu_baseball to LeagueDetailActivity::class.java,
            R.id.menu_american_football to LeagueDetailActivity::class.java,
            R.id.menu_golf to LeagueDetailActivity::class.java,
            R.id.menu_tennis to SportDetailsActivity::class.java,
            R.id.menu_rugby to SportDetailsActivity::class.java,
        )
        // Each pass must consume exactly its own started activity, since nextStartedActivity pops
        // the oldest unread one and a leftover would be compared against the next screen.
        for ((id, screen) in screens) {
            home.drawerLayout.openDrawer(GravityCompat.START, false)
            // getValue throws NoSuchElementException if the drawer no longer builds an item with
            // this id.
            home.onMenuClicked(items.getValue(id))
            // the screen opens once the drawer has closed (Robolectric draws no animation frames)
            home.drawerLayout.closeDrawer(GravityCompat.START, false)
            opens(screen, shadowOf(home).nextStartedActivity)
        }

        // football has leagues: a tap shows them, and a league opens its page
        home.drawerLayout.openDrawer(GravityCompat.START, false)
        // The list is laid out so its rows exist as views before findText searches them.
        layOut(menu.findViewById<RecyclerView>(R.id.recycler_view)!!)
        clickable(findText(menu.findViewById<RecyclerView>(R.id.recycler_view)!!, home.getString(R.string.menu_football))).performClick()
        // The league list lives in a separate second-level panel of the menu view, not in the main
        // list.
        val leagues = menu.findViewById<android.view.View>(R.id.second_level)!!.findViewById<RecyclerView>(R.id.second_recycler_view)!!
        layOut(leagues)
        clickable(findText(leagues, "Liga MX")).performClick()
        opens(LeagueDetailActivity::class.java, nextActivity(home))

        // the Valora item leaves the app for its page
        home.drawerLayout.openDrawer(GravityCompat.START, false)
        // Valora starts no screen of the app; the started intent only carries a URL.
        home.onMenuClicked(items.getValue(R.id.menu_valora_football))
        // The started intent's data must be exactly LeagueDetailActivity.valoraUrl.
        assertEquals(LeagueDetailActivity.valoraUrl, shadowOf(home).nextStartedActivity.dataString)

        // in another screen, a tap on the drawer's close button closes it and opens nothing
        val videos = launch(VideosActivity::class.java)
        // Starts left from launching VideosActivity are cleared, so the null check at the end sees
        // only what the close button started.
        shadowOf(videos).clearNextStartedActivities()
        videos.drawerLayout.openDrawer(GravityCompat.START, false)
        // The wait ensures the drawer counts as open before the close button is touched.
        waitFor("the drawer open") { videos.drawerLayout.isDrawerOpen(GravityCompat.START) }
        touch(videos.window.decorView, videos.supportFragmentManager.findFragmentById(R.id.menu_fragment)!!.requireView().findViewById(R.id.close)!!)
        // A frame is drawn on each poll so the drawer's close gets frames to advance on.
        waitFor("the drawer closed") { drawFrame(videos.window.decorView); !videos.drawerLayout.isDrawerOpen(GravityCompat.START) }
        // Null means the close button started no activity.
        assertEquals(null, shadowOf(videos).nextStartedActivity)
    }

    @Test
    fun theToolbarOpensLiveAndMatchCenter() {
        val home = launch(HomeActivity::class.java)
        // The toolbar's live videos button must start LiveActivity.
        home.findViewById<android.view.View>(R.id.btn_live_videos)!!.performClick()
        opens(LiveActivity::class.java, shadowOf(home).nextStartedActivity)
        // The live matches button starts MatchCenterActivity, checked after the first start has
        // been consumed.
        home.findViewById<android.view.View>(R.id.btn_live_matches)!!.performClick()
        opens(MatchCenterActivity::class.java, shadowOf(home).nextStartedActivity)
    }
}
