/*
 * Tests how the player follows a match's push engine: the play-by-play items, their spoiler-mode
 * filtering, the chapters and the data overlays. The first two tests work through a full player
 * opened with openPlayer. The others build PushService, ChaptersService or OverlayTrackItem
 * directly. They feed these the settings parsed from the served settings.xml with its spoiler mode
 * replaced, video data fetched from the local server on port 8090, and player times. They then
 * compare the items that come out with fixed counts.
 */
package com.galvimex.directv

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.renrovo.divaandroidlib.R
import com.galvimex.directv.api.DirectvApi
import com.renrovo.divaandroidlib.events.EventHandler
import com.renrovo.divaandroidlib.models.SettingsModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.parsers.SettingsParser
import com.renrovo.divaandroidlib.parsers.VideoDataParser
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.MenuItemType
import com.renrovo.divaandroidlib.services.PushEngine.OverlayTrackItem
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyChp
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodySrm
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayItemType
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.providers.AnalyticProvider
import com.renrovo.divaandroidlib.services.providers.StringResolverProvider
import com.renrovo.divaandroidlib.services.receive
import com.renrovo.divaandroidlib.services.receiveChapterItems
import com.renrovo.divaandroidlib.services.receiveMediaPlayerDuration
import com.renrovo.divaandroidlib.services.receiveMediaPlayerTime
import com.renrovo.divaandroidlib.services.receiveVideoData
import com.renrovo.divaandroidlib.ui.AdditionalInfo.AdditionalInfoWebViewFragment
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File
import java.net.URL
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PlayerPushTest {

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
    }

    /**
     * Reads a path from the local server synchronously. It is used both to get the inputs and to
     * check what the server serves.
     */
    private fun get(path: String) = URL("http://localhost:8090/$path").readText()

    /** The served settings document (its public part), with the spoiler mode asked for. */
    private fun settings(spoilerMode: String): SettingsModel =
        SettingsParser(StringResolverProvider(DirectvApi.context), File("../stubs/server/data/diva/settings.xml").readText()
            .replace("\"NOTSPOILED\"", "\"$spoilerMode\"")).parse()!!

    /**
     * A fixed SettingsService whose only real member is getSettingData, which returns the given
     * model. settingsLoaded returns a new EventHandler on each call, and the other members do
     * nothing or return null.
     */
    private fun settingsService(model: SettingsModel) = object : SettingsService {
        override fun setSharedKey(sharedKey: String?) {}
        override fun settingsLoaded() = EventHandler()
        override fun getSettingData() = model
        override fun loadFromUrl(url: String?) {}
        override fun lookupTrackingItem(key: String?) = null
        override fun dispose() {}
    }

    /**
     * Callers use this only on items whose body is PlayByPlayBodyPbpCom. Any other body throws
     * ClassCastException.
     */
    private fun body(item: PlayByPlay) = item.body as PlayByPlayBodyPbpCom

    // Job 3: the player of a live match follows its push engine: chapters, plays, score and commentary, shown up to
    // the time the player has reached (the spoiler mode of the served settings).
    @Test
    fun followsTheLiveMatchFromItsPushEngine() {
        val fragment = openPlayer("9101")
        val engine = fragment.engine!!
        val push = engine.pushService
        // The items load asynchronously, so assertions start only once at least one has arrived.
        waitFor("the match's plays") { push.playByPlayItems.isNotEmpty() }
        val now = Date()
        // No item has a timecode later than the present.
        assertTrue(push.playByPlayItems.all { it.timecode <= now })
        assertEquals(listOf("Previa", "Primer tiempo"), push.playByPlayItems.mapNotNull { (it.body as? PlayByPlayBodyChp)?.title })
        // The first PBP item with mode "TLM" is the goal. Its videoRef names its camera set.
        val goal = push.playByPlayItems.first { it.type == PlayByPlayItemType.PBP && body(it).mode == "TLM" }
        assertEquals("¡Gol de Millonarios!" to "cam-2891001-1", body(goal).text to body(goal).videoRef)
        // The score is the last SRM item.
        assertEquals("1" to "0", (push.playByPlayItems.last { it.type == PlayByPlayItemType.SRM }.body as PlayByPlayBodySrm).let { it.homeScore to it.awayScore })
        assertTrue(engine.chaptersService.chapters.all { it.title in listOf("Previa", "Primer tiempo") })
        // start is the absolute time of the video's timeCodeIn. Timeline items must lie no later
        // than start plus the time the player has reached (the not-spoiled mode).
        val start = TimeAbsolute.parse(engine.videoDataService.videoData.timeCodeIn, null)!!.time
        assertTrue(push.timelineItems.all { it.timecode.time <= start + engine.mediaPlayerService.maxTimeReach })
        val activity = fragment.requireActivity()
        // Under the player: the title with the score reached, then the commentary page (most important first), or
        // its placeholder while nothing is reached.
        assertEquals("diva_playbyplay", engine.menuService.items.first().title)
        val title = activity.findViewById<TextView>(R.id.port_title)!!
        waitFor("the title with the score") {
            // The title is the video title alone while there is no score item. Otherwise " home -
            // away" is appended, for example " 1 - 0".
            title.text.toString() == "Millonarios vs Nacional" + ((push.scoreItem?.body as? PlayByPlayBodySrm)?.let { " ${it.homeScore} - ${it.awayScore}" } ?: "")
        }
        // The items shown: the most-important list reversed, followed by the other commentary
        // reversed.
        fun reached() = push.commentaryMostImportantItems.reversed() + push.commentaryItems.reversed()
        waitFor("the commentary rows") {
            val rows = activity.findViewById<ListView>(R.id.commentary_list)?.adapter
            // Rows are compared by id. When nothing is reached, the adapter holds a single
            // placeholder row with id diva_commentary_empty_item.
            rows != null && (0 until rows.count).map { (rows.getItem(it) as PlayByPlay).id } == reached().map { it.id }.ifEmpty { listOf("diva_commentary_empty_item") }
        }
        val list = activity.findViewById<ListView>(R.id.commentary_list)!!
        // The first row's view, built by the adapter, shows the first item's text, or the
        // placeholder "Sin jugadas" when there is none.
        findText(list.adapter.getView(0, null, list), reached().firstOrNull()?.let { body(it).text } ?: "Sin jugadas")
        // The timeline opener raises the strip of the plays reached.
        activity.findViewById<View>(R.id.timeline_open_icon)!!.performClick()
        waitFor("the timeline open") { engine.uiService.timelineIsOpen }
        val timeline = activity.findViewById<View>(R.id.control_timeline)!!
        // The timeline must show one card per timeline item.
        waitFor("the timeline's cards") { timeline.findViewById<RecyclerView>(R.id.timeline_list)!!.adapter!!.itemCount == push.timelineItems.size }
        // The empty-list text is shown exactly when there are no timeline items.
        assertEquals(push.timelineItems.isEmpty(), timeline.findViewById<View>(R.id.empty_list_text)!!.isShown)
    }

    // Job 5: the menu's data overlay (from the push engine's overlay track) and the custom overlay open in the web view.
    @Test
    fun opensTheDataAndCustomOverlaysInTheWebView() {
        val fragment = openPlayer("9101")
        val engine = fragment.engine!!
        // The "Estadísticas" item comes from the push engine's overlay track, so it appears after
        // the menu first loads.
        waitFor("the statistics overlay in the menu") { engine.menuService.items.any { it.title == "Estadísticas" } }
        val items = engine.menuService.items
        // The commentary overlay comes first, then the data overlay.
        assertEquals(listOf(MenuItemType.COMMENTARY_OVERLAY, MenuItemType.DATA_OVERLAY), items.take(2).map { it.type })
        val pager = fragment.requireActivity().findViewById<ViewPager>(R.id.viewPager)!!
        /** The URL the web view of the page at [index] loads once the user swipes to it. */
        fun shownPage(index: Int): String {
            waitFor("the menu's pages") { pager.adapter?.count == items.size }
            pager.currentItem = index
            var url: String? = null
            waitFor("the page loaded") {
                val page = fragment.childFragmentManager.fragments.filterIsInstance<AdditionalInfoWebViewFragment>().firstOrNull { it.position == index && it.isResumed }
                // lastLoadedUrl is what the Robolectric shadow records as the WebView's last load.
                url = page?.customWebView?.webView?.let { shadowOf(it).lastLoadedUrl }
                url != null
            }
            return url!!
        }
        val stats = shownPage(1)
        // The overlay id is followed by digits, and the mobilePortrait template is added as a
        // query. The URL is also the failure message.
        assertTrue(stats, Regex("http://localhost:8090/diva/overlay/render/html/2891001-stats-\\d+\\.html\\?templateName=mobilePortrait").matches(stats))
        assertTrue(get(stats.removePrefix("http://localhost:8090/")).contains("Millonarios vs Nacional · "))
        // The custom overlay is found by both its type and its title key, since several
        // CUSTOM_OVERLAY items may exist.
        val custom = shownPage(items.indexOfFirst { it.type == MenuItemType.CUSTOM_OVERLAY && it.title == "diva_wizard_menu_customOverlays" })
        assertEquals("http://localhost:8090/diva/overlay/custom/9101.html?templateName=mobilePortrait", custom)
        assertTrue(get("diva/overlay/custom/9101.html").contains("Millonarios vs Nacional · "))
    }

    // The push engine: its configuration, a collection's sentinel (closed once a video has ended), then the full
    // items, at the URL the configuration's paths and scope pattern make of the event's scope.
    @Test
    fun pushCollectionsReadTheSentinelThenTheItems() {
        val vd = VideoDataParser(get("diva/videodata/5101.xml")).parse()
        // The params from the video data and d.culture "es" form the collection's URL. The ".es"
        // segment comes from the culture and "51/01" from the scope 5101.
        val push = PushService(StringResolverProvider(DirectvApi.context).apply { loadParamsFromVideoData(vd); addParam("d.culture", "es") }, AnalyticProvider())
        val settings = settings("NOTSPOILED")
        push.receiveSettings(settings.settingsPushEngineModel, settings.behaviour, settings.settingsDataOverlayModel)
        // Receiving the video data starts the load: configuration, then sentinel, then full items.
        // containsAll below checks only that all three were served, not their order.
        push.receiveVideoData(null, vd)
        waitFor("the clip's plays") { push.playByPlayItems.isNotEmpty() }
        assertTrue(StandInServer.served.containsAll(listOf("diva/push/config.json",
            "diva/push/pbp/sentinel/51/01/.es/PlayByPlay_Sentinel.json", "diva/push/pbp/full/51/01/.es/PlayByPlay_Full.json")))
        // 26 items is the sum of the counts by type below (4 + 8 + 12 + 2).
        assertEquals(26, push.playByPlayItems.size)
        assertEquals(mapOf(PlayByPlayItemType.CHP to 4, PlayByPlayItemType.PBP to 8, PlayByPlayItemType.COM to 12, PlayByPlayItemType.SRM to 2),
            push.playByPlayItems.groupingBy { it.type }.eachCount())
        // Only two PBP items name a camera set; the others have an empty videoRef.
        val goals = push.playByPlayItems.filter { it.type == PlayByPlayItemType.PBP && body(it).videoRef.isNotEmpty() }
        assertEquals(listOf("cam-5101-1", "cam-5101-2"), goals.map { body(it).videoRef })
        assertEquals(listOf("HLS", "DASH"), body(goals[0]).videoRefPlatforms)
        assertEquals("{\"p\":26,\"s\":0,\"g\":\"26\"}", get("diva/push/pbp/sentinel/51/01/.es/PlayByPlay_Sentinel.json"))
    }

    // Timeline (T), commentary (L), most important (L+M) and score: up to the time reached, or, for highlights of a
    // video on demand, the whole video.
    @Test
    fun timelineCommentaryAndScoreFollowTheSpoilerMode() {
        val vd = VideoDataParser(get("diva/videodata/5101.xml")).parse()
        for ((mode, counts) in listOf("NOTSPOILED" to listOf(2, 3, 1), "HIGHLIGHTS" to listOf(8, 12, 2))) {
            // Each mode gets its own PushService, and each one is disposed at the end of its pass
            // so it does not keep running into the next.
            val push = PushService(StringResolverProvider(DirectvApi.context).apply { loadParamsFromVideoData(vd); addParam("d.culture", "es") }, AnalyticProvider())
            val settings = settings(mode)
            push.receiveSettings(settings.settingsPushEngineModel, settings.behaviour, null)
            push.receiveVideoData(null, vd)
            waitFor("the clip's plays") { push.playByPlayItems.isNotEmpty() }
            // 50 s reached of the 3 minutes: the slots are 7.5 s long, the first goal at 30 s.
            push.receiveVideoTime(180_000, 50_000, 50_000)
            // The counts are [timeline, commentary, most important]. HIGHLIGHTS gives all 8 PBP
            // and 12 COM items. NOTSPOILED gives only those within the 50 s reached.
            assertEquals(mode, counts, listOf(push.timelineItems.size, push.commentaryItems.size, push.commentaryMostImportantItems.size))
            // Only items whose mode contains "T" go to the timeline.
            assertTrue(push.timelineItems.all { body(it).mode.contains("T") })
            // The score is the same in both modes.
            assertEquals("1" to "0", (push.scoreItem!!.body as PlayByPlayBodySrm).let { it.homeScore to it.awayScore })
            push.dispose()
        }
    }

    // Chapters from the chapter items: clipped to the trims (30 s to 150 s of a 3-minute video), the last one
    // running to the trim-out; the not-spoiled mode hides the chapters the player has not reached.
    @Test
    fun chaptersAreClippedToTheTrimsAndHiddenUntilReached() {
        val t0 = 1_800_000_000_000L
        val items = listOf("A" to 0L, "B" to 60_000L, "C" to 120_000L).map { (title, at) ->
            PlayByPlay(title, Date(t0 + at), PlayByPlayItemType.CHP, "es", PlayByPlayBodyChp(title))
        }
        // The trims are in seconds (30 and 150) against a duration given in milliseconds (180000).
        val vd = VideoDataModel(videoId = "1", timeCodeIn = "20270115080000000", trimIn = 30, trimOut = 150, assetState = 3)
        assertEquals(t0, TimeAbsolute.parse(vd.timeCodeIn, null)!!.time)
        // At 70 s reached, CHAPTERNOTSPOILED hides C, which starts at 120 s. NOTSPOILED still
        // lists all three.
        for ((mode, titles) in listOf("NOTSPOILED" to listOf("A", "B", "C"), "CHAPTERNOTSPOILED" to listOf("A", "B"))) {
            // The inputs go in the same order as the player sends them: settings, video data,
            // duration, chapter items, then the current time.
            val chapters = ChaptersService()
            chapters.receive(settingsService(settings(mode)))
            chapters.receiveVideoData(null, vd)
            chapters.receiveMediaPlayerDuration(180_000)
            chapters.receiveChapterItems(items)
            chapters.receiveMediaPlayerTime(Date(t0 + 70_000), 70_000)
            assertEquals(mode, titles, chapters.chapters.map { it.title })
            // 70 s lies in B's span (60 s to 120 s), so B is current in both modes.
            assertEquals("B", chapters.currentChapter!!.title)
        }
        // With no media time received yet, NOTSPOILED yields every chapter, clipped to the trims.
        val all = ChaptersService().apply {
            receive(settingsService(settings("NOTSPOILED"))); receiveVideoData(null, vd); receiveMediaPlayerDuration(180_000); receiveChapterItems(items)
        }.chapters
        // A is moved to the trim-in and runs until B starts (30 s). B runs 60 s. C ends at the
        // trim-out (30 s).
        assertEquals(listOf(t0 + 30_000 to 30_000L, t0 + 60_000 to 60_000L, t0 + 120_000 to 30_000L), all.map { it.timeCodeIn.time to it.duration })
    }

    // A data overlay track resolves its page from the folder templates: the overlay's XML by its id, then its
    // HTML by the URI that XML names.
    @Test
    fun overlayTracksResolveTheirPagesFromTheFolderTemplates() {
        val track = OverlayTrackItem("stats", StringResolverProvider(DirectvApi.context))
        track.settings = settings("NOTSPOILED").settingsDataOverlayModel
        // The page is resolved asynchronously after the settings and the overlay are set, so the
        // test polls until data is filled.
        track.dataOverlay = com.renrovo.divaandroidlib.services.PushEngine.DataOverlay("2891001-stats-6", Date(), "stats")
        waitFor("the overlay's page") { track.data != null }
        assertEquals("http://localhost:8090/diva/overlay/render/html/2891001-stats-6.html", track.data)
        // The overlay's XML is fetched by the overlay id before its HTML URL is known.
        assertTrue(StandInServer.served.contains("diva/overlay/data/2891001-stats-6.xml"))
        assertTrue(get("diva/overlay/render/har/2891001.xml").contains("navigation_link=\"play('stats')\""))
    }
}
