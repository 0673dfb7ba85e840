/*
 * Shows the video's playback position and total length as text beside a seek bar, as whole-video
 * or per-chapter times. After inflateLayout binds the views, initialize subscribes this view to
 * the player's time and duration events, the seek view's start, end and progress events, and
 * chapter changes. Each handler ends in refresh, which picks chapter-relative or plain times and
 * passes them to updateCurrentTime and updateTotalTime for formatting by getTime. The seeking flag
 * is set between seek start and seek end, so player ticks do not overwrite the position being
 * dragged. dispose removes the subscriptions that were registered with this view as owner.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.ChapterModel
import java.util.Calendar
import java.util.Locale

/**
 * this implementation of ControlBarBaseView uses a ControlBarSeekView and MediaPlayerService
 * to delegate the update of current time and total time of video
 */
class ControlBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ControlBarBaseView(context, attrs, defStyleAttr) {
    internal var currentTimeText: FontTextView? = null
    internal var totalTimeText: FontTextView? = null
    /**
     * True from seekStart until seekEnd. While it is set, videoTimeUpdated ticks are dropped, so
     * only the seek view's progress reaches refresh.
     */
    var seeking: Boolean = false

    /**
     * Binds the views that the base class and refresh use. Each cast throws if its id is missing
     * or the view has another type.
     */
    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.control_bar_view, this)
        fullScreenToggler = findViewById<View>(R.id.full_screen_toggle) as ImageView
        vrIcon = findViewById<View>(R.id.vr_icon) as ImageView
        controlBarSeekView = findViewById<View>(R.id.seekBarContainer) as ControlBarSeekView
        currentTimeText = findViewById<View>(R.id.currentTime) as FontTextView
        totalTimeText = findViewById<View>(R.id.totalTime) as FontTextView
    }

    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)
        // Without a player service nothing is subscribed and the labels stay unset.
        val playerService = mediaPlayerService ?: return
        // Fills both labels now instead of waiting for the first time event.
        refresh(playerService.currentTime)
        playerService.videoTimeUpdated().subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Long> {
            override fun onCompleted(time: Long) {
                if (seeking) return
                refresh(time)
            }
        })
        playerService.videoDurationUpdated().subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Long> {
            override fun onCompleted(duration: Long) {
                // A new duration changes only the total label, but refresh recomputes both labels
                // from the service's current time.
                refresh(playerService.currentTime)
            }
        })

        controlBarSeekView?.seekStart?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Long> {
            override fun onCompleted(position: Long) {
                seeking = true
            }
        })

        controlBarSeekView?.seekEnd?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Long> {
            override fun onCompleted(position: Long) {
                seeking = false
            }
        })

        controlBarSeekView?.seeking?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Long> {
            override fun onCompleted(progress: Long) {
                refresh(progress)
            }
        })

        chaptersService?.currentChapterChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<ChapterModel?> {
            override fun onCompleted(chapter: ChapterModel?) {
                // A chapter switch moves the point that chapter times are measured from, so both
                // labels are recomputed.
                refresh(playerService.currentTime)
            }
        })
    }

    fun refresh(mediaPlayerTime: Long) {
        val chaptersService = chaptersService ?: return
        val mediaPlayerService = mediaPlayerService ?: return
        val currentChapter: ChapterModel? = if (chaptersService.hasChapters) chaptersService.currentChapter else null
        // Chapter mode needs a current chapter that is not live. A live chapter, or a service
        // without chapters, falls back to whole-video times.
        val isOnChapterMode = currentChapter != null && !currentChapter.isLive
        if (isOnChapterMode) {
            val activeChapter = chaptersService.currentChapter ?: return
            val timeToAbsolute = mediaPlayerService.timeToAbsolute(mediaPlayerTime).time
            // Player time is turned into absolute time, and then the chapter's timeCodeIn is
            // subtracted. So an absolute time 150000 ms past timeCodeIn is shown as 150000 ms into
            // the chapter.
            updateCurrentTime(timeToAbsolute - activeChapter.timeCodeIn.time)
            updateTotalTime(activeChapter.duration)
        } else {
            updateCurrentTime(mediaPlayerTime)
            updateTotalTime(mediaPlayerService.duration)
        }
    }

    /**
     * Removes the six subscriptions from initialize, matched by this view as owner, before the
     * base class disposes.
     */
    override fun dispose() {
        mediaPlayerService?.videoTimeUpdated()?.removeSubscriptions(this)
        mediaPlayerService?.videoDurationUpdated()?.removeSubscriptions(this)
        chaptersService?.currentChapterChange?.removeSubscriptions(this)
        controlBarSeekView?.seekStart?.removeSubscriptions(this)
        controlBarSeekView?.seekEnd?.removeSubscriptions(this)
        controlBarSeekView?.seeking?.removeSubscriptions(this)
        super.dispose()
    }

    internal fun updateCurrentTime(time: Long) {
        if (currentTimeText == null) return
        // A negative time leaves the label showing its previous text.
        if (time < 0)
            currentTimeText?.text = currentTimeText?.text.toString()
        else {
            val calendar = Commons.Dates.getCalendar(time)
            currentTimeText?.text = getTime(calendar)
        }
    }

    internal fun updateTotalTime(time: Long) {
        if (totalTimeText == null)
            return
        if (time < 0)
            totalTimeText?.text = totalTimeText?.text.toString()
        else {
            val calendar = Commons.Dates.getCalendar(time)
            totalTimeText?.text = getTime(calendar)
        }
    }

    /**
     * Formats the hour, minute and second fields. For example, 0 h 5 min 7 s gives 05:07, 1 h 5
     * min 7 s gives 1:05:07 with the hour unpadded, and 12 h 5 min 7 s gives 12:05:07.
     */
    private fun getTime(calendar: Calendar): String {
        // Calendar.HOUR_OF_DAY is the 24-hour field (0–23).
        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        val minutes = calendar.get(Calendar.MINUTE)
        val seconds = calendar.get(Calendar.SECOND)
        // hide the hours field when it is zero
        return if (hours == 0) String.format(Locale.ITALY, "%1\$02d:%2\$02d", minutes, seconds) else String.format(Locale.ITALY, if (hours > 9) "%1\$02d:%2\$02d:%3\$02d" else "%1\$d:%2\$02d:%3\$02d", hours, minutes, seconds)
    }
}
