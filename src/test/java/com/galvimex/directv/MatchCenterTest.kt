package com.galvimex.directv

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.home.tablet.HomeTabletActivity
import com.galvimex.directv.ui.matchcenter.CompetitionAdapter
import com.galvimex.directv.ui.matchcenter.MatchCenterActivity
import com.galvimex.directv.ui.matchcenter.PhoneMatchCenterFragment
import com.galvimex.directv.ui.matchcenter.SportMatchCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import android.view.ContextThemeWrapper
import com.galvimex.directv.view.header.MatchdayHeader
import com.galvimex.perform.soccer.MatchInfo

@RunWith(RobolectricTestRunner::class)
class MatchCenterTest {

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
        newApiManagers()
    }

    @Test
    fun theMatchCenterShowsTodaysFootballMatchesWithTheirStatusAndAPollUpdatesTheirCards() {
        launch(HomeActivity::class.java)
        val center = launch(MatchCenterActivity::class.java)
        val screen = center.window.decorView
        val phone = center.supportFragmentManager.findFragmentByTag(PhoneMatchCenterFragment.TAG) as PhoneMatchCenterFragment
        // the first tab's list (all sports)
        val list = { phone.childFragmentManager.fragments.first { it.arguments?.getString(SportMatchCenterFragment.EXTRA_SPORT_ID) == "all" }.requireView() }
        waitFor("today's matches") { layOut(screen, 1000, 4000); findTextOrNull(list(), "Tigres") != null }
        /** The row of the match that [team] plays at home. */
        fun row(team: String) = findText(list(), team).parent.parent as View
        fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!

        // a match being played shows its score, minute and the live mark
        val playing = row("Tigres")
        assertEquals("1", text(playing, R.id.home_score).text)
        assertTrue(text(playing, R.id.minute).text.matches(Regex("\\d+'")))
        assertEquals(View.VISIBLE, text(playing, R.id.live).visibility)
        // one to come shows its kickoff time and no live mark
        val fixture = row("Cruz Azul")
        assertTrue(text(fixture, R.id.fixture_time).text.matches(Regex("\\d\\d h( \\d\\d)?")))
        assertTrue(text(fixture, R.id.live).visibility != View.VISIBLE)
        // the configured leagues with matches today, and no other day's matches
        assertTrue(findTextOrNull(screen, "Champions League") != null)
        assertNull(findTextOrNull(screen, "Millonarios"))

        // a poll keeps one card per match and shows what changed in it: the cards of a league in the list
        val recycler = list().findViewById<RecyclerView>(R.id.recyclerView)!!
        val competitions = recycler.adapter as CompetitionAdapter
        val refresh = recycler.parent as SwipeRefreshLayout
        fun cards(league: String) = competitions.data!!.single { it.name == league }.matches.size
        assertEquals(3, cards("Liga MX"))
        val golfRounds = cards("PGA Tour")
        // the poll (the match center opened again) comes at minute 88 of Real Madrid's match, after its equaliser
        val minute = text(row("Real Madrid"), R.id.minute).text.trimEnd('\'').toString().toInt()
        StandInServer.clockOffset = (88 - minute) * 60_000L
        try {
            phone.loadData()
            assertTrue(refresh.isRefreshing)
            waitFor("the poll") { layOut(screen, 1000, 4000); !refresh.isRefreshing }
        } finally {
            StandInServer.clockOffset = 0
        }
        assertEquals(3, cards("Liga MX"))
        assertEquals(1, cards("Champions League"))
        assertEquals(golfRounds, cards("PGA Tour"))
        val equalised = row("Real Madrid")
        assertEquals(listOf("1", "1"), listOf(R.id.home_score, R.id.away_score).map { text(equalised, it).text.toString() })
        assertTrue(text(equalised, R.id.minute).text.matches(Regex("8[89]'")))

        // the list's view rebuilt (its page let go and taken back) polls again
        val all = phone.childFragmentManager.fragments.first { it.arguments?.getString(SportMatchCenterFragment.EXTRA_SPORT_ID) == "all" }
        val asked = StandInServer.served.size
        phone.childFragmentManager.beginTransaction().detach(all).commitNow()
        phone.childFragmentManager.beginTransaction().attach(all).commitNow()
        waitFor("a poll of the rebuilt list") { StandInServer.served.size > asked }
    }

    @Test
    fun matchesWithoutADateSortAndAnEmptyMatchdayHeaderTakesNoStep() {
        // a match whose date didn't parse counts as now
        assertEquals(2, listOf(MatchInfo(), MatchInfo()).sorted().size)
        // before its matchdays arrive, the header's arrows do nothing
        val header = MatchdayHeader(ContextThemeWrapper(DirectvApi.context, R.style.AppTheme))
        header.findViewById<View>(R.id.prevDay)!!.performClick()
        header.findViewById<View>(R.id.nextDay)!!.performClick()
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h600dp-land")
    fun theTabletHomeShowsTodaysMatchesInItsRightBar() {
        val bar = launch(HomeTabletActivity::class.java).findViewById<View>(R.id.matchCenterContainer)!!
        waitFor("the right bar's matches") { layOut(bar.rootView, 1024, 600); findTextOrNull(bar, "Tigres") != null }
        assertTrue(bar.width in 1..600 && bar.left > 0)
        assertNull(findTextOrNull(bar, "Millonarios"))
    }

    @Test
    fun theSportsFeedAnswersOnlySignedRequestsForTheDaysAskedFor() {
        val unsigned = URL("http://localhost:8090/sdapi/soccer/match?tmcl=lmx-2026").openConnection() as HttpURLConnection
        assertEquals(401, unsigned.responseCode)
        // today alone, then three days either side
        assertEquals(0, DirectvApi.performApiManager.getSoccerMatches("soccer", "lco-2026", 0).blockingGet().size)
        val around = DirectvApi.performApiManager.getSoccerMatches("soccer", "lco-2026", 3).blockingGet()
        assertEquals(listOf("Played", "Fixture"), around.map { it.liveData?.matchDetails?.matchStatus })
    }
}
