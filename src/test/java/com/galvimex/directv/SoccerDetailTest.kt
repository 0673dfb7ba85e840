/*
 * Checks the soccer match and league screens, other sports' league pages, and the API manager's
 * mapping of the feed, all against StandInServer on a tall screen. openMatch goes through home and
 * the match center, clicks a home team's row and launches the detail from the intent that click
 * started. pages steps a ViewPager through its pages and waits until each shows its texts. Content
 * arrives after launch, so each check sits in waitFor with a label naming what it expects. One
 * test shifts StandInServer.clockOffset and restores it in finally, so later tests see the real
 * clock.
 */
package com.galvimex.directv

import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.matchcenter.MatchCenterActivity
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.matchcenter.league.standings.StandingsAdapter
import com.galvimex.directv.ui.matchcenter.match.MatchDetailActivity
import com.galvimex.directv.ui.matchcenter.match.MatchDetailActivityLandscape
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.perform.soccer.Message
import com.galvimex.perform.soccer.TeamStatType
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SoccerDetailTest {

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
        newApiManagers()
    }

    /** Opens the details of the match that [team] plays at home, from the match center. */
    private fun openMatch(team: String): View {
        // Home is launched before the match center, following the same path the app takes.
        launch(HomeActivity::class.java)
        val center = launch(MatchCenterActivity::class.java)
        val screen = center.window.decorView
        // The screen is laid out again on every check, since rows can arrive after the first
        // layout pass.
        waitFor("today's matches") { layOut(screen, 1000, 4000); findTextOrNull(screen, team) != null }
        clickable(findText(screen, team)).performClick()
        // nextActivity yields the intent the row click started, and launching it brings up the
        // detail screen.
        return launch(MatchDetailActivity::class.java, nextActivity(center)).window.decorView
    }

    /** Shows each page of [screen]'s pager in turn and waits until it shows [texts]. */
    private fun pages(screen: View, pager: Int, vararg texts: List<String>) {
        val viewPager = screen.findViewById<ViewPager>(pager)!!
        texts.forEachIndexed { i, shown ->
            viewPager.currentItem = i
            // isShown == true fails both for a missing view and for a view on a page that is not
            // displayed.
            waitFor("page $i: $shown") { shown.all { findTextOrNull(screen, it)?.isShown == true } }
        }
    }

    @Test
    fun aMatchBeingPlayedShowsItsHeaderPreviewTimelineLineUpAndStats() {
        val screen = openMatch("Tigres")
        waitFor("the header") { findTextOrNull(screen, "5' André Gignac") != null }
        // the score so far, the minute and the live mark; its events up to the minute
        assertTrue(screen.findViewById<TextView>(R.id.score)!!.text.matches(Regex("1 - [01]")))
        assertTrue(screen.findViewById<TextView>(R.id.live_match_time)!!.text.matches(Regex("\\d+'")))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.live_status)!!.visibility)
        assertNull(findTextOrNull(screen, "70' Rafael Carioca"))
        // distinct() keeps one copy of each label, so repeated TextViews under the tab layout
        // still compare equal to the four tab names.
        waitFor("the tabs") { listOf("PREVIA", "MINUTO A MINUTO", "ALINEACIONES", "ESTADÍSTICAS") ==
            allViews(screen.findViewById<View>(R.id.tab_layout)!!).filterIsInstance<TextView>().map { it.text.toString() }.distinct() }
        pages(screen, R.id.match_view_pager,
            listOf("Clasificación"),
            listOf("Comienza el partido", "¡Gol de André Gignac (Tigres)!"),
            listOf("DT: Guido Pizarro", "Nahuel Guzmán"),
            listOf("49%", "51%"))
        // the line-up of the other team
        screen.findViewById<View>(R.id.awayButton)!!.performClick()
        waitFor("the away line-up") { findTextOrNull(screen, "Esteban Andrada") != null }
    }

    @Test
    fun aMatchToComeShowsItsPreviewAlone() {
        val screen = openMatch("Cruz Azul")
        waitFor("the preview") { layOut(screen, 1000, 4000); findTextOrNull(screen, "Últimos 3 partidos") != null }
        // A match not yet begun shows "vs" in place of a score and hides the tabs.
        assertEquals("vs", screen.findViewById<TextView>(R.id.score)!!.text)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tab_layout)!!.visibility)
        // takeIf yields null when the adapter has 0 or 1 page, so the assertion holds only if the
        // pager has no second page.
        assertNull(screen.findViewById<ViewPager>(R.id.match_view_pager)!!.adapter!!.takeIf { it.count > 1 })
    }

    @Test
    fun theLeaguePageShowsItsCalendarStandingsAndTopPerformers() {
        val home = launch(HomeActivity::class.java)
        // The drawer opens without animation, so the menu fragment's list can be laid out at once.
        home.drawerLayout.openDrawer(GravityCompat.START, false)
        val menu = home.supportFragmentManager.findFragmentById(R.id.menu_fragment)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        layOut(menu)
        // The football entry fills the second list with leagues, and picking one starts
        // LeagueDetailActivity.
        clickable(findText(menu, home.getString(R.string.menu_football))).performClick()
        val leagues = home.findViewById<RecyclerView>(R.id.second_recycler_view)!!
        layOut(leagues)
        clickable(findText(leagues, "Liga MX")).performClick()
        val league = launch(LeagueDetailActivity::class.java, nextActivity(home))
        val screen = league.window.decorView
        // today's matches; the calendar dialog starts on today, and a day picked in it shows that day's matches
        pages(screen, R.id.view_pager, listOf(), listOf(), listOf("Tigres", "Cruz Azul"))
        screen.findViewById<View>(R.id.btnCalendar)!!.performClick()
        // The calendar dialog is a child fragment of one of the activity's fragments, so both
        // fragment levels are searched.
        waitFor("the calendar") { league.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is DialogFragment } }
        val dialog = league.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single()
        val calendar = allViews(dialog.dialog!!.window!!.decorView).filterIsInstance<MaterialCalendarView>().single()
        assertEquals(CalendarDay.today(), calendar.selectedDate)
        val day = screen.findViewById<TextView>(R.id.calendarDayTitle)!!
        val today = day.text.toString()
        (dialog as OnDateSelectedListener).onDateSelected(calendar, CalendarDay.from(Date(System.currentTimeMillis() - 7 * 86_400_000L)), true)
        waitFor("last week's matches") { day.text != today && findTextOrNull(screen, "Pumas")?.isShown == true }

        // the table, by points
        pages(screen, R.id.view_pager, listOf(), listOf(), listOf(), listOf("América", "Pumas"))
        // Of every RecyclerView backed by StandingsAdapter, this returns the texts of the first
        // list that names the second-placed team, or null if none does yet.
        fun table() = allViews(screen).filterIsInstance<RecyclerView>().filter { it.adapter is StandingsAdapter }
            .map { table -> allViews(table).filterIsInstance<TextView>().map { it.text.toString() } }.firstOrNull { "Pumas" in it }
        waitFor("the table") { table() != null }
        val rows = table()!!
        // A lower index means higher in the table, so the leader must come before the runner-up.
        assertTrue(rows.indexOf("América") < rows.indexOf("Pumas"))

        // the scorers, the assists and the cards
        pages(screen, R.id.view_pager, listOf(), listOf(), listOf(), listOf(), listOf("Henry Martín", "André Gignac"),
            listOf("Diego Valdés"), listOf("Stefan Medina"))

        // a match to come, reached by the day arrows from a row that showed one being played, shows no live mark
        StandInServer.clockOffset = -1390 * 60_000L  // yesterday's Millonarios match at its minute 50
        // finally puts the offset back to 0 even when an assertion fails, so the shifted clock
        // cannot reach later tests.
        try {
            val colombia = launch(LeagueDetailActivity::class.java, LeagueDetailActivity.getLaunchIntent(DirectvApi.context,
                PreferenceUtils.getInitConfig()!!.getSportItemById("liga-colombia")!!)).window.decorView
            pages(colombia, R.id.view_pager, listOf(), listOf(), listOf("Junior"))
            // Two prevDay clicks reach the day whose match is live at the shifted clock. Two
            // nextDay clicks then come back to the day with the upcoming match.
            repeat(2) { colombia.findViewById<View>(R.id.prevDay)!!.performClick() }
            waitFor("yesterday's match being played") { layOut(colombia); colombia.findViewById<View>(R.id.live)?.isShown == true }
            repeat(2) { colombia.findViewById<View>(R.id.nextDay)!!.performClick() }
            waitFor("tomorrow's match") { layOut(colombia); findTextOrNull(colombia, "Junior")?.isShown == true }
            // Checks every view with the live id, so no live mark may remain visible, including
            // one left from the day shown before.
            assertTrue(allViews(colombia).none { it.id == R.id.live && it.isShown })
        } finally {
            StandInServer.clockOffset = 0
        }
    }

    @Test
    fun everySportsLeaguePageShowsItsNewsAndVideos() {
        // Each triple is a sport item id, a news title expected on the first page, and a video
        // title expected on the second.
        for ((item, news, video) in listOf(Triple("nba", "Lakers gana y se acerca a la cima", "Las mejores jugadas 3"),
                Triple("pga", "Scheffler empata en un partido intenso", "El golpe del torneo 6"))) {
            val sportItem = PreferenceUtils.getInitConfig()!!.getSportItemById(item)!!
            val league = launch(LeagueDetailActivity::class.java, LeagueDetailActivity.getLaunchIntent(DirectvApi.context, sportItem))
            pages(league.window.decorView, R.id.view_pager, listOf(news), listOf(video))
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h600dp-land")
    fun onATabletAMatchShowsAllItsPartsAtOnceAndTheLeagueItsPlayers() {
        // The intent is built by MatchDetailActivity and launched in the landscape activity. The
        // tablet qualifier on this test replaces the class-level one.
        val intent = MatchDetailActivity.getLaunchIntent(DirectvApi.context, "soccer", "m102", false, null, "Liga MX", false, null)
        val match = launch(MatchDetailActivityLandscape::class.java, intent).window.decorView
        waitFor("header, timeline, line-up and stats") {
            // On a tablet all four parts must be shown at once, with no pager step in between.
            listOf("5' André Gignac", "Comienza el partido", "Nahuel Guzmán", "49%").all { findTextOrNull(match, it)?.isShown == true }
        }
        val liga = PreferenceUtils.getInitConfig()!!.getSportItemById("liga-mx")!!
        val league = launch(LeagueDetailActivity::class.java, LeagueDetailActivity.getLaunchIntent(DirectvApi.context, liga)).window.decorView
        // On a tablet the fourth page shows the table with its goal-difference column, and the
        // fifth shows the assists.
        pages(league, R.id.view_pager, listOf(), listOf(), listOf(), listOf("DG", "América"), listOf("Asistencias", "Stefan Medina"))
    }

    @Test
    fun theFeedMapsToMatchesStatusMinuteAndLineUps() {
        // Calls the API manager directly, and blockingGet waits for each Single's result.
        val feed = DirectvApi.performApiManager
        val playing = feed.getSoccerMatchStats("soccer", "m102").blockingGet()
        assertTrue(playing.isLiveMatch)
        assertNotNull(playing.dateTime)
        assertEquals("Tigres", playing.matchInfo?.homeTeam?.name)
        // The live-time text is the feed's match minute followed by an apostrophe.
        assertEquals("${playing.liveData?.matchDetails?.matchTime}'", playing.getLiveMatchTime(DirectvApi.context))
        // the events and stats so far, each on its team's line-up
        val home = playing.liveData?.lineUps?.first { it.contestantId == playing.matchInfo?.homeTeam?.id }!!
        assertEquals(49f, home.findStatsByType(TeamStatType.POSSESSION_PERCENTAGE)?.valueAsFloat)
        assertEquals("Goalkeeper", home.players?.first()?.position)
        // Every goal must have happened at or before the current minute, so the feed holds nothing
        // from later in the match.
        assertTrue(playing.liveData?.goals!!.all { it.timeMin <= playing.liveData?.matchDetails?.matchTime!! })

        // the commentary goes as far as the minute: a played match has its end, one being played hasn't
        val played = feed.getSoccerMatchTimeline("soccer", "m201").blockingGet()
        // After sorted(), the last message is the latest, and for a finished match it is of type
        // END_14.
        assertEquals(Message.Type.END_14, played.timeline?.sorted()?.last()?.getType())
        assertTrue(feed.getSoccerMatchTimeline("soccer", "m102").blockingGet().timeline!!.none { it.getType() == Message.Type.END_14 })
        assertTrue(played.isPlayedMatch)
        // Scores come back as strings, so the home total is compared as "3".
        assertEquals("3", played.liveData?.matchDetails?.scores?.total?.home)
    }

    @Test
    fun standingsAndTopPerformersAreTheSeasonsAskedFor() {
        val feed = DirectvApi.performApiManager
        // by points, then goal difference; home and away tables apart
        val table = feed.getSoccerStandings("soccer", "lmx-2026").blockingGet()
        // getDivisions takes the table kind and the current time and must give exactly one
        // division; ranking is its ordered rows.
        val total = table.getDivisions("total", System.currentTimeMillis())!!.single().ranking!!
        assertEquals(listOf(1, 2), total.take(2).map { it.rank })
        assertEquals(listOf("América", "Pumas"), total.take(2).map { it.contestantName })
        assertEquals("Monterrey", total.last().contestantName)
        // The home table is kept apart from the total one: in it the leader has lost no matches.
        assertEquals(0, table.getDivisions("home", System.currentTimeMillis())!!.single().ranking!!.first { it.contestantName == "América" }.matchesLost)
        // another season's table holds its own teams only
        assertEquals(setOf("Millonarios", "Nacional", "Junior", "América de Cali"),
            feed.getSoccerStandings("soccer", "lco-2026").blockingGet().getStandings("total")!!.map { it.contestantName }.toSet())
        val scorers = feed.getSoccerTopPerformers("soccer", "ucl-2026").blockingGet().players!!
        // The top scorers list for this season must hold exactly one name.
        assertEquals(listOf("Harry Kain"), scorers.getPerformerRankings("Goals")!!.map { it.matchName })
    }
}
