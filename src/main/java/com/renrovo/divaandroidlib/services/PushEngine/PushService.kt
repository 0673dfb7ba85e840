/*
 * Drives push-fed match data for a playing video: stored settings plus video data decide whether
 * the service is enabled, and when it is, a configuration is fetched over HTTP and up to three
 * PushCollection pollers (editorial, play-by-play, overlay) are started. Each poll result is
 * parsed and stored, then runs timelineItemsRefresh or overlayTracksUpdate, which filter items
 * against absolute time windows built from the video start, trim, chapter and playback position.
 * Observable properties publish changed results through the EventHandlerResult fields. Settings
 * must arrive before video data, because receiving settings alone never re-evaluates or starts
 * anything.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.AnalyticOverlayDataModel
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsBehaviourModel
import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel
import com.renrovo.divaandroidlib.models.settings.SettingsPushEngineModel
import com.renrovo.divaandroidlib.models.settings.SpoilerMode
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.DivaService
import com.renrovo.divaandroidlib.services.MenuItem
import com.renrovo.divaandroidlib.services.MenuItemType
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.renrovo.divaandroidlib.web.Http
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONException
import java.util.ArrayList
import java.util.Date
import kotlin.properties.Delegates

class PushService(
        val resolver: StringResolverService ,
        val analytics: AnalyticService
                ) : DivaService {

    /**
     * Inputs cached from receiveSettings and receiveVideoData; all later enabling and filtering
     * decisions read these.
     */
    private var videoData: VideoDataModel? = null
    private var pushSettings: SettingsPushEngineModel? = null
    private var behaviourSettings: SettingsBehaviourModel? = null
    private var overlaySettings: SettingsDataOverlayModel? = null

    /**
     * Kept across later failed fetches, so a refetch that fails still lets polling restart with
     * the previous configuration.
     */
    private var config: PushConfig? = null

    /**
     * The in-flight configuration request; cleared when its response arrives or when cancelled.
     */
    private var configRequest: Call? = null
    private var playByPlayCollection: PushCollection? = null
    private var editorialCollection: PushCollection? = null
    private var overlayCollection: PushCollection? = null

    /**
     * Playback values in milliseconds, added directly to Date.time when building filter windows.
     */
    private var videoDuration: Long? = null
    private var videoMaxTimeReach: Long? = null
    private var videoCurrentTime: Long? = null

    var editorialItems : List<PlayByPlay> = emptyList()
    var playByPlayItems: List<PlayByPlay> = emptyList()

    /**
     * Fires scoreChange only when the new value is not equal to the old one, so reassigning the
     * same item stays silent.
     */
    var scoreItem: PlayByPlay? by Delegates.observable(null as PlayByPlay?) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            scoreChange.complete(newValue)
        }
    }

    /**
     * Lists compare element by element, so a refresh that rebuilds equal content does not fire
     * timelineItemsChange.
     */
    var timelineItems : List<PlayByPlay> by Delegates.observable(emptyList<PlayByPlay>()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            timelineItemsChange.complete(newValue)
        }
    }

    var timelineEnabled: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) timelineEnabledChanged.complete(newValue)
    }

    var commentaryItems : List<PlayByPlay> by Delegates.observable(emptyList<PlayByPlay>()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            commentaryItemsChange.complete(newValue)
        }
    }

    var commentaryMostImportantItems : List<PlayByPlay> by Delegates.observable(emptyList<PlayByPlay>()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            commentaryMostImportantItemsChange.complete(newValue)
        }
    }

    private var currentChapter: ChapterModel? = null

    /**
     * Private, but its changes are still published through chapterItemsChange.
     */
    private var chapterItems : List<PlayByPlay> by Delegates.observable(ArrayList<PlayByPlay>()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            chapterItemsChange.complete(newValue)
        }
    }

    /**
     * Kept sorted by timeCode, which overlayTrackUpdate relies on when it takes the last matching
     * item. Not observable, so replacing it fires no event.
     */
    var overlayItems : List<DataOverlay> = emptyList()

    val scoreChange = EventHandlerResult<PlayByPlay>()
    val timelineItemsChange = EventHandlerResult<List<PlayByPlay>>()
    val timelineEnabledChanged = EventHandlerResult<Boolean>()
    val commentaryItemsChange = EventHandlerResult<List<PlayByPlay>>()
    val commentaryMostImportantItemsChange = EventHandlerResult<List<PlayByPlay>>()
    val chapterItemsChange = EventHandlerResult<List<PlayByPlay>>()

    // MARK : - Overlays
    var overlayTrackMenu = OverlayTrackMenu(resolver)
    /**
     * Tracks added through overlayTrackAdd; each overlay update refreshes these together with
     * overlayTrackMenu.
     */
    var overlayTracks: MutableList<OverlayTrack> = mutableListOf()
    /**
     * Analytics model of the open non-contextual or commentary overlay. For non-contextual
     * overlays, time_spent holds the open time in seconds until closeOverlay turns it into a
     * duration.
     */
    var overlayTrackLast: AnalyticOverlayDataModel? = null
    var contextualOverlayTrackLast: AnalyticOverlayDataModel? = null

    /**
     * Only stores the values; the new settings take effect at the next receiveVideoData or
     * backgroundResume.
     */
    fun receiveSettings(push: SettingsPushEngineModel?, behaviour: SettingsBehaviourModel?, overlays: SettingsDataOverlayModel?) {
        pushSettings = push
        behaviourSettings = behaviour
        overlaySettings = overlays
    }

    /**
     * Three outcomes: now disabled tears everything down; still enabled for the same event keeps
     * pollers and data; otherwise data is reset and a config fetch restarts polling.
     */
    fun receiveVideoData(old: VideoDataModel?, new: VideoDataModel) {
        val wasEnabled = isPushServiceEnabled()
        videoData = new
        // Case-insensitive comparison. With no old data, this counts as a change unless the new
        // eventId is also null.
        val eventChanged = !old?.eventId.equals(new.eventId, true)
        if (!isPushServiceEnabled()) {
            Logger.debug("PushService is not enabled")
            configFetchCancel()
            pollingStop()
            dataClear()
            return
        } else if (wasEnabled && !eventChanged) {
            Logger.debug("PushService stays enabled")
            return
        }
        Logger.debug("PushService is enabled")

        // Existing pollers are stopped and data cleared before fetching, so pollingStart only ever
        // runs after a configuration has been stored.
        pollingStop()
        dataClear()
        configFetch {
            pollingStart()
        }
    }

    /**
     * Any one of the three values changing reruns both the timeline and overlay filters; a call
     * repeating identical values does nothing.
     */
    fun receiveVideoTime(duration: Long, maxTimeReach: Long, currentTime: Long) {
        val durationChanged = (videoDuration != duration || videoMaxTimeReach != maxTimeReach || videoCurrentTime != currentTime)
        videoDuration = duration
        videoMaxTimeReach = maxTimeReach
        videoCurrentTime = currentTime
        if (durationChanged) {
            timelineItemsRefresh()
            overlayTracksUpdate()
        }
    }

    /**
     * A chapter change re-filters only while the timeline is enabled; the chapter is stored either
     * way for later refreshes.
     */
    fun updateCurrentChapter(chapter: ChapterModel?) {
        val chapterChanged = (chapter != currentChapter)
        currentChapter = chapter
        if (timelineEnabled && chapterChanged) timelineItemsRefresh()
    }

    /**
     * Without a resolvable URL it returns without calling back, so polling never starts. A
     * successful response is expected to be a JSON array whose first element holds a
     * "configuration" object.
     */
    fun configFetch(callback: () -> Unit) {
        val url = resolver.resolve(pushSettings?.configPath) ?: run {
            Logger.debug("missing configuration url")
            return
        }
        // The handler clears configRequest first, so configFetchCancel after completion has
        // nothing to cancel.
        this.configRequest = Http.get(url) { exception, response, json ->
            this.configRequest = null
            if (exception == null && response != null && json != null) {
                try {
                    val payload = JSONArray(json).getJSONObject(0).getJSONObject("configuration")
                    config = PushConfigParser.parse(payload)
                    callback()
                }
                catch (exception: JSONException) {
                    // On a parse or network failure the callback still runs if an earlier
                    // configuration exists, and polling restarts with it.
                    config?.let {
                        callback()
                    }
                    Logger.error("Parse error")
                    exception.printStackTrace()
                }
            }
            else {
                config?.let {
                    callback()
                }
                Logger.error("error fetching push configuration from $url")
            }
        }
    }

    fun configFetchCancel() {
        this.configRequest?.cancel()
        this.configRequest = null
    }

    /**
     * Returns early without stopping current pollers when settings or configuration are missing;
     * otherwise it replaces every poller.
     */
    fun pollingStart() {
        val settings = this.pushSettings ?: return
        val configuration = this.config ?: return
        pollingStop()
        if (Utils.isCollectionEnabled(settings.editorialCollectionName)) {
            val collection = PushCollection(settings.editorialCollectionName, settings.editorialScopeName, settings.configPath, configuration, resolver)
            editorialCollection = collection
            // Each poll replaces the whole editorial list. Items whose parse throws are dropped
            // through maybe, and UNKNOWN types are filtered out. Editorial uses parseSafe, while
            // play-by-play below uses parse.
            collection.callback = { inputs ->
                val items = inputs.mapNotNull { json -> Utils.maybe { PlayByPlayParser.parseSafe(json) } }
                editorialItems = items.filter { item -> item.type != PlayByPlayItemType.UNKNOWN }
                timelineItemsRefresh()
            }
            collection.startPolling()
        }

        if (Utils.isCollectionEnabled(settings.playByPlayCollectionName)) {
            val collection = PushCollection(settings.playByPlayCollectionName, settings.playByPlayScopeName, settings.configPath, configuration, resolver)
            playByPlayCollection = collection
            collection.callback = { inputs ->
                val items = inputs.mapNotNull { json -> Utils.maybe { PlayByPlayParser.parse(json) } }
                playByPlayItems = items.filter { item -> item.type != PlayByPlayItemType.UNKNOWN }
                timelineItemsRefresh()
            }
            collection.startPolling()
        }

        // The overlay poller additionally needs overlay settings, since the overlay updates return
        // early without them.
        if (overlaySettings != null && Utils.isCollectionEnabled(settings.overlayCollectionName)) {
            val collection = PushCollection(settings.overlayCollectionName, settings.overlayScopeName, settings.configPath, configuration, resolver)
            overlayCollection = collection
            collection.callback = { inputs ->
                val items = inputs.mapNotNull { json -> Utils.maybe { DataOverlayParser.parse(json) } }
                overlayItems = items.sortedBy { item -> item.timeCode }
                overlayTracksUpdate()
            }
            collection.startPolling()
        }

        // Only the editorial and play-by-play collections enable the timeline; a change here fires
        // timelineEnabledChanged.
        timelineEnabled = Utils.isCollectionEnabled(settings.editorialCollectionName) || Utils.isCollectionEnabled(settings.playByPlayCollectionName)
    }

    fun pollingStop() {
        editorialCollection?.stopPolling()
        playByPlayCollection?.stopPolling()
        overlayCollection?.stopPolling()
        editorialCollection = null
        playByPlayCollection = null
        overlayCollection = null
    }

    /**
     * Merges play-by-play and editorial items, sorts them by timecode and splits them by body mode
     * letters. "T" goes to the timeline, "L" without "M" to commentary and "L" with "M" to most
     * important. All three keep items inside the inclusive window from the start date to the end
     * date. Chapter items and the current score are derived from the same sorted list.
     */
    fun timelineItemsRefresh() {
        val filterStartDate = filterStartDate

        val newfilterEndDate = filterEndDate(filterStartDate)
        val chaptersFilterEndDate = getChaptersFilterEndDate(filterStartDate)

        val source = ArrayList<PlayByPlay>()
        source.addAll(playByPlayItems)
        source.addAll(editorialItems)
        // Sorting keeps later selections such as lastOrNull for the score pointed at the latest
        // timecode.
        if (source.size > 1) source.sortBy { it.timecode }

        val tmList = source.filter { item ->
            val body = item.body as? PlayByPlayBodyPbpCom ?: return@filter false
            return@filter body.mode.contains("T") && item.timecode >= filterStartDate && item.timecode <= newfilterEndDate
        }

        timelineItems = tmList

        val cTmList = source.filter { item ->
            val body = item.body as? PlayByPlayBodyPbpCom ?: return@filter false
            return@filter body.mode.contains("L") && !body.mode.contains("M") && item.timecode >= filterStartDate && item.timecode <= newfilterEndDate
        }

        commentaryItems = cTmList

        val cmImp = source.filter { item ->
            val body = item.body as? PlayByPlayBodyPbpCom ?: return@filter false
            return@filter body.mode.contains("L") && body.mode.contains("M") && item.timecode >= filterStartDate && item.timecode <= newfilterEndDate
        }

        commentaryMostImportantItems = cmImp

        // Chapter items have no lower bound, only an upper one, and the list is empty when the
        // chapter end does not pass the start. Example: with CHAPTER_NOT_SPOILED and no max reach,
        // end equals start, giving an empty list.
        chapterItems = if (chaptersFilterEndDate <= filterStartDate)
            arrayListOf()
        else
            source.filter { item -> item.body is PlayByPlayBodyChp }.filter { item -> item.timecode <= chaptersFilterEndDate }.toMutableList()

        // Absolute playback position is the start plus the current time in ms, taken from the
        // chapter start when inside a chapter. The score is the latest score item at or before it.
        val chapterOffset = maxOf(currentChapter?.relativeTimeCodeIn ?: 0L, 0L)
        // Example: chapter start 10:00:00.000, relativeTimeCodeIn 60000 and current time 90000
        // give 10:00:30.000; a negative chapter offset is clamped to 0.
        val currentDate = Date(filterStartDate.time + ((videoCurrentTime ?: 0) - chapterOffset))

        val sItem = source.lastOrNull { item ->
            item.body is PlayByPlayBodySrm && item.timecode <= currentDate
        }
        scoreItem = sItem

    }

    /**
     * With behaviour settings, CHAPTER_NOT_SPOILED limits chapters to the furthest point reached;
     * otherwise the full duration is used, and a missing value gives 0. Without behaviour
     * settings, the max reach is used, or a large fallback constant when it is absent.
     */
    private fun getChaptersFilterEndDate(filterStartDate: Date): Date =
        behaviourSettings?.let { behaviourSettingsM ->
            val end = if (behaviourSettingsM.spoilerMode == SpoilerMode.CHAPTER_NOT_SPOILED) videoMaxTimeReach else videoDuration
            Date(filterStartDate.time + (end ?: 0))
        } ?: Date(filterStartDate.time + (videoMaxTimeReach ?: 19700101000000000))

    /**
     * Outside a chapter, on-demand video in HIGHLIGHTS mode shows items up to the full duration;
     * otherwise only up to the furthest point reached. Inside a chapter the offset counts from the
     * chapter start. Example: relativeTimeCodeIn 60000, duration 30000 and maxTimeReach 75000 give
     * 75000 < 90000, so the end is the chapter start plus 15000 ms.
     */
    private fun filterEndDate(filterStartDate: Date): Date {
        val settings = behaviourSettings ?: return Date(filterStartDate.time + (videoMaxTimeReach ?: 19700101000000000))
        val isOnDemand = videoData?.streamingType == StreamingType.ON_DEMAND
        val spoilers = settings.spoilerMode == SpoilerMode.HIGHLIGHTS
        val maxTimeReach = videoMaxTimeReach ?: 0
        val isInChapter = currentChapter?.let { currentChapter ->
            val chapterEndTime = currentChapter.relativeTimeCodeIn + currentChapter.duration
            return@let if (isOnDemand && spoilers) {
                currentChapter.duration
            } else {
                if (maxTimeReach < chapterEndTime) maxTimeReach - currentChapter.relativeTimeCodeIn else currentChapter.duration
            }
        } ?: 0
        val endTimeInterval = if (currentChapter == null) {
            if (isOnDemand && spoilers) (videoDuration ?: 0) else (videoMaxTimeReach ?: 0)
        } else isInChapter
        return Date(filterStartDate.time + endTimeInterval)
    }

    /**
     * Inside a chapter, the window starts at the chapter's own timeCodeIn. Otherwise it starts at
     * the parsed video timeCodeIn plus the trim, with a fixed fallback constant when a date is
     * missing.
     */
    private val filterStartDate: Date get() {
        val currentChapter = currentChapter
        var startDate = if (currentChapter != null) {
            val cc = currentChapter.timeCodeIn ?: Date(19700101000000000)
            cc
        } else {
            val date = videoData?.timeCodeIn ?: ""
            val parsedDate = TimeAbsolute.parse(date, null) ?: Date(19700101000000000)
            val trimIn = videoData?.trimIn ?: 0
            // trimIn is in seconds: a trimIn of 5 moves the start 5000 ms later.
            val msTrimIn = 1000 * trimIn
            Date(parsedDate.time + msTrimIn)
        }
        return startDate
    }

    /**
     * The new track gets its current overlay item immediately through overlayTracksUpdate before
     * it is returned.
     */
    fun overlayTrackAdd(trackId: String, isContextual: Boolean): OverlayTrackItem? {
        val track = OverlayTrackItem(trackId, resolver)
        overlayTracks.add(track)
        overlayTracksUpdate()
        return track
    }

    /**
     * The stored time_spent is the open timestamp in seconds, so the subtraction yields seconds
     * open. Example: opened at 1000 and closed at 1045 gives 45. Commentary overlays report
     * through their own close call with that value as text.
     */
    fun closeOverlay() {
        overlayTrackLast?.let { overlayTrackLast ->
            val now = (System.currentTimeMillis() / 1000.0).toInt()
            overlayTrackLast.time_spent = now - overlayTrackLast.time_spent

            if (overlayTrackLast.overlay_type == MenuItemType.COMMENTARY_OVERLAY) {
                analytics.trackCommentaryClose(overlayTrackLast.time_spent.toString())
                this.overlayTrackLast = null
                return
            }

            analytics.trackOverlayClose(overlayTrackLast)
            this.overlayTrackLast = null
        } ?: run {
            overlayTrackLast = null
        }

    }

    /**
     * Closing first means each open overlay is reported as closed before the next one is tracked.
     */
    fun overlayTrackEvents(item: MenuItem, isContextual: Boolean) {
        closeOverlay()
        openOverlay(item, isContextual)
    }

    /**
     * Builds an analytics model for an opened menu item. Commentary items are only remembered and
     * reported as opened. Other items get an id, a template and mode by context, and the open time
     * in seconds.
     */
    fun openOverlay(item: MenuItem, isContextual: Boolean) {
        val model = AnalyticOverlayDataModel()

        model.overlay_type = item.type

        if (item.type == MenuItemType.DATA_OVERLAY) {
            // A data overlay's id comes from the track name parsed from its navigation link,
            // falling back to the title. Other types use analyticsTag when non-empty, else the
            // type name.
            model.overlay_id = HARItemUtils.parseTrackName(item.navigationLink) ?: item.title
        } else if (item.type == MenuItemType.COMMENTARY_OVERLAY) {
            overlayTrackLast = model
            analytics.trackCommentaryOpen()
            return
        } else {
            model.overlay_id = if (item.analyticsTag.isNotEmpty()) item.analyticsTag else "${item.type}"
        }

        if (item.type != MenuItemType.COMMENTARY_OVERLAY) {
            model.overlay_template = if (isContextual) "mobileContextual" else "fullVideo"
            model.overlay_mode = if (isContextual) "contextual" else "default"
        }

        model.time_spent = (System.currentTimeMillis() / 1000.0).toInt()

        // Contextual models are kept separately and not reported on open; closeOverlay reads only
        // overlayTrackLast.
        if (isContextual) {
            contextualOverlayTrackLast = model
        } else {
            overlayTrackLast = model
            analytics.trackOverlayOpen(overlayTrackLast)
        }
    }

    /**
     * The track is disposed before it leaves the list.
     */
    fun overlayTrackRemove(victim: OverlayTrack) {
        victim.dispose()
        overlayTracks.remove(victim)
    }

    /**
     * Needs a playback time and overlay settings. The absolute time is the video start plus the
     * trim plus the current time; unlike the timeline, it ignores chapters and falls back to
     * Date(0).
     */
    fun overlayTracksUpdate() {
        val time = videoCurrentTime ?: return
        overlaySettings ?: return
        val date = videoData?.timeCodeIn ?: ""
        val parsedDate = TimeAbsolute.parse(date, null) ?: Date(0)
        val trimIn = videoData?.trimIn ?: 0
        val msTrimIn = 1000 * trimIn
        val startDate = Date(parsedDate.time + msTrimIn)
        val currentDate = Date(startDate.time + time)

        overlayTrackUpdate(overlayTrackMenu, currentDate)
        overlayTracks.forEach { track -> overlayTrackUpdate(track, currentDate) }
    }

    /**
     * Fills in missing settings once, then selects the latest overlay item whose trackId matches
     * case-insensitively and whose time is not after now, or null when none matches.
     */
    fun overlayTrackUpdate(track: OverlayTrack, videoCurrentTimeAbsolute: Date) {
        if (track.settings == null) {
            track.settings = overlaySettings
        }
        val items = overlayItems
        track.dataOverlay = items.lastOrNull {
            item -> item.trackId.equals(track.trackId, true) && item.timeCode <= videoCurrentTimeAbsolute
        }
    }

    /**
     * Resets every list and the score; observable properties that held data fire their change
     * events with the empty values.
     */
    fun dataClear() {
        timelineEnabled = false
        scoreItem = null
        editorialItems = emptyList()
        playByPlayItems = emptyList()
        timelineItems = emptyList()
        commentaryItems = emptyList()
        commentaryMostImportantItems = emptyList()
        overlayItems = emptyList()

        scoreItem = null
        currentChapter = null
        chapterItems = arrayListOf()
        overlayTrackMenu.dispose()
        // Iterates over a copy because overlayTrackRemove removes from overlayTracks during the
        // loop.
        overlayTracks.toList().forEach { track -> overlayTrackRemove(track) }
    }

    /**
     * Refetches the configuration before restarting polling, so a resume picks up a fresh or the
     * last known configuration.
     */
    fun backgroundResume() {
        if (!isPushServiceEnabled()) return
        configFetch {
            pollingStart()
        }
    }

    fun backgroundPause() {
        pollingStop()
    }

    /**
     * Requires push settings, video data and behaviour settings with kindWithData. Exactly ["*"]
     * enables every kind and exactly ["-"] none. Any other list enables only when the video kind
     * matches an entry case-insensitively, and a null kind gives false.
     */
    fun isPushServiceEnabled(): Boolean {
        if (pushSettings == null) return false
        val videoData = videoData ?: return false
        val behaviourSettings = behaviourSettings ?: return false
        val kinds = behaviourSettings.kindWithData ?: return false
        when (kinds) {
            listOf("*") -> return true
            listOf("-") -> return false
            else -> {
                return videoData.kind?.let { kind -> kinds.map { item -> item.toLowerCase() }.contains(kind.toLowerCase()) } ?: false
            }
        }
    }

    /**
     * Cancels the fetch and stops pollers before clearing, so no fetch callback or poll result
     * refills data after the reset; the event handlers are disposed last.
     */
    override fun dispose() {
        configFetchCancel()
        pollingStop()
        config = null
        videoMaxTimeReach = null
        videoDuration = null
        videoData = null

        dataClear()
        scoreChange.dispose()
        timelineEnabledChanged.dispose()
        timelineItemsChange.dispose()
        commentaryItemsChange.dispose()
        commentaryMostImportantItemsChange.dispose()
        overlayTrackMenu.dispose()
        chapterItemsChange.dispose()
    }

    companion object Utils {
        /**
         * A collection counts as enabled only when its name is non-null and non-empty.
         */
        fun isCollectionEnabled(collection: String?): Boolean {
            collection ?: return false
            return !collection.equals("")
        }
        /**
         * Runs fn and turns any Exception into a printed stack trace and a null result; the
         * parsers above rely on this to skip bad items.
         */
        inline fun <T> maybe(fn: () -> T): T? {
            return try {
                fn()
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }
    }

}
