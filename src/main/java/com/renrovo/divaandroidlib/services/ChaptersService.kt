package com.renrovo.divaandroidlib.services

import android.util.Log
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import java.util.Date

fun ChaptersService.receive(settings: SettingsService) {
    this.settings = settings
    // Starting from zero lets the first time update trigger in not-spoiled mode; Long.MAX_VALUE
    // keeps delta negative for non-negative times, so triggers stop.
    mostRecentTime = if (isChapterNotSpoiledMode) 0 else Long.MAX_VALUE
    Log.d("[ChaptersService]", "spoilerMode: ${settings.settingData?.behaviour?.spoilerMode?.toString()}")
}

fun ChaptersService.receiveVideoData(oldVideoData: VideoDataModel?, newVideoData: VideoDataModel) {
    if (!isFeatureEnabled) return

    this.videoData = newVideoData
    // videoData is stored before this return, so it stays current even without relevant changes.
    if (!videoDataUpdateContainsRelevantChanges(oldVideoData, newVideoData)) {
        return
    }

    // Resets only when switching between two known ids, not on the first video data.
    if (oldVideoData?.videoId != null && newVideoData.videoId != oldVideoData.videoId) {
        reset()
    }

    if (newVideoData.trimIn != oldVideoData?.trimIn) {
        val newTrimIn = sanitizeTrimIn(newVideoData.trimIn)
        // Time only moves forward to a later trim-in; an earlier one is ignored.
        if (newTrimIn > absoluteMediaPlayerTime) {
            absoluteMediaPlayerTime = newTrimIn
            evaluateCurrentChapter()
        }
    }
    this.videoData = newVideoData
}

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
    // Null, zero, negative or unchanged durations are ignored.
    if (isFeatureEnabled && time != null && time > 0 && time != this.mediaPlayerDuration) {
        this.mediaPlayerDuration = time
    }
}

fun ChaptersService.receiveMediaPlayerTime(date: Date, maxTimeReach: Long) {
    if (!isFeatureEnabled) return

    // Example: mostRecentTime 5000, maxTimeReach 5999 gives delta 999, so only
    // evaluateCurrentChapter runs.
    val delta = maxTimeReach - mostRecentTime
    // Milliseconds measured from videoTimeCodeIn.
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
