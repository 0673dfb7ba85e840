/*
 * Models a chapter as a time window from timeCodeIn to timeCodeOut, and each constructor sets the
 * out time to the in time plus duration. A chapter is built either from a push-engine play-by-play
 * entry or from explicit values. It can be copied onto a new start time with with, and contains
 * tests whether a date falls inside the window.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyChp

import java.util.Date

class ChapterModel {
    var timeCodeIn: Date = Date(19700101000000000L)
    var timeCodeOut : Date = Date(19700101000000000L)
    var title: String = ""
    var id: String = ""
    var duration: Long = 0
    var isLive: Boolean = false
    var relativeTimeCodeIn: Long = 0

    constructor(playByPlay: PlayByPlay?, timeCodeIn: Date, duration: Long, isLive: Boolean = false, relativeTimeCodeIn: Long) {
        val title = (playByPlay?.body as? PlayByPlayBodyChp)?.title
        // Fields are filled only when the play-by-play body is a chapter body with a non-blank
        // title; otherwise the chapter keeps its defaults, including an empty id and title.
        if (title?.trim()?.isNotEmpty() == true) {
            id = playByPlay?.id ?: ""
            this.title = title
            this.timeCodeIn = timeCodeIn
            this.duration = duration
            this.isLive = isLive
            this.timeCodeOut = Date(this.timeCodeIn.time + duration)
            this.relativeTimeCodeIn = relativeTimeCodeIn
        }
    }

    constructor(id: String, title: String, timeCodeIn: Date, duration: Long, isLive: Boolean = false, relativeTimeCodeIn: Long) {
        this.id = id
        this.timeCodeIn = timeCodeIn
        this.duration = duration
        this.title = title
        this.isLive = isLive
        this.timeCodeOut = Date(this.timeCodeIn.time + duration)
        this.relativeTimeCodeIn = relativeTimeCodeIn
    }

    fun with(timeCode: Date) : ChapterModel {
        // Returns a new chapter with the same id, title and duration but starting at timeCode, so
        // timeCodeOut is recomputed from the new start.
        return ChapterModel(id, title, timeCode, duration, isLive, relativeTimeCodeIn)
    }

    fun contains(date: Date) : Boolean {
        // Both ends are inclusive: with the in time at 1000 ms and a duration of 500, dates at
        // 1000 ms and 1500 ms both count as inside.
        return date.time >= timeCodeIn.time && date.time <= timeCodeOut.time
    }
}
