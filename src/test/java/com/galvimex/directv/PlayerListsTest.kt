/*
 * Robolectric tests of how the player switches videos from its lists, and of the parsers and
 * services those lists rely on. The first four tests open a player with openPlayer and poll with
 * waitFor until the engine reaches a state. They lay the activity's decor out at a fixed size,
 * find views by their text and click them. Each then checks that the engine plays the expected
 * video id and has recorded the matching VideoSwitchType. The last three tests drive MRSSParser,
 * AlertsProvider/AlertsService and MulticamService directly with inline JSON or XML, so they need
 * no open player.
 */
package com.galvimex.directv

import android.view.View
import com.galvimex.directv.api.DirectvApi
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.models.settings.SettingsMulticamModel
import com.renrovo.divaandroidlib.parsers.MRSSParser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.parsers.VideoDataListParser
import com.renrovo.divaandroidlib.services.AlertsProvider
import com.renrovo.divaandroidlib.services.AlertsService
import com.renrovo.divaandroidlib.services.MenuItemType
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayParser
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.providers.StringResolverProvider
import com.renrovo.divaandroidlib.ui.AlertView
import com.renrovo.divaandroidlib.ui.ControlMultistreamView
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.MulticamFragment
import com.renrovo.divaandroidlib.ui.AdditionalInfo.AdditionalInfoVideoListFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PlayerListsTest {

    /**
     * Runs before every test, so each test opens its player after storeConfig (given an empty
     * block) has run and against a freshly started StandInServer.
     */
    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
    }

    /** The engine has [videoId]'s video data and its player has started (safe to draw) it. */
    private fun DivaEngine.plays(videoId: String) = videoDataService.videoData?.videoId == videoId && mediaPlayerService.safeToDraw

    /**
     * The served data for 9101 pushes a goal alert that belongs to another match (9103). Opening
     * it switches videos, and a back alert then returns to 9101. The back alert is only awaited
     * after the switch has happened.
     */
    @Test
    fun alertOfAnotherLiveMatchSwitchesToItsGoalAndTheBackAlertReturns() {
        val fragment = openPlayer("9101")
        val engine = fragment.engine!!
        waitFor("goal alert") { engine.alertsService.currentPbp != null }
        val goal = engine.alertsService.currentPbp!!.body as PlayByPlayBodyAlert
        assertEquals("9103" to "2891002", goal.videoId to goal.eventId)
        // single() fails if the player's view tree holds no AlertView or more than one.
        val alertView = allViews(fragment.view!!).filterIsInstance<AlertView>().single()
        // Lays the whole decor out at 1280x720 before looking for the alert's text, so its views
        // have been measured.
        layOut(fragment.requireActivity().window.decorView, 1280, 720)
        findText(alertView, goal.text)
        alertView.findViewById<View>(R.id.alert_open)!!.performClick()
        waitFor("the goal's video") { engine.plays("9103") }
        // videoSwitchTypeLast records the cause of the most recent switch, so it must be checked
        // before anything else switches the video.
        assertTrue(engine.videoSwitchTypeLast is VideoSwitchType.Alert)
        // The back alert is recognised by PlayByPlayBodyAlert.isAlertBack, not by its id or text.
        // A current item whose body is not an alert yields null, which counts as false.
        waitFor("back alert") { (engine.alertsService.currentPbp?.body as? PlayByPlayBodyAlert)?.let { PlayByPlayBodyAlert.isAlertBack(it) } == true }
        findText(alertView, "Volver")
        // The same alert_open button that opened the goal now carries the back action.
        alertView.findViewById<View>(R.id.alert_open)!!.performClick()
        waitFor("the first video again") { engine.plays("9101") }
    }

    @Test
    fun multistreamListSwitchesToAnotherFeedOfTheEvent() {
        val fragment = openPlayer("9101")
        val engine = fragment.engine!!
        // The served event has three feeds, and the list is only usable once all of them are
        // loaded.
        waitFor("the event's feeds") { engine.multistreamService.videoListModel.size == 3 }
        val multistream = allViews(fragment.view!!).filterIsInstance<ControlMultistreamView>().single()
        // listAnimateLeft starts the list's slide-in animation. The test must therefore wait for
        // its effect rather than assert it straight away.
        multistream.listAnimateLeft()
        val decor = fragment.requireActivity().window.decorView
        // layOut runs inside the poll so that each check measures the views again. The list counts
        // as open only when the UI service's flag is set, the wrapper's x is less than the view's
        // width (it has slid in), and the feed's label is shown.
        waitFor("list open") { layOut(decor, 1280, 720); engine.uiService.multistreamIsOpen && multistream.multistreamWrapper!!.x < multistream.width &&
            findTextOrNull(multistream, "Cámara táctica")?.isShown == true }
        clickable(findText(multistream, "Cámara táctica")).performClick()
        waitFor("the tactical feed") { engine.plays("9101-tactica") }
        // The switched video's title joins the event title and the feed name with " - ".
        assertEquals("Millonarios vs Nacional - Cámara táctica", engine.videoDataService.videoData.title)
        assertTrue(engine.videoSwitchTypeLast is VideoSwitchType.Multistream)
    }

    @Test
    fun relatedClipsListSwitchesToTheTappedClip() {
        val fragment = openPlayer("5101")
        val engine = fragment.engine!!
        // The related-clips page exists only once the menu has an item of type VIDEO_LIST.
        waitFor("video list menu") { engine.menuService.items.any { it.type == MenuItemType.VIDEO_LIST } }
        // Selecting that menu index is what makes the player show the list page.
        engine.menuService.indexSelected = engine.menuService.items.indexOfFirst { it.type == MenuItemType.VIDEO_LIST }
        val decor = fragment.requireActivity().window.decorView
        var list: AdditionalInfoVideoListFragment? = null
        waitFor("related clips") {
            // Lays out in portrait (720x1280). The poll searches the nested fragments again on
            // every pass, because the list fragment may be created after a later pass.
            layOut(decor, 720, 1280)
            list = allFragments(fragment).filterIsInstance<AdditionalInfoVideoListFragment>().firstOrNull()
            // Stops when the list's view has at least one row. A null list or a missing list view
            // counts as zero rows.
            list?.list?.childCount ?: 0 > 0
        }
        val clips = list!!.videoListService!!.videoListModel
        // The related clips must not include the video that is already playing.
        assertTrue(clips.isNotEmpty() && clips.none { it.id == "5101" })
        clickable(findText(list!!.list!!, clips[0].title)).performClick()
        waitFor("the tapped clip") { engine.plays(clips[0].id) }
        assertTrue(engine.videoSwitchTypeLast is VideoSwitchType.VideoList)
    }

    /**
     * Depth-first, with each fragment listed before its children. For example, f with child c, and
     * c with child g, gives [f, c, g].
     */
    private fun allFragments(f: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
        listOf(f) + f.childFragmentManager.fragments.flatMap { allFragments(it) }

    @Test
    fun multicamPlaysTheCamerasOfAGoalPagesOnAndBackExits() {
        val fragment = openPlayer("9101")
        val engine = fragment.engine!!
        val activity = fragment.requireActivity()
        // Parses a play-by-play item (ItemType "PBP") whose body names a camera set through
        // VideoRef and VideoRefVersion.
        val pbp = PlayByPlayParser.parse(JSONObject("""{"Id":"p1","TimeCode":"2026-01-01T20:35:00Z","ItemType":"PBP","Body":{"Type":"goal",
            "Text":"Gol de Millonarios","GameTime":"35'","Mode":"TLM","VideoRef":"cam-2891001-3","VideoRefVersion":"1","VideoRefPlatforms":["HLS"]}}"""))
        val goal = pbp.body as PlayByPlayBodyPbpCom
        // As the timeline card's multicam button does
        engine.multicamService.multicamPbpCurrent = goal
        // multicamMode is set only in load's completion callback, so the multicam UI appears after
        // the camera sources are loaded.
        engine.multicamService.load(goal) { engine.multicamService.multicamMode = true }
        // Each MulticamFragment has its own engine. This returns null while no such fragment
        // exists, or if there are several.
        fun cam() = activity.supportFragmentManager.fragments.filterIsInstance<MulticamFragment>().singleOrNull()?.engine
        waitFor("camera A playing") { cam()?.plays("9101-camA") == true }
        // Each camera's title joins the video id, the play's text and the camera letter.
        assertEquals(listOf("9101 - Gol de Millonarios - A", "9101 - Gol de Millonarios - B"), engine.multicamService.videoDatas.map { it.title })
        val view = activity.supportFragmentManager.fragments.filterIsInstance<MulticamFragment>().single().view!!
        layOut(activity.window.decorView, 1280, 720)
        // The multicam header shows the game time followed by the play's text in upper case.
        findText(view, "35' GOL DE MILLONARIOS")
        findText(view, "Cámara A")
        // Selecting pager page 1 switches the camera engine to camera B.
        cam()!!.uiService.multicamPagerSelected = 1
        waitFor("camera B playing") { cam()?.plays("9101-camB") == true }
        // The back press goes to the camera engine. Closing is awaited on both sides: the main
        // engine's mode is cleared and the fragment is gone.
        cam()!!.activityService.triggerBackPressed()
        waitFor("multicam closed") { !engine.multicamService.multicamMode && cam() == null }
        assertTrue(engine.plays("9101"))
    }

    @Test
    fun mrssItemsKeepTheirFieldsAndItemsWithoutIdAreDropped() {
        val doc = ParserUtils.getDocument("""<rss><channel>
            <item><id>9101-aerea</id><title>Cámara aérea</title><description>Millonarios vs Nacional</description><live>true</live>
              <videoImage url="http://img/a.png"/><videoThumbnail url="http://img/t.png"/><pubDate>2026-12-17T10:00:00Z</pubDate></item>
            <item><title>sin id</title></item></channel></rss>""")
        val resolver = StringResolverProvider(DirectvApi.context)
        // findIgnoreCaseAll matches the rss/channel/item path without regard to case. mapNotNull
        // drops the items whose parse returns null, which here is the item without an id.
        val items = ParserUtils.findIgnoreCaseAll(doc, "rss", "channel", "item").mapNotNull { MRSSParser(resolver, it).parse() }
        assertEquals(1, items.size)
        with(items[0]) {
            assertEquals(listOf("9101-aerea", "Cámara aérea", "Millonarios vs Nacional", "http://img/a.png", "http://img/t.png"),
                listOf(id, title, description, videoImage, videoThumbnail))
            // is360 is false for an item that does not set it.
            assertEquals(true to false, live to is360)
            // pubDate is parsed into a Date, compared here in epoch milliseconds.
            assertEquals(1797501600000L, pubDate!!.time)
        }
    }

    @Test
    fun alertsShowInTheirWindowSkippingTheCurrentEventAndTheBlacklist() {
        // Builds an alert whose window is its timecode plus a one-minute Validity.
        fun alert(id: String, event: String, at: String) = """{"Id":"$id","TimeCode":"$at","ItemType":"ALERT","Body":{"Type":"goal",
            "Text":"Gol","SeekTime":"$at","VideoId":"v$event","EventId":"$event","Validity":"00:01:00"}}"""
        // The input holds b (timecode 30 s after a), then a, then a PBP item c, then an ALERT d
        // with no timecode or body.
        val alerts = AlertsProvider.parse("[${alert("b", "2", "2026-01-01T20:00:30Z")}, ${alert("a", "1", "2026-01-01T20:00:00Z")}," +
            """{"Id":"c","TimeCode":"2026-01-01T20:00:00Z","ItemType":"PBP","Body":{}}, {"Id":"d","ItemType":"ALERT"}]""")
        // Only a and b survive, and in timecode order, even though b comes first in the input.
        assertEquals(listOf("a", "b"), alerts.map { it.id })
        val t0 = alerts[0].timecode.time
        val delay = 5_000L
        // At t0 + 4 s nothing is due, because an alert starts only once its timecode plus the
        // delay is reached (t0 + 5 s for a).
        assertNull(AlertsService.first(alerts, delay, t0 + 4_000))
        assertEquals("a", AlertsService.first(alerts, delay, t0 + 5_000)?.id)
        // a's window ends at t0 + 5 s + 60 s. One millisecond later the next alert, b, is chosen,
        // since its window runs from t0 + 35 s to t0 + 95 s.
        assertEquals("b", AlertsService.first(alerts, delay, t0 + 5_000 + 60_000 + 1)?.id)
        // Alerts of the current event ("1") are skipped, so at t0 + 40 s b is returned instead of
        // a.
        assertEquals("b", AlertsService.first(alerts, delay, t0 + 40_000, eventId = "1")?.id)
        // Ids in the blacklist set are skipped in the same way.
        assertEquals("b", AlertsService.first(alerts, delay, t0 + 40_000, hashSetOf("a"))?.id)
        // One millisecond after b's window ends, no alert is due.
        assertNull(AlertsService.first(alerts, delay, t0 + 30_000 + 5_000 + 60_000 + 1))
        val back = AlertsService.backAlert("9101", "Millonarios vs Nacional", 1_000L).body as PlayByPlayBodyAlert
        assertTrue(PlayByPlayBodyAlert.isAlertBack(back))
        // Parsing a feed body whose Type is "AlertBack" yields type "generic". The back type comes
        // from backAlert, not from the feed.
        assertEquals("generic", PlayByPlayBodyAlert.parse(JSONObject("""{"Type":"AlertBack","Text":"x","SeekTime":"2026-01-01T20:00:00Z","VideoId":"1"}""")).type)
    }

    @Test
    fun multicamKeepsValidNon360SourcesAndTitlesThemByCamera() {
        // One video XML element: its camId is optional, its is360 flag is set, and it has a single
        // source in the given format.
        fun video(id: String, cam: String?, format: String, is360: Boolean = false) = """<video><videoId>$id</videoId><title>t</title>
            <assetState>3</assetState>${cam?.let { "<camId>$it</camId>" } ?: ""}<is360>$is360</is360>
            <videoSources><videoSource format="$format" name="$format"><uri>http://s/$id</uri></videoSource></videoSources></video>"""
        val xml = "<videos>" + video("iso", null, "HLS") + video("a", "A", "HLS") + video("s", "S", "SS") + video("v", "V", "HLS", true) +
            video("b", "B", "DASH") + "</videos>"
        // The v.id parameter (9101) becomes the first part of each camera title.
        val resolver = StringResolverProvider(DirectvApi.context).apply { addParam("v.id", "9101") }
        val service = MulticamService(resolver)
        var asked: String? = null
        val pbp = PlayByPlayBodyPbpCom("goal", "Gol", 0, "35'", "T", "", 1, "cam-2891001-3", "2", listOf("HLS"), emptyList())
        // Before configure, load never calls the fetch function, so asked stays null.
        service.load(pbp, { url, done -> asked = url; done(VideoDataListParser(xml).parse()) }) {}
        assertNull(asked)
        // The URL template is filled from the play's VideoRef and VideoRefVersion. Only HLS and
        // DASH sources are accepted.
        service.configure(SettingsMulticamModel("http://h/multicam/{cam.VideoRef}-{cam.VideoRefVersion}.xml"), listOf("HLS", "DASH"))
        service.load(pbp, { url, done -> asked = url; done(VideoDataListParser(xml).parse()) }) {}
        assertEquals("http://h/multicam/cam-2891001-3-2.xml", asked)
        // s is dropped (its only format, SS, is not allowed) and v is dropped (360). Cameras with
        // a camId come first and are titled with their letter. iso, which has no camId, comes last
        // and has no letter.
        assertEquals(listOf("a" to "9101 - Gol - A", "b" to "9101 - Gol - B", "iso" to "9101 - Gol"),
            service.videoDatas.map { it.videoId to it.title })
        // b's only source is DASH, so that becomes its preferred source.
        assertEquals("DASH", service.videoDatas[1].preferredVideoSource.formatString)
    }
}
