package com.galvimex.directv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.ui.SplashActivity
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.home.tablet.HomeTabletActivity
import com.galvimex.directv.ui.matchcenter.MatchCenterActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startReachesHomeWithTheBundledTabsAndAWorkingDrawer() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextActivity(launch(SplashActivity::class.java)))
            .setup().get()

        // "all" first, then the bundled config's home_tabs
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(
            listOf("TODOS", "FÚTBOL", "BÁSQUETBOL", "BÉISBOL", "NFL", "TENIS", "GOLF"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )

        // a drawer item opens its screen once the drawer has closed
        home.drawerLayout.openDrawer(GravityCompat.START, false)
        val menu = home.supportFragmentManager.findFragmentById(R.id.menu_fragment)!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)!!
        menu.measure(exactly(1000), exactly(4000))
        menu.layout(0, 0, 1000, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        var row = findText(menu, home.getString(R.string.menu_match_center))
        while (!row.hasOnClickListeners()) row = row.parent as android.view.View
        row.performClick()
        // the close the tap starts, at its end (Robolectric draws no animation frames)
        home.drawerLayout.closeDrawer(GravityCompat.START, false)
        assertEquals(MatchCenterActivity::class.java.name, nextActivity(home).component?.className)

        // the toolbar's match-center button
        home.findViewById<android.view.View>(R.id.btn_live_matches)!!.performClick()
        assertEquals(MatchCenterActivity::class.java.name, nextActivity(home).component?.className)
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun onATabletTheStartReachesTheTabletHome() {
        val intent = nextActivity(launch(SplashActivity::class.java))
        assertEquals(HomeTabletActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(HomeTabletActivity::class.java, intent).setup()
    }

    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    private fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /** Runs the main looper, in real time too (the splash waits three seconds), until [activity] starts another. */
    private fun nextActivity(activity: Activity): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("${activity.javaClass.simpleName} started no activity")
    }

    private fun findText(view: android.view.View, text: String): android.view.View {
        if (view is TextView && view.text.toString().equals(text, ignoreCase = true)) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                runCatching { return findText(view.getChildAt(i), text) }
            }
        }
        throw AssertionError("no view shows $text")
    }
}
