/*
 * Exercises the sports-statistics paths end to end under Robolectric: the match center tabs, the
 * match detail pages, league standings, the mappers behind them, the polling retry and the signed
 * stats API. Each test starts from a stored config, a running StandInServer and freshly built API
 * managers. It then reads views by their visible text, so the assertions are tied to the server's
 * fixed data. matchCenterOn and page switch a ViewPager and poll with layout passes until a known
 * text appears; every later lookup relies on that wait.
 */
package com.galvimex.directv

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.matchcenter.MatchCenterActivity
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.matchcenter.match.MatchDetailActivity
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.mapper.MapperFactory
import com.galvimex.netcoproxy.EncryptInterceptor
import com.synedor.stats.interceptor.StatsApiSignature
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StatsSportsTest {

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
        // Called last in setup, after the config is stored and the server is up.
        newApiManagers()
    }

    /**
     * Looks up a sport item in the loaded config by id. The !! makes an unknown id fail the test
     * at once.
     */
    private fun item(id: String) = DirectvApi.config.getSportItemById(id)!!

    /** The match center on the tab of [sport], laid out once [shown] shows. */
    private fun matchCenterOn(sport: String, shown: String): MatchCenterActivity {
        // Home is launched before the match center. The tab index comes from the config's own tab
        // list, so that list's order decides which page gets picked.
        launch(HomeActivity::class.java)
        val center = launch(MatchCenterActivity::class.java)
        val screen = center.window.decorView
        val tabs = DirectvApi.config.getMatchCenterTabs(center)
        allViews(screen).filterIsInstance<ViewPager>().first { it.id == R.id.pager }.currentItem = tabs.indexOfFirst { it.id == sport }
        // Each poll lays the screen out again at the given size before searching, because rows
        // only exist once laid out.
        waitFor("$sport matches") { layOut(screen, 1000, 4000); findTextOrNull(screen, shown) != null }
        return center
    }

    /** Shows page [index] of the screen's pager [id], once [shown] shows. */
    private fun page(screen: View, id: Int, index: Int, shown: String) {
        // Setting the page alone does not create its views. The poll lays the screen out on every
        // round until the text shows.
        allViews(screen).filterIsInstance<ViewPager>().first { it.id == id }.currentItem = index
        waitFor(shown) { layOut(screen); findTextOrNull(screen, shown) != null }
    }

    @Test
    fun theMatchCenterTabsShowTheDaysBasketballBaseballAndFootballMatches() {
        // Each entry destructures into four values: the sport id, a team playing now, a team in a
        // later fixture, and a score from a previous day that must not appear.
        for ((sport, playing, fixture, yesterday) in listOf(
            listOf("basketball", "New York Knicks", "Los Angeles Lakers", "112"),
            listOf("baseball", "Blue Jays", "Padres", "11"),
            listOf("american-football", "Detroit Lions", "Buffalo Bills", "27"))) {
            val screen = matchCenterOn(sport, playing).window.decorView
            // A row is taken as the grandparent of the team's text view. This holds only while the
            // row layout keeps that nesting.
            fun row(team: String) = findText(screen, team).parent.parent as View
            fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!
            assertEquals(sport, View.VISIBLE, text(row(playing), R.id.live).visibility)
            // The home score must be one or more digits, so an empty or dashed score fails.
            assertTrue(sport, text(row(playing), R.id.home_score).text.matches(Regex("\\d+")))
            // The fixture time must be two digits and " h", optionally followed by a space and two
            // more digits, for example "20 h" or "20 h 30".
            assertTrue(sport, text(row(fixture), R.id.fixture_time).text.matches(Regex("\\d\\d h( \\d\\d)?")))
            // today's matches alone: not yesterday's score
            assertNull(sport, findTextOrNull(screen, yesterday))
        }
    }

    @Test
    fun anNbaMatchOpensItsDetailsWithPlayByPlayBoxAndStats() {
        val center = matchCenterOn("basketball", "New York Knicks")
        // clickable finds the view that takes the tap for the team's text. nextActivity then
        // yields the intent that tap started.
        clickable(findText(center.window.decorView, "New York Knicks")).performClick()
        val detail = launch(MatchDetailActivity::class.java, nextActivity(center))
        val page = detail.window.decorView
        // Waiting for the opposing team's name shows the header loaded for this very match.
        waitFor("the match's header") { layOut(page); findTextOrNull(page, "Golden State Warriors") != null }
        // the match in play shows its clock beside the score
        assertTrue(page.findViewById<View>(R.id.live_match_time)!!.isShown)
        // the match's own plays, players of the home team (shown first) and the away side's own rebounds
        page(page, R.id.match_view_pager, 0, "Tiro en suspensión de Bermúdez")
        // This check shows the timeline stops at the match's current point.
        assertNull(findTextOrNull(page, "Triple frontal de Bermúdez"))  // a play of the fourth quarter, not yet played
        // Page 1 lists players and page 2 the stats. Each page call waits for its own text before
        // the next switch.
        page(page, R.id.match_view_pager, 1, "Julio Bermúdez")
        page(page, R.id.match_view_pager, 2, "39")
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h600dp-land")
    fun aTabletMatchWhoseFirstRequestFailsIsAskedForAgain() {
        // With a TestScheduler as the computation scheduler, timed polling only moves when the
        // test advances the clock.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // requests run at once on the polling thread, so the first one has failed before the clock moves
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        newApiManagers()
        try {
            // The sdapi suffix comes from the stored config's basketball entry. A config without
            // that entry fails here.
            val sdapi = PreferenceUtils.getInitConfig()!!.sports!!.first { it.id == "basketball" }.optaSdapiSuffix
            launch(MatchDetailActivity::class.java, MatchDetailActivity.getLaunchIntent(DirectvApi.context, sdapi, "7999", false, isStatsApi = true, teamsLogos = null))
            // Counts the requests served so far whose path ends in events/7999, the match launched
            // above.
            fun asked() = StandInServer.served.count { it.endsWith("events/7999") }
            // triggerActions runs only the work due at virtual time zero, which is the first
            // request. It fails, and no retry happens yet.
            clock.triggerActions()
            assertEquals(1, asked())
            // After 30 virtual seconds there must be exactly two requests in all: the failed first
            // one and a single retry.
            clock.advanceTimeBy(30, TimeUnit.SECONDS)
            assertEquals(2, asked())
        } finally {
            // Resetting in finally keeps a failed assertion from leaving the virtual clock
            // installed for later tests.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun anNflMatchOpensItsDetailsWithDriveChartAndStats() {
        val center = matchCenterOn("american-football", "Detroit Lions")
        clickable(findText(center.window.decorView, "Detroit Lions")).performClick()
        val detail = launch(MatchDetailActivity::class.java, nextActivity(center))
        val page = detail.window.decorView
        waitFor("the match's header") { layOut(page); findTextOrNull(page, "New York Jets") != null }
        waitFor("the first quarter") { layOut(page); findTextOrNull(page, "1st cuarto") != null }
        // The first-quarter heading is tapped to expand its drives before the drive text is
        // searched for.
        clickable(findText(page, "1st cuarto")).performClick()
        // the match's own first drive, players of the home team and the away side's own yards
        waitFor("the drive chart") { layOut(page); findTextOrNull(page, "9 jugadas, 80 yardas, 5:10") != null }
        page(page, R.id.match_view_pager, 1, "Aaron Haskins")
        page(page, R.id.match_view_pager, 2, "287")
    }

    @Test
    fun theLeaguePagesShowNbaMlbAndNflStandingsInOrder() {
        // Each entry is a league id, a team that must rank higher, and a team that must come after
        // it in the table.
        for ((league, first, last) in listOf(listOf("nba", "Boston Celtics", "Philadelphia 76ers"),
            listOf("mlb", "Yankees", "Red Sox"), listOf("nfl", "Buffalo Bills", "New York Jets"))) {
            val page = launch(LeagueDetailActivity::class.java, LeagueDetailActivity.getLaunchIntent(DirectvApi.context, item(league)))
            val screen = page.window.decorView
            page(screen, R.id.view_pager, 3, first)  // news, videos, calendar, standings
            // The standings table is whichever RecyclerView on screen contains the header text
            // "Equipo".
            val table = allViews(screen).filterIsInstance<RecyclerView>().first { list -> findTextOrNull(list, "Equipo") != null }
            val texts = allViews(table).filterIsInstance<TextView>().map { it.text.toString() }
            // indexOf gives -1 for a missing name, so the check fails if either team is absent or
            // if their order is reversed.
            assertTrue(league, texts.indexOf(first) in 0 until texts.indexOf(last))
        }
    }

    @Test
    fun theMappersGiveStatusAndQuartersForTheDaysAskedFor() {
        val stats = DirectvApi.statsApiMAnager
        // Dates are formatted in UTC with an English locale, so the day compared does not depend
        // on the test machine's zone.
        val utcDay = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // today alone, then three days either side; the season as the league's calendar asks for it
        val today = stats.getMatches(item("nba"), 0).blockingGet()
        // The set of UTC days in the result must be exactly today's. An empty result gives an
        // empty set and fails.
        assertEquals(setOf(utcDay.format(java.util.Date())), today.map { utcDay.format(it.dateTime!!) }.toSet())
        // The ids are sorted first, so only which matches came back is checked, not their order.
        assertEquals((7001..7005).map { "$it" }, stats.getMatches(item("nba"), 3).blockingGet().map { it.matchInfo?.id }.sortedBy { it })
        // With no day count the NFL call returns the season's matches, four of them.
        assertEquals(4, stats.getMatches(item("nfl")).blockingGet().size)
        // status: final yesterday, in progress, to come
        val status = stats.getMatches(item("nba"), 1).blockingGet().associate { it.matchInfo?.id to it.liveData?.matchDetails }
        assertEquals(listOf("Played", "Playing", "Fixture"), listOf("7001", "7003", "7004").map { status[it]?.matchStatus })
        // the quarters begun so far add up to the score; none before the start
        val live = status["7003"]!!.scores!!
        // Adds the home points of every non-null quarter and compares the sum, as a string, with
        // the home total. For example, quarters of 30, 25 and 28 must give a total of 83.
        assertEquals(live.total?.home, listOfNotNull(live.q1, live.q2, live.q3, live.q4).sumOf { it.home!!.toInt() }.toString())
        assertNull(live.q4)
        assertNull(status["7004"]!!.scores?.total)
        // a match with its own plays scores them: its score so far is its last play's
        val detail = stats.getBasketMatchDetails("nba", "7003", null).blockingGet()
        // The last message of the last period is the most recent play. Its running scores must
        // equal the match totals.
        val last = detail.timeline!!.period!!.last().message!!.last()
        assertEquals(detail.liveData!!.matchDetails!!.scores!!.total!!.home to detail.liveData!!.matchDetails!!.scores!!.total!!.away,
            last.homeScore.toString() to last.awayScore.toString())
    }

    @Test
    fun standingsRankTeamsByRecordWithinDivisionAndConference() {
        val stats = DirectvApi.statsApiMAnager
        // Each mapper groups the standings: NBA and NFL by conference, MLB by division. The index
        // picks a group in the mapper's own order.
        val nba = MapperFactory.statsBasketStandingsMapper.mapStandingsConference(stats.getBasketStandings(item("nba")).blockingGet())
        assertEquals(listOf("Boston Celtics", "New York Knicks", "Philadelphia 76ers"), nba[0].standings.map { it.team.name })
        val mlb = MapperFactory.statsBaseballStandingsMapper.mapStandingsDivisions(stats.getBaseballStandings().blockingGet())
        assertEquals(listOf("Yankees", "Blue Jays", "Red Sox"), mlb[0].items.map { it.team.name })
        val nfl = MapperFactory.statsAmFootStandingsMapper.mapStandingsConference(stats.getAmfootStandings().blockingGet())
        assertEquals(listOf("Detroit Lions", "Green Bay Packers", "Chicago Bears"), nfl[1].standings.map { it.team.name })
        // The point differentials are read in the same ranked order as the names above.
        assertEquals(listOf(160, 80, -40), nfl[1].standings.map { it.pointDiff })
    }

    @Test
    fun theStatsApiRefusesAWrongSignatureOrATokenOverAnotherUrl() {
        /** A teams request signed with [secret], its access token made after the signature or, with [tokenFirst], before it. */
        fun status(secret: String, tokenFirst: Boolean = false): Int {
            // Appends api_key and a sig computed from the key and the given secret. The server
            // accepts only a sig that matches its own secret.
            val sign = Interceptor { chain ->
                val signature = StatsApiSignature("YOUR_BASKETBALL_API_KEY", secret)
                val url = chain.request().url.newBuilder().addQueryParameter("api_key", signature.key).addQueryParameter("sig", signature.calculateSignature()).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
            // Adds the access token. Its position among the interceptors decides whether the token
            // covers the signed URL or the unsigned one.
            val token = EncryptInterceptor("YOUR_APP_ID", "YOUR_SECRET_KEY", true)
            // OkHttp runs application interceptors in the order they are added. With tokenFirst,
            // the token is made before api_key and sig are appended.
            val client = OkHttpClient.Builder().apply { (if (tokenFirst) listOf(token, sign) else listOf(sign, token)).forEach { addInterceptor(it) } }.build()
            // use closes the response, and only its status code is returned.
            return client.newCall(Request.Builder().url("http://localhost:8090/stats/basketball/nba/teams/?season=2026").build()).execute().use { it.code }
        }
        assertEquals(200, status("YOUR_BASKETBALL_API_SECRET"))
        assertEquals(401, status("another secret"))
        // The right secret still fails when the token was made before signing, so the token must
        // cover the final URL.
        assertEquals(401, status("YOUR_BASKETBALL_API_SECRET", tokenFirst = true))
        // the app's client signs as the API asks: its teams (for favourites) come back
        assertEquals(6, DirectvApi.statsApiMAnager.getTeams(item("nba")).blockingGet().size)
    }
}
