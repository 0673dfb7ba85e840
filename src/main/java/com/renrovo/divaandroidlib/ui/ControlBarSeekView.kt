/*
 * A seek bar for media playback: a draggable handle sits over a bar, and a progress fill's width
 * follows the handle's x. Time and position convert both ways as a fraction of the bar width times
 * a duration; when chapters exist, the duration and time offset come from the current chapter.
 * initialize wires the services and subscribes to duration, time, chapter and vocabulary events,
 * which call refresh or applyColor; dispose removes those subscriptions. While the handle is held,
 * isSeekMode stops playback updates from moving it, and release seeks the player. inflateLayout
 * must run before initialize, because the lateinit views are used there.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService

class ControlBarSeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    private var chaptersService: ChaptersService? = null
    private var resolverService: StringResolverService? = null
    private var vocabularyService: VocabularyService? = null
    private var settingsService: SettingsService? = null
    private var mediaPlayerService: MediaPlayerService? = null

    private lateinit var handleContainer: ViewGroup
    private lateinit var containerBar: View
    private lateinit var progressBar: View
    private lateinit var handleBar: View
    /**
     * Offset between the handle's x and the finger's rawX at touch down, so the grabbed point
     * stays under the finger; e.g. handle x 100 and rawX 250 give -150, so a later rawX of 300
     * puts the handle at 150.
     */
    private var firstXHanldePosition: Int = 0

    private var handleZoomInAnimation: Animation? = null
    private var handleZoomOutAnimation: Animation? = null

    /**
     * True from ACTION_DOWN until UP or CANCEL; a second down while true is ignored.
     */
    internal var isSeekMode: Boolean = false
        private set

    /**
     * seeking fires on each manual handle placement, seekStart on touch down and seekEnd after
     * release, each carrying timeFromPositionPoint.
     */
    internal var seeking: EventHandlerResult<Long> = EventHandlerResult()
    internal var seekStart: EventHandlerResult<Long> = EventHandlerResult()
    internal var seekEnd: EventHandlerResult<Long> = EventHandlerResult()

    /**
     * MARGIN_BAR is in dp and is taken off the bar's right end to give the largest handle x;
     * THRESHOLD is in pixels.
     */
    private val MARGIN_BAR = 20
    private val THRESHOLD = 3

    /**
     * Handle x divided by bar width, times durationResolved, plus the chapter offset; e.g. width
     * 1000, x 250, duration 60000 and no chapter give 15000. Without a media player the value is
     * 0.
     */
    val timeFromPositionPoint: Long
        get() {
            mediaPlayerService?.let {
                // Offset from the player's absolute zero to the chapter start, making the result
                // absolute rather than chapter-relative.
                val timeOffeset = chaptersService?.currentChapter?.let { chapter ->
                    chapter.timeCodeIn.time - it.timeToAbsolute(0).time
                } ?: 0L
                // The handle is capped MARGIN_BAR short of the end, so without this snap the last
                // part of the duration could not be chosen.
                var xHandle = handleContainer.x
                // snap to the end of the bar when the handle is close to it
                if (containerBar.x + containerBar.width - Commons.Math.dpToPx(context, MARGIN_BAR) - xHandle < THRESHOLD) {
                    xHandle = containerBar.width.toFloat()
                }
                if (xHandle == 0f) {
                    return timeOffeset
                }
                return timeOffeset + ((xHandle / containerBar.width) * durationResolved()).toLong()
            }
            return 0
        }

    override fun inflateLayout(context: Context) {
        handleZoomInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.circle_handle_progress_bar_zoom_in)
        handleZoomOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.circle_handle_progress_bar_zoom_out)
        // The !! on each lookup throws if the layout lacks that id.
        View.inflate(this.context, R.layout.control_bar_seek_view, this)
        handleBar = findViewById(R.id.barHandle)!!
        containerBar = findViewById(R.id.barContainer)!!
        progressBar = findViewById(R.id.barProgress)!!
        handleContainer = findViewById<ViewGroup>(R.id.handleContainer)!!
    }

    override fun initialize(divaEngine: DivaEngine) {
        // New handlers on each initialize, so subscribers of earlier instances get no further
        // events from this view.
        seekStart = EventHandlerResult()
        seekEnd = EventHandlerResult()
        seeking = EventHandlerResult()

        mediaPlayerService = divaEngine.mediaPlayerService
        settingsService = divaEngine.settingsService
        vocabularyService = divaEngine.vocabularyService
        resolverService = divaEngine.stringResolverService
        chaptersService = divaEngine.chaptersService

        // Without a media player there are no subscriptions and no touch listener, so the view
        // stays still.
        mediaPlayerService?.let {
            applyColor()
            vocabularyService?.let {
                it.dataLoaded()?.subscribeCompletion(this, object : EventSubscriberComplete {
                    override fun onCompleted() {
                        applyColor()
                    }
                })
            }

            // Posted so this first placement runs later from the message queue, once the view has
            // had a chance to be laid out and containerBar may have a non-zero width.
            post { updateHandlePoint(getPositionPointFromTime(it.currentTime, it.duration), false) }

            it.videoDurationUpdated().subscribeCompletion(this, object : EventSubscriberResultComplete<Long> {
                override fun onCompleted(value: Long?) {
                    refresh()
                }
            })
            it.videoTimeUpdated().subscribeCompletion(this, object : EventSubscriberResultComplete<Long> {
                override fun onCompleted(value: Long?) {
                    refresh()
                }
            })

            chaptersService?.let {
                it.currentChapterChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<ChapterModel> {
                    override fun onCompleted(model: ChapterModel?) {
                        refresh()
                    }
                })
            }
            handleContainer.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return onHandleTouched(v, event)
                }
            })
        }

    }

    override fun dispose() {
        // handleContainer is lateinit, so calling dispose before inflateLayout throws.
        vocabularyService?.let { it.dataLoaded()?.let { it.removeSubscriptions(this) } }
        vocabularyService = null

        mediaPlayerService?.let { it.videoDurationUpdated()?.let { it.removeSubscriptions(this) } }
        mediaPlayerService?.let { it.videoTimeUpdated()?.let { it.removeSubscriptions(this) } }
        mediaPlayerService = null

        resolverService = null

        handleContainer.setOnTouchListener(null)

        chaptersService?.let { it.currentChapterChange?.let { it.removeSubscriptions(this) } }
        chaptersService = null

        seekStart.dispose()
        seekEnd.dispose()
        seeking.dispose()
    }

    private fun applyColor() {
        settingsService?.settingData?.let { settingData ->
            resolverService?.let { resolverService ->
                val color = settingData.customColor?.getColor("controlbarProgresBarBg", resolverService) ?: 0
                Commons.Colors.setDrawableColor(handleBar.background, color)
                progressBar.setBackgroundColor(color)
            }

        }

    }

    /**
     * Takes an absolute time and removes the chapter offset before placing the handle; e.g.
     * chapter start 100000 and player absolute zero 40000 give delta 60000, so 75000 lands 15000
     * into the chapter. Passing true makes seeking fire.
     */
    internal fun moveSeekTo(time: Long) {
        val delta = chaptersService?.currentChapter?.let { chapter ->
            chapter.timeCodeIn.time - (mediaPlayerService?.timeToAbsolute(0)?.time ?: 0)
        } ?: 0

        updateHandlePoint(getPositionPointFromTime(time - delta, durationResolved()), true)
    }

    private fun updateProgressBar() {
        progressBar.layoutParams.width = handleContainer.x.toInt()
        // Reassigning the same params object makes the width change take effect.
        progressBar.layoutParams = progressBar.layoutParams
    }

    private fun updateHandlePoint(xPos: Float, manualSeek: Boolean) {
        val initialX = containerBar.x;
        // Largest handle x; e.g. bar at x 0, width 1000 and 20dp at density 2 (40px) give 960.
        val maxX = initialX + containerBar.width - Commons.Math.dpToPx(context, MARGIN_BAR)
        var x = xPos
        if (x > maxX) {
            x = maxX
        }
        if (x < 0) {
            x = 0f
        }
        handleContainer.x = x
        updateProgressBar()

        if (manualSeek) {
            // Only manual moves report through seeking; playback-driven moves stay silent.
            seeking.complete(timeFromPositionPoint)
        }
    }


    /**
     * With chapters this is a non-live chapter's own duration, or, for a live one, the player's
     * absolute end minus the chapter start; with chapters but no current chapter it is 0; without
     * chapters it is the player's duration. It is 0 if either service is missing.
     */
    private fun durationResolved(): Long {
        return chaptersService?.let { service ->
            mediaPlayerService?.let { player ->
                val t = player.currentTime
                if (service.hasChapters) {
                    service.currentChapter?.let {
                        if (!it.isLive) {
                            return it.duration
                        } else {
                            return player.timeToAbsolute(player.duration).time - it.timeCodeIn.time
                        }
                    }
                    return 0
                }
                return player.duration
            } ?: 0
        } ?: 0
    }

    /**
     * Turns player time into chapter-relative time before placing the handle; e.g. absolute time
     * 130000 and chapter start 100000 give 30000. Nothing moves without a chapter service, or when
     * chapters exist but none is current.
     */
    fun refresh() {
        chaptersService?.let { service ->
            mediaPlayerService?.let { player ->
                val currentTime = player.currentTime
                if (service.hasChapters) {
                    service.currentChapter?.let { currentChapter ->
                        if (!currentChapter.isLive) {
                            val relativeTime = player.timeToAbsolute(currentTime).time - currentChapter.timeCodeIn.time
                            onVideoDurationUpdated(relativeTime, currentChapter.duration)
                            onVideoTimeUpdated(relativeTime, currentChapter.duration)
                        } else {
                            val relativeTime = player.timeToAbsolute(currentTime).time - currentChapter.timeCodeIn.time
                            val relativeDuration = player.timeToAbsolute(player.duration).time - currentChapter.timeCodeIn.time
                            onVideoDurationUpdated(relativeTime, relativeDuration)
                            onVideoTimeUpdated(relativeTime, relativeDuration)
                        }
                    }
                } else {
                    onVideoTimeUpdated(currentTime, player.duration)
                }
            }
        }
    }

    private fun onVideoTimeUpdated(time: Long, duration: Long) {
        // Playback must not pull the handle from under a held finger.
        if (isSeekMode) {
            return
        }
        updateHandlePoint(getPositionPointFromTime(time, duration), false)
    }

    private fun onVideoDurationUpdated(time: Long, duration: Long) {
        if (isSeekMode) {
            return
        }
        updateHandlePoint(getPositionPointFromTime(time, duration), false)
    }

    /**
     * Bar width times the time fraction; e.g. width 1000, time 30000 and duration 120000 give 250.
     * When the player reports no positive duration, the handle keeps its current x.
     */
    private fun getPositionPointFromTime(videoTime: Long, videoDuration: Long): Float {
        return mediaPlayerService?.let {
            if (it.duration <= 0) {
                handleContainer.x
            } else {
                containerBar.width.times(videoTime.toFloat() / videoDuration)
            }
        } ?: 0f
    }

    private fun onHandleTouched(v: View, event: MotionEvent): Boolean {
        // Masking drops the pointer index bits from the action. Returning true for handled actions
        // keeps later events of the gesture coming to this listener; other actions return false.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                handleTouched(event)
            }
            MotionEvent.ACTION_MOVE -> {
                handleMoved(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleRelease()
            else -> return false
        }
        return true
    }

    private fun handleTouched(event: MotionEvent) {
        if (isSeekMode) {
            return
        }
        isSeekMode = true
        firstXHanldePosition = handleContainer.x.toInt() - event.rawX.toInt()
        handleBar.startAnimation(handleZoomInAnimation)
        // Reports the time at the handle's position before any drag.
        seekStart.complete(timeFromPositionPoint)
    }

    private fun handleRelease() {
        if (!isSeekMode) {
            return
        }
        // Cleared before seeking, so later time updates move the handle again.
        isSeekMode = false
        handleBar.startAnimation(handleZoomOutAnimation)
        // The player seeks to the handle's absolute time, and seekEnd then gets that time
        // recomputed from the same position.
        mediaPlayerService?.seekTo(timeFromPositionPoint)
        seekEnd.complete(timeFromPositionPoint)
    }

    private fun handleMoved(event: MotionEvent) {
        if (!isSeekMode) {
            return
        }
        // Finger rawX plus the stored grab offset, then clamped inside updateHandlePoint.
        updateHandlePoint((event.rawX.toInt() + firstXHanldePosition).toFloat(), true)
        updateProgressBar()
    }

}
