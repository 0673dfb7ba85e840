/*
 * Turns play-by-play items into chapters clipped to the playable range of a video, and tracks
 * which chapter contains the player's current time. The extension functions feed settings, video
 * data, player duration, player time and items into observable properties, whose setters call
 * onTriggerReceived to rebuild everything, while time changes only reselect the current chapter.
 * Rebuilt lists go out through allChaptersChange and chapter switches through
 * currentChapterChange. In CHAPTER_NOT_SPOILED mode, the chapters exposed are limited by
 * mostRecentTime. Times are milliseconds, and trim values from video data are multiplied by 1000.
 */
package com.renrovo.divaandroidlib.services

import android.util.Log
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import java.util.Date
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.models.AllChaptersUpdate
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.models.settings.SpoilerMode
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import kotlin.math.min
import kotlin.properties.Delegates

/**
 * Settings are assigned first so that isChapterNotSpoiledMode reads the new mode; 0 hides every
 * chapter until time is reached, Long.MAX_VALUE exposes all.
 */
fun ChaptersService.receive(settings: SettingsService) {
    this.settings = settings
    mostRecentTime = if (isChapterNotSpoiledMode) 0 else Long.MAX_VALUE
    Log.d("[ChaptersService]", "spoilerMode: ${settings.settingData?.behaviour?.spoilerMode?.toString()}")
}

fun ChaptersService.receiveVideoData(oldVideoData: VideoDataModel?, newVideoData: VideoDataModel) {
    // isFeatureEnabled is only set by evaluateSettings here, so settings must arrive before video
    // data has any effect.
    if (!isFeatureEnabled) return

    this.videoData = newVideoData
    if (!videoDataUpdateContainsRelevantChanges(oldVideoData, newVideoData)) {
        return
    }

    // Switching to another video clears chapters and time through reset, then rebuilds from
    // scratch.
    if (oldVideoData?.videoId != null && newVideoData.videoId != oldVideoData.videoId) {
        reset()
        onTriggerReceived()
    }

    // Trim in only ever pushes player time forward; e.g. trimIn 30 becomes 30000, and if
    // mediaPlayerDuration is at least 30000 and time is 0, time jumps to 30000.
    if (newVideoData.trimIn != oldVideoData?.trimIn) {
        val newTrimIn = sanitizeTrimIn(newVideoData.trimIn?.let { it * 1000 })
        if (newTrimIn > absoluteMediaPlayerTime) {
            absoluteMediaPlayerTime = newTrimIn
            evaluateCurrentChapter()
        }
    }
    this.videoData = newVideoData
}

/**
 * A null old value counts as a change and a null new value as none; the videoData setter relies on
 * this too.
 */
fun ChaptersService.videoDataUpdateContainsRelevantChanges(oldVideoData: VideoDataModel?, newVideoData: VideoDataModel?): Boolean {

    if (oldVideoData == null) return true
    newVideoData ?: return false

    val videoIdChanged = newVideoData.videoId != oldVideoData.videoId
    val durationChanged = newVideoData.duration != oldVideoData.duration
    val trimInChanged = newVideoData.trimIn != oldVideoData.trimIn
    val trimOutChanged = newVideoData.trimOut != oldVideoData.trimOut

    return videoIdChanged || durationChanged || trimInChanged || trimOutChanged
}

fun ChaptersService.receiveMediaPlayerDuration(time: Long?) {
    // Null, zero, negative or unchanged durations are ignored, so a rebuild only follows a real
    // new duration.
    if (isFeatureEnabled && time != null && time > 0 && time != this.mediaPlayerDuration) {
        this.mediaPlayerDuration = time
    }
}

fun ChaptersService.receiveMediaPlayerTime(date: Date, maxTimeReach: Long) {
    if (!isFeatureEnabled) return

    val delta = maxTimeReach - mostRecentTime
    // Player time is kept as an offset from videoTimeCodeIn.
    absoluteMediaPlayerTime = date.time - videoTimeCodeIn.time

    // trigger at most once per second of newly reached time
    if (delta >= 1000) {
        mostRecentTime = maxTimeReach
        onTriggerReceived()
    } else evaluateCurrentChapter()
}

fun ChaptersService.receiveChapterItems(items: List<PlayByPlay>) {
    if (!isFeatureEnabled) return

    this.chapterItems = items
}

class ChaptersService {

    var settings: SettingsService? by Delegates.observable(null) {
        _, old, new -> if (old != new) {
            onTriggerReceived()
        } }

    var videoData: VideoDataModel? by Delegates.observable(null) {
        _, old, new -> if (videoDataUpdateContainsRelevantChanges(old, new)) {
            onTriggerReceived()
        } }

    /**
     * Trim sanitizing and the last chapter's length depend on the duration, hence the rebuild.
     */
    var mediaPlayerDuration: Long by Delegates.observable(0L) {
        _, old, new -> if (old != new) {
            onTriggerReceived()
        } }

    /**
     * Only reselects the current chapter, without rebuilding the list.
     */
    var absoluteMediaPlayerTime: Long by Delegates.observable(0L) { _, old, new ->
        if (old != new) {
            evaluateCurrentChapter()
        } }

    var isChapterNotSpoiledMode: Boolean = false
        get() {
            return settings?.settingData?.behaviour?.spoilerMode == SpoilerMode.CHAPTER_NOT_SPOILED
        }

    /** Keeps start of the first chapter relative to realTimeCodeIn */
    var trimIn: Long = 0L

    /**
     * returns the list of chapters, which might be spoiled, depending on two variables:
     * (1) most recent player time
     * (2) SpoilerMode of app
     */
    var chapters: List<ChapterModel> = mutableListOf()
        get() {
            // Outside CHAPTER_NOT_SPOILED mode every chapter is visible; inside it only those
            // reached by mostRecentTime.
            return if (!isChapterNotSpoiledMode) {
                allChapters
            } else {
                chaptersAt(mostRecentTime)
            }
        }

    /** Keeps the whole list of chapters regardless of them being spoiled or not to be spoiled */
    private var allChapters: MutableList<ChapterModel> by Delegates.observable(
            mutableListOf()
    ) { _, _, _ -> }

    /**
     * Completed after every rebuild with the visible chapters and both trim offsets.
     */
    var allChaptersChange: EventHandlerResult<AllChaptersUpdate>  = EventHandlerResult()

    /** Keeps reference to the currently playing chapter */
    var currentChapter: ChapterModel? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            Log.d("[ChaptersService]", "Triggering chapter change (OLD: ${old?.title ?: "N/A"} , NEW: ${new?.title ?: "N/A"})")
            currentChapterChange.complete(new)
        }
    }

    var currentChapterChange: EventHandlerResult<ChapterModel> = EventHandlerResult()

    /** Time code of the original video beginning */
    var videoTimeCodeIn: Date = Date(19700101000000000) // starting point

    /** Time when the first video starts, adding the trim in value to the time code in */
    var realTimeCodeIn: Date = Date(19700101000000000L)
        get() {
            // E.g. time code in T and trimIn 30 with a duration of at least 30000 give T+30000.
            val trimInValue = safeVideoDataTrimIn()
            return Date(videoTimeCodeIn.time + trimInValue)
        }

    var hasChapters: Boolean = false
        get() {
            // Also false while no chapter contains the current time.
            return isFeatureEnabled && chapters.size > 0 && currentChapter != null
        }

    /**
     * Furthest reached time that caused a rebuild, compared in receiveMediaPlayerTime and used by
     * chapters to hide later chapters.
     */
    var mostRecentTime: Long by Delegates.observable(Long.MAX_VALUE) {
        _, _, _ -> }

    var chapterItems: List<PlayByPlay> by Delegates.observable(mutableListOf()) { _,
                                                                                  old, new ->
        if (old != new) {
            onTriggerReceived()
        }
    }

    var isFeatureEnabled: Boolean = false

    var totalChaptersDuration: Long = 0L
        get() {
            // Sums all chapters, whether hidden or not.
            return allChapters.fold(0L) { sum, cur -> sum + cur.duration }
        }

    var currentChapterDuration: Long = 0L
        get() {
            return currentChapter?.duration ?: 0L
        }

    /**
     * Order matters: settings decide isFeatureEnabled, video data sets videoTimeCodeIn that
     * realTimeCodeIn builds on, then the list is rebuilt and only then the current chapter picked
     * from it.
     */
    fun onTriggerReceived() {
        evaluateSettings(settings)
        evaluateVideoData(videoData)
        evaluateChapterItems(chapterItems)
        evaluateCurrentChapter()
    }

    private fun evaluateSettings(settings: SettingsService?) {
        // A null settings value leaves isFeatureEnabled as it was.
        if (settings != null) {
            val settingData = settings.settingData
            isFeatureEnabled = settingData?.settingsChaptersModel != null
        }
    }

    private fun evaluateVideoData(videoData: VideoDataModel?) {
        if (videoData != null) {
            videoTimeCodeIn = TimeAbsolute.parse(videoData.timeCodeIn, Date(19700101000000000L))
                    ?: Date(19700101000000000L)
        }
    }

    private fun safeVideoDataTrimIn(): Long {
        // Trim in scaled by 1000, replaced by 0 when null or beyond the player duration.
        return sanitizeTrimIn(videoData?.trimIn?.let { it * 1000 })
    }

    private fun evaluateChapterItems(items: List<PlayByPlay>) {
        System.out.println("[CHP] evaluateChapterItems")

        val videoData = videoData
        // Without video data the chapter list is left untouched.
        if (videoData != null) {

            val trimIn = safeVideoDataTrimIn()
            val trimOut = videoData.trimOut?.times(1000)
            // E.g. trimIn 10 and trimOut 70 with a 120000 duration give 10000 and 70000, so
            // duration and totalDuration are 60000; without trimOut the player duration is used.
            val duration = trimOut?.minus(trimIn) ?:
                    mediaPlayerDuration
            val totalDuration = min(duration, mediaPlayerDuration)

            // end of the playable range
            val realTimeCodeOut = (if (trimOut != null) realTimeCodeIn.time else videoTimeCodeIn.time) + totalDuration

            // Items are taken to be in time order, since each duration is measured to the next
            // item's timecode.
            val sPeriod: List<PlayByPlay> = items.filter { it.hasValidCHPBody() }

            val partialChapters = mutableMapOf<String, Long>()
            for ((index, cur) in sPeriod.withIndex()) {
                println("[CHP] * $cur.timeCode)")
                val iNext = index + 1
                // E.g. items at T and T+20000 with realTimeCodeOut T+60000 get 20000 and 40000; a
                // repeated id keeps the later value.
                val cDuration = if (iNext < sPeriod.size) {
                    sPeriod[iNext].timecode.time - cur.timecode.time
                } else {
                    // for last chapter just pick until played length
                    realTimeCodeOut - cur.timecode.time
                }
                partialChapters[cur.id] = cDuration
            }

                // Items out of order or starting at or after the end get zero or negative
                // durations and are dropped.
                val existingChapters = sPeriod.filter {
                    partialChapters[it.id]?.let { chapterDuration -> chapterDuration > 0 } ?: false }

            allChapters = mutableListOf()
            for (cur in existingChapters) {
                var pDuration = partialChapters[cur.id] ?: 0L
                val retrieveChapterTimeCodeOut = cur.timecode.time + pDuration
                // check how much the chapter start precedes the real start (MediaPlayer.timecodeIn)
                val chapterTimeCodeIn = cur.timecode.time

                // Chapters ending at or before the real start are skipped entirely.
                if (retrieveChapterTimeCodeOut <= realTimeCodeIn.time) {
                    continue
                }

                var finalChapterTimeCodeIn = chapterTimeCodeIn
                // E.g. a 20000 chapter starting at T+5000 with realTimeCodeIn T+10000 becomes a
                // 15000 chapter starting at T+10000.
                if (cur.timecode.time <= realTimeCodeIn.time) {
                    finalChapterTimeCodeIn = realTimeCodeIn.time
                    pDuration -= realTimeCodeIn.time - cur.timecode.time
                }

                // check how much the chapter end overcome the real end (MediaPlayer.timecodeOut)
                val delta = retrieveChapterTimeCodeOut - realTimeCodeOut
                // Cuts off whatever runs past realTimeCodeOut.
                if (delta > 0) {
                    pDuration -= delta
                }

                // Measured from the unclipped start, so it is negative for a chapter that begins
                // before realTimeCodeIn.
                val timeElapsed = cur.timecode.time - realTimeCodeIn.time

                // Only the last filtered item can be live, and only while assetState is 2.
                val isLive = cur == sPeriod.last() && videoData.assetState == 2
                allChapters.add(ChapterModel(cur, Date(finalChapterTimeCodeIn), pDuration, isLive, timeElapsed))

            }

            var fullTrimIn = 0L
            // trimIn is relative to realTimeCodeIn and fullTrimIn to videoTimeCodeIn; e.g. first
            // chapter at T+10000 with realTimeCodeIn T+10000 gives 0 and 10000.
            if (allChapters.size > 0) {
                val first = allChapters.first()
                this.trimIn = first.timeCodeIn.time - realTimeCodeIn.time
                fullTrimIn = first.timeCodeIn.time - videoTimeCodeIn.time
            } else {
                this.trimIn = 0L
            }
            // Sent even when no chapters remain.
            notifyAllChaptersUpdate(fullTrimIn)
        }
    }

    private fun notifyAllChaptersUpdate(fullTrimIn: Long) {
        Log.d("[ChaptersService]", "ALL CHAPTERS UPDATE READY")
        Log.d("[ChaptersService]", ".. chapters: ${this.chapters.count()}")
        Log.d("[ChaptersService]", ".. trimIn: $fullTrimIn)")
        Log.d("[ChaptersService]", ".. trimOut: $this.trimIn)")

        allChaptersChange.complete(AllChaptersUpdate(this.chapters, fullTrimIn,
                this.trimIn))
    }

    fun evaluateCurrentChapter() {
        // An empty visible list clears the current chapter, firing currentChapterChange if one was
        // set.
        if (chapters.count() == 0) {
            currentChapter = null
            return
        }
        currentChapter = chapter(absoluteMediaPlayerTime)
    }

    /**
     * Chapters whose relative start is before videoTime are kept; those already over at the
     * rebased time keep their length, others stretch to the remaining total, e.g. total 60000,
     * trimIn 0 and relative start 20000 give 40000.
     */
    fun chaptersAt(videoTime: Long): List<ChapterModel> {
        if (!isChapterNotSpoiledMode) {
            return allChapters
        }

        // absolute time reached by the player
        val rebasedTime = (realTimeCodeIn.time.plus(videoTime))

        // filter chapters for which relative time in has already happened
        val playedEntirelyChapters : ArrayList<ChapterModel> = ArrayList(allChapters.filter {
            videoTime > (it.relativeTimeCodeIn)
        })

        // chapters not finished yet get the remaining total duration
        val publishedChapters: MutableList<ChapterModel> = playedEntirelyChapters.map { it ->
            val chapterDuration = if (rebasedTime - it.timeCodeOut.time > 0) {
                it.duration
            } else {
                totalChaptersDuration - (it.relativeTimeCodeIn - trimIn)
            }

                ChapterModel(id= it.id, title = it.title,
                        timeCodeIn = it.timeCodeIn,
                        duration = chapterDuration,
                        isLive = it.isLive,
                        relativeTimeCodeIn = it.relativeTimeCodeIn)

        }.toMutableList()

        return publishedChapters
    }

    /**
     * Adds the lengths of all chapters starting no later than this one, except the chapter with
     * the same id.
     */
    fun timeElapsedBefore(chapter: ChapterModel): Long {
        val chapterTimeCodeIn = chapter.timeCodeIn.time
        var result = 0L
        for (cur in allChapters) {
            // skip chapters starting later and the chapter itself
            if (cur.timeCodeIn.time > chapterTimeCodeIn || (chapter.id == cur.id)) {
                continue
            }
            result += cur.duration
        }

        return result
    }

    /**
     * time is an offset from videoTimeCodeIn, like absoluteMediaPlayerTime.
     */
    fun chapter(time: Long): ChapterModel? {
        if (chapters.count() == 0) {
            return null
        }
        val timeCodeIn = videoTimeCodeIn.time.plus(time)
        return chapter(Date(timeCodeIn))
    }

    /**
     * Clears time and chapters but keeps settings, video data and items, so a later trigger can
     * rebuild.
     */
    fun reset() {
        trimIn = 0L
        mostRecentTime = if (isChapterNotSpoiledMode) 0 else Long.MAX_VALUE
        videoTimeCodeIn = Date(19700101000000000L)
        absoluteMediaPlayerTime = 0L
        allChapters = mutableListOf()
        currentChapter = null
    }

    /**
     * The date is first clamped to the first start and last end, then the search runs from the
     * end, so when chapters share a boundary the later one wins.
     */
    fun chapter(date: Date): ChapterModel? {

        if (chapters.count() <= 0) {
            return null
        }

        var timeCodeIn = date
        // limit chapters timecodes to the current media player extension
        if (date < chapters.first().timeCodeIn) {
            timeCodeIn = chapters.first().timeCodeIn
        } else if (date > chapters.last().timeCodeOut) {
            timeCodeIn = chapters.last().timeCodeOut
        }

        // search from the last chapter backwards
        val list = chapters
        val iterator = list.listIterator(list.count())
        while (iterator.hasPrevious()) {
            val cur = iterator.previous()
            if (cur.contains(timeCodeIn)) {
                return cur
            }
        }

        return null
    }

    /**
     * E.g. before any duration is known, mediaPlayerDuration is 0, so every positive trim becomes
     * 0.
     */
    fun sanitizeTrimIn(value: Long?): Long {
        return if (value != null && value <= mediaPlayerDuration) value else 0L
    }

    /**
     * Clearing items, video data and settings may fire their observers and rebuild once more
     * before reset empties everything and both event handlers are disposed.
     */
    fun dispose() {
        chapters = mutableListOf()
        allChapters = mutableListOf()
        chapterItems = mutableListOf()
        videoData = null
        settings = null
        currentChapter = null
        reset()
        listOf(allChaptersChange, currentChapterChange).map {
            it.dispose()
        }
    }
}
