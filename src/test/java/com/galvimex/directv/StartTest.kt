/*
 * Checks the first start of a new user with the server stopped. The splash hands over to the phone
 * home screen, whose tabs come from the bundled config. On a large landscape screen it hands over
 * to the tablet home instead.
 */
package com.galvimex.directv

import com.galvimex.directv.ui.SplashActivity
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.home.tablet.HomeTabletActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** A new user, with the servers down (an earlier test may have left them up), so the bundled config stays. */
    @Before
    fun newUser() {
        forgetConfig()
        StandInServer.stop()
    }

    @Test
    fun startReachesHomeWithTheBundledTabs() {
        // The splash's next started intent is passed to launch, so the home screen runs with
        // exactly the extras the splash set.
        val home = launch(HomeActivity::class.java, nextActivity(launch(SplashActivity::class.java)))

        // "all" first, then the bundled config's home_tabs
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(
            listOf("TODOS", "FÚTBOL", "BÁSQUETBOL", "BÉISBOL", "NFL", "TENIS", "GOLF"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun onATabletTheStartReachesTheTabletHome() {
        // The sw600dp-land qualifier alone changes the activity the splash starts.
        val intent = nextActivity(launch(SplashActivity::class.java))
        assertEquals(HomeTabletActivity::class.java.name, intent.component?.className)
        launch(HomeTabletActivity::class.java, intent)
    }
}
