/*
 * Drives the app's golf screens and golf feed under Robolectric against StandInServer, plus one
 * baseball match page read from the same fixed feed. newUser gives each test a fresh config,
 * server and API managers. The UI tests then either launch activities and read the shown texts, or
 * call the API managers directly. golfers keeps the visible texts shaped like an initial, a dot
 * and a word, and children walks nested child fragment managers to find the golf page inside the
 * match center's pager. Round 3 is today's round throughout, as the mapper test asserts.
 */
package com.galvimex.directv

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.entities.golf.GolfRoundEntityMapper
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.matchcenter.MatchCenterActivity
import com.galvimex.directv.ui.matchcenter.SportMatchCenterFragment
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.matchcenter.league.performer.golf.leaderboard.GolfLeaderBoardActivity
import com.galvimex.directv.ui.matchcenter.match.MatchDetailActivity
import com.galvimex.directv.util.AppHelper
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class GolfTest {

    /**
     * Each test gets its own config, server and API managers, and the managers are created last,
     * after the other two are in place.
     */
    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
        newApiManagers()
    }

    /**
     * This is a getter, not a stored value, so it reads the config that newUser installed for the
     * current test; the !! fails the test at once if the config has no "pga" item.
     */
    private val pga get() = DirectvApi.config.getSportItemById("pga")!!

    /** The texts of [view]'s rows that show a golfer's match name, top to bottom. */
    private fun golfers(view: View) = allViews(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter { it.matches(Regex("[A-Z]\\. \\w+")) }

    /**
     * This is a depth-first list of every fragment under this one's child manager, each parent
     * before its own children. The receiver itself is left out, so callers apply it to each
     * top-level fragment.
     */
    private fun Fragment.children(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.children() }

    @Test
    fun theGolfTabShowsTodaysRoundWithItsLeadersAndOpensItsLeaderboard() {
        launch(HomeActivity::class.java)
        val center = launch(MatchCenterActivity::class.java)
        val screen = center.window.decorView
        // Selects the golf tab by its position among the config's match-center tabs; indexOfFirst
        // would give -1 if no tab has the id "golf".
        screen.findViewById<ViewPager>(R.id.pager)!!.currentItem = DirectvApi.config.getMatchCenterTabs(center).indexOfFirst { it.id == "golf" }
        // This is a lambda rather than a value, so each call searches the fragments again and
        // returns the golf page's current view.
        val golf = { center.supportFragmentManager.fragments.flatMap { it.children() }
            .first { it is SportMatchCenterFragment && it.arguments?.getString(SportMatchCenterFragment.EXTRA_SPORT_ID) == "golf" }.requireView() }
        // The predicate calls layOut on the screen before each search, so rows added after the
        // first pass are laid out before they are looked for.
        waitFor("today's round") { layOut(screen, 1000, 4000); findTextOrNull(golf(), "Ronda 3") != null }

        // the tournament in play, in its league, its leaders first; none played or to come outside the days shown
        assertTrue(findTextOrNull(golf(), "PGA Tour") != null)
        assertTrue(findTextOrNull(golf(), "Clásico de los Andes") != null)
        // Only the first three names are compared, so more rows after them do not fail this check.
        assertEquals(listOf("T. Reyes", "J. Moore", "K. Tanaka"), golfers(golf()).take(3))
        assertNull(findTextOrNull(golf(), "Abierto de la Costa"))
        assertNull(findTextOrNull(golf(), "Copa de la Pampa"))

        // a tap opens the round's leaderboard, every player in order with the round's strokes
        clickable(findText(golf(), "Ronda 3")).performClick()
        // The leaderboard is launched with nextActivity(center), taken from the match center after
        // the click.
        val board = launch(GolfLeaderBoardActivity::class.java, nextActivity(center))
        val boardScreen = board.window.decorView
        // The wait ends only when exactly six names are shown, so the next assertion compares a
        // complete list.
        waitFor("the leaderboard") { layOut(boardScreen, 1000, 4000); golfers(boardScreen).size == 6 }
        assertEquals(listOf("T. Reyes", "J. Moore", "K. Tanaka", "E. Sosa", "A. Vargas", "E. Lind"), golfers(boardScreen))
        // The leader's row is the parent of the name's TextView.
        val leader = findText(boardScreen, "T. Reyes").parent as View
        // The row's texts are compared as one list in the order allViews visits them, so a
        // missing, extra or reordered text fails.
        assertEquals(listOf("1.", "T. Reyes", "-8", "69"), allViews(leader).filterIsInstance<TextView>().map { it.text.toString() })
    }

    @Test
    fun theGolfLeaguePageShowsItsCalendarAndRanking() {
        launch(HomeActivity::class.java)
        // Opens the league page for the config's "pga" item through the activity's own intent
        // builder.
        val league = launch(LeagueDetailActivity::class.java, LeagueDetailActivity.getLaunchIntent(DirectvApi.context, pga))
        val screen = league.window.decorView
        val tabs = league.findViewById<TabLayout>(R.id.tab_layout)!!
        // Titles are compared against string resources rather than literals, so the check follows
        // whatever the resources hold.
        assertEquals(listOf(R.string.league_tab_news, R.string.menu_videos, R.string.league_tab_calendar, R.string.league_tab_ranking).map { league.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // the calendar opens on today's round; the next day has the last round, not played yet
        val pager = league.findViewById<ViewPager>(R.id.view_pager)!!
        // Index 2 is the calendar, third in the tab order asserted above.
        pager.currentItem = 2
        waitFor("the calendar") { layOut(screen, 1000, 4000); findTextOrNull(screen, "Ronda 3") != null }
        val days = screen.findViewById<View>(R.id.recyclerView)!!
        // Today's round shows five leaders here, against six on the leaderboard, matching the
        // mapper's cut to five.
        assertEquals(listOf("T. Reyes", "J. Moore", "K. Tanaka", "E. Sosa", "A. Vargas"), golfers(days))
        screen.findViewById<View>(R.id.nextDay)!!.performClick()
        waitFor("the next day") { layOut(screen, 1000, 4000); findTextOrNull(days, "Ronda 4") != null }
        // Round 4 is still to be played, so it has no leaders to show, as the mapper test's empty
        // list for the last round also shows.
        assertEquals(emptyList<String>(), golfers(days))

        // the money ranking, richest first
        pager.currentItem = 3
        waitFor("the ranking") { layOut(screen, 1000, 4000); findTextOrNull(screen, "$6,480,250") != null }
        // The parent of the amount's TextView is a ranking row, and the row's parent holds every
        // row, so golfers reads all the ranked names.
        val ranking = findText(screen, "$6,480,250").parent as View
        assertEquals(listOf("T. Reyes", "J. Moore", "A. Vargas", "E. Lind"), golfers(ranking.parent as View))
    }

    @Test
    fun aBaseballMatchShowsItsHeaderLineupAndStatsFromTheFixedFeed() {
        launch(HomeActivity::class.java)
        val detail = launch(MatchDetailActivity::class.java,
            MatchDetailActivity.getLaunchIntent(DirectvApi.context, "baseball", "m-501", false, null, null, false, null))
        val screen = detail.window.decorView
        // 70 minutes after the first pitch: the fourth inning, 3 runs to 1
        waitFor("the header") { layOut(screen, 1000, 4000); findTextOrNull(screen, "3 - 1") != null }
        // The live status view is visible for a match in progress.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.live_status)!!.visibility)
        val pager = screen.findViewById<ViewPager>(R.id.match_view_pager)!!
        // The adapter may still be null, which counts as zero tabs; three tabs mark a match being
        // played.
        waitFor("the tabs of a match being played") { (pager.adapter?.count ?: 0) == 3 }
        pager.currentItem = 1
        waitFor("the lineup") { layOut(screen, 1000, 4000); findTextOrNull(screen, "Rafael Peña") != null }
        assertEquals("Yankees", screen.findViewById<TextView>(R.id.homeButton)!!.text)
        pager.currentItem = 2
        // The ?. makes the predicate false until the stats view exists, instead of throwing.
        waitFor("the stats") { layOut(screen, 1000, 4000); screen.findViewById<TextView>(R.id.left_value)?.text == "3" }
        assertEquals("1", screen.findViewById<TextView>(R.id.right_value)!!.text)
    }

    @Test
    fun theGolfFeedAnswersSignedRequestsForTheDaysAskedFor() {
        // A plain connection with no signature is answered 401, while the API manager's calls
        // below get data.
        val unsigned = URL("http://localhost:8090/sdapi/golf/tournament?trcl=pga-2026").openConnection() as HttpURLConnection
        assertEquals(401, unsigned.responseCode)
        val api = DirectvApi.performApiManager
        // the match center's days around today, and the whole season for the calendar
        assertEquals(listOf("trn-andes"), api.getGolfTournament("pga-2026", 3).blockingGet().tournaments!!.map { it.id })
        assertEquals(3, api.getGolfTournament("pga-2026", -1).blockingGet().tournaments!!.size)
    }

    @Test
    fun theRoundMapperGivesEachRoundItsStatusDayAndLeadersInOrder() {
        val tournament = DirectvApi.performApiManager.getGolfLeaderBoard("trn-andes").blockingGet().leaderBoard!!.tournament!!
        // With no constructor argument, the mapper cuts each round's leaders to five, as the
        // assertions below show.
        val rounds = GolfRoundEntityMapper().mapFrom(tournament)
        assertEquals(listOf("Played", "Played", "Playing", "Fixture"), rounds.map { it.status })
        // the round in play is today's, its leaders cut to five, by position
        val today = rounds.single { it.midnightDate == AppHelper.toMidnight(System.currentTimeMillis()) }
        assertEquals(3, today.roundNumber)
        assertEquals(listOf(1, 2, 3, 4, 5), today.peoples!!.map { it.position })
        assertEquals("trn-andes", today.tournamentId)
        // With -1 there is no cut: index 2, today's round, lists all six players by position.
        assertEquals(listOf(1, 2, 3, 4, 5, 6), GolfRoundEntityMapper(-1).mapFrom(tournament)[2].peoples!!.map { it.position })
        // The round still to be played keeps a non-null but empty list of people.
        assertEquals(emptyList<Int>(), rounds[3].peoples!!.map { it.position })
    }
}
