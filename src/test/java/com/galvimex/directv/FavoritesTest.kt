package com.galvimex.directv

import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.database.DTVRoomDatabase
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.ui.favorites.FavoritesSetUpActivity
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.menu.MenuAdapter
import com.galvimex.directv.ui.menu.MenuFragment
import com.galvimex.directv.util.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.PushTags
import standin.StandInServer

/** A new user: the bundled config, no push tags and no stored alerts. */
fun newAlertsUser() {
    storeConfig { }
    StandInServer.start()
    newApiManagers()
    PushTags.tags.keys().asSequence().toList().forEach { PushTags.tags.remove(it) }
    OneSignalUtils.updateTags()
    // the app's database is a singleton: each test's application opens its own
    DTVRoomDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}

/** The stored alerts, once [condition] holds for them. */
fun storedAlerts(condition: (List<AlertMatchEvent>) -> Boolean): List<AlertMatchEvent> {
    val all: LiveData<List<AlertMatchEvent>> = DTVRoomDatabase.getDatabase(DirectvApi.context).alertMatchEventDao().getAllAlertMatchEvents()
    all.observeForever { }
    waitFor("stored alerts") { all.value?.let(condition) == true }
    return all.value!!
}

/** The push tags that are on. */
fun pushTags() = PushTags.tags.keys().asSequence().toSet()

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushTags::class], instrumentedPackages = ["com.onesignal"])
class FavoritesTest {

    @Before
    fun newUser() = newAlertsUser()

    /** Opens the favourites set-up from Home's drawer, as a user with no favourites does. */
    private fun favoritesFromTheDrawer(): FavoritesSetUpActivity {
        val home = launch(HomeActivity::class.java)
        val item = MenuFragment.buildMenuItems(home).filterIsInstance<MenuAdapter.MenuItem>().first { it.menuId == R.id.menu_favorites }
        home.onMenuClicked(item)
        home.drawerLayout.closeDrawer(GravityCompat.START, false)
        return launch(FavoritesSetUpActivity::class.java, shadowOf(home).nextStartedActivity)
    }

    /** Taps the row showing [text] in the tree, once it shows. */
    private fun tap(screen: View, text: String) {
        waitFor(text) { layOut(screen); findTextOrNull(screen, text) != null }
        clickable(findText(screen, text)).performClick()
        layOut(screen)
    }

    @Test
    fun aStarredLeagueIsSavedAndTheDrawerShowsIt() {
        val favorites = favoritesFromTheDrawer()
        val screen = favorites.window.decorView
        // football shows its groups; the Mexican league lies under its country
        tap(screen, "Fútbol")
        tap(screen, "México")
        val league = findText(screen, "Liga MX").parent as View
        league.findViewById<View>(R.id.starContainer)!!.performClick()
        assertTrue(league.findViewById<View>(R.id.star)!!.isActivated)
        assertEquals(setOf("liga-mx"), PreferenceUtils.getFavoritesIds())

        // the drawer follows: favourites now open onto the starred league
        favorites.drawerLayout.openDrawer(GravityCompat.START, false)
        val menu = favorites.supportFragmentManager.findFragmentById(R.id.menu_fragment)!!.requireView()
        tap(menu.findViewById<RecyclerView>(R.id.recycler_view)!!, favorites.getString(R.string.menu_favorites))
        val second = menu.findViewById<View>(R.id.second_level)!!.findViewById<RecyclerView>(R.id.second_recycler_view)!!
        layOut(second)
        findText(second, "Liga MX")
    }

    @Test
    fun theTeamsOfALeagueLoadUnderItAndATapTogglesTheirMatchAlerts() {
        val screen = favoritesFromTheDrawer().window.decorView
        tap(screen, "Fútbol")
        tap(screen, "México")
        tap(screen, "Liga MX")
        // the league's teams come in from its season's matches
        waitFor("the league's teams") { layOut(screen); listOf("América", "Guadalajara", "Tigres", "Monterrey", "Pumas").all { findTextOrNull(screen, it) != null } }
        // they fold away with the league and with the sport, and come back when unfolded
        for (parent in listOf("Liga MX", "México")) {
            tap(screen, parent)
            waitFor("the teams folded with $parent") { layOut(screen); findTextOrNull(screen, "América") == null }
            tap(screen, parent)
            waitFor("the teams back with $parent") { layOut(screen); findTextOrNull(screen, "América") != null }
        }

        // Cruz Azul plays Pumas later today: a tap turns on every alert of that match
        tap(screen, "Cruz Azul")
        val tags = listOf("start-match", "halftime-match", "second-period-match", "end-match", "score-change").map { "directv_soccer_m103_$it" }
        assertEquals(tags.toSet(), pushTags())
        assertEquals(listOf("m103"), storedAlerts { it.isNotEmpty() }.map { it.id })
        val bell = (findText(screen, "Cruz Azul").parent as View).findViewById<View>(R.id.setupAlerts)!!
        waitFor("the team's bell on") { layOut(screen); bell.isActivated }

        // a tap on its bell turns them off; the team stays chosen
        touch(screen, bell)
        assertEquals(emptySet<String>(), pushTags())
        storedAlerts { it.isEmpty() }
        waitFor("the team's bell off") { layOut(screen); !bell.isActivated }
        assertTrue(clickable(bell.parent as View).isActivated)
    }
}
