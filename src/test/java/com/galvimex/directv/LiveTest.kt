package com.galvimex.directv

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.live.CalendarListLiveVideoFragment
import com.galvimex.directv.ui.live.LiveActivity
import com.galvimex.directv.ui.live.LiveFragment
import com.galvimex.directv.ui.live.VideoFreeIndicator
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.util.concurrent.TimeUnit
import com.google.gson.Gson
import com.galvimex.directv.model.live.LiveVideoEvent

@RunWith(RobolectricTestRunner::class)
class LiveTest {

    private val clock = TestScheduler()

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
        newApiManagers()
        // the polling interval runs on this clock
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun realTime() = RxJavaPlugins.reset()

    /**
     * The rows of every day page, by the event's title. Near midnight the events span three days, and the pager
     * keeps only the pages beside the one shown, so each is shown in turn, from the last back to the first.
     */
    private fun rows(live: FragmentActivity): Map<String, View> {
        val pager = live.findViewById<ViewPager>(R.id.eventsViewPager)!!
        return (pager.adapter!!.count - 1 downTo 0).flatMap { day ->
            pager.setCurrentItem(day, false)
            layOut(live.window.decorView)
            live.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single().childFragmentManager.fragments
            .filterIsInstance<CalendarListLiveVideoFragment>().flatMap { page ->
                layOut(page.requireView())
                allViews(page.requireView()).filter { it.id == R.id.teamNames }.map { (it as TextView).text.toString() to clickable(it) }
            }
        }.toMap()
    }

    private fun requests() = StandInServer.served.count { it == "live/programs.js" }

    @Test
    fun liveShowsTheLiveAndComingEventsByDayAndPollsThem() {
        val live = launch(LiveActivity::class.java)
        clock.triggerActions()
        waitFor("events") { rows(live).size == 4 }
        // test events, finished ones and those for another country stay out
        // each walk through the pages rebuilds those that the pager let go, so the rows are taken once
        val shown = rows(live)
        assertEquals(setOf("Millonarios vs Nacional", "Zona de gol en vivo", "Lakers vs Celtics", "Final del Masters de Madrid"), shown.keys)

        val free = shown.getValue("Zona de gol en vivo")
        assertTrue(allViews(free).filterIsInstance<VideoFreeIndicator>().single().free)
        val match = shown.getValue("Millonarios vs Nacional")
        assertEquals(View.VISIBLE, match.findViewById<View>(R.id.iconAlert)!!.visibility)
        assertEquals(View.GONE, match.findViewById<View>(R.id.iconCalendar)!!.visibility)
        assertEquals(View.VISIBLE, shown.getValue("Lakers vs Celtics").findViewById<View>(R.id.iconCalendar)!!.visibility)

        // an event and a channel lead to the app's store page, as this version has it
        match.performClick()
        assertTrue(shadowOf(live).nextStartedActivity.dataString!!.endsWith("id=com.galvimex.directv"))
        live.requireViewById<View>(R.id.btnChannel1).performClick()
        assertTrue(shadowOf(live).nextStartedActivity.dataString!!.endsWith("id=com.galvimex.directv"))

        // the feed is asked again at the config's interval
        val asked = requests()
        clock.advanceTimeBy(DirectvApi.config.generalDataUpdateInterval.toLong(), TimeUnit.SECONDS)
        waitFor("second request") { requests() > asked }
    }

    @Test
    fun anEventReadFromTheFeedKeepsItsSportAndMayLackItsStart() {
        val event = Gson().fromJson("{\"id\": \"7\", \"sport\": \"1\"}", LiveVideoEvent::class.java)
        assertEquals("futbol", event.analyticsSportName)
        // no start counts as now
        assertTrue(Math.abs(event.getStartTime() - System.currentTimeMillis()) < 60_000)
    }

    @Test
    fun aFailedFeedCountsAsNoPrograms() {
        StandInServer.stop()
        try {
            assertNull(DirectvApi.enVivoApiManager.getTvPrograms().blockingGet().data)
        } finally {
            StandInServer.start()
        }
        assertEquals(7, DirectvApi.enVivoApiManager.getTvPrograms().blockingGet().data!!.eventList!!.size)
    }
}
