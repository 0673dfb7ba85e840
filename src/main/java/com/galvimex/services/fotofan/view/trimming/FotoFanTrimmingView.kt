/*
 * Plays a video on a TextureView through VideoPlayer, lets the user choose a start and end on a
 * TrimmingView, and hands that range to an OnTrimListener. setUp inflates the layout, wires the
 * touch, click and player callbacks, then prepares the player. When the player is prepared,
 * thumbnails are decoded on a background scheduler and start and end default to the whole video.
 * TrimmingView reports handle moves through onPositionChanged, which updates start or end and
 * seeks. While playing, a 50 ms poll moves the position marker and rewinds to start once playback
 * passes end.
 */
package com.galvimex.services.fotofan.view.trimming

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.galvimex.services.fotofan.FadeAnimatorListener
import com.galvimex.services.fotofan.R
import com.galvimex.services.fotofan.ViewHelper
import com.galvimex.services.fotofan.view.VideoPlayer

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class FotoFanTrimmingView : FrameLayout, TrimmingView.PositionListener {
    private var progressDisposable: Disposable? = null
    private lateinit var container: ViewGroup
    private lateinit var playButton: ImageView
    private lateinit var trimStartView: TextView
    private lateinit var trimDurationView: TextView
    private lateinit var trimmingView: TrimmingView
    private lateinit var previewsProgressBar: View
    private lateinit var previewsRetryView: View
    private lateinit var trimProgressBarContainer: View
    private lateinit var actionButton: Button
    private lateinit var textureView: TextureView

    var videoUri: Uri? = null
        set(value) {
            field = value
            mediaController.setVideoUri(value)
        }

    /**
     * Formats millisecond counts as minutes:seconds.millis. UTC stops the local offset from being
     * added, so 65500 shows as "01:05.500". With no hour field, 3600000 shows as "00:00.000".
     */
    private val timeFormatter: SimpleDateFormat by lazy {
        val simpleDateFormat = SimpleDateFormat("mm:ss.SSS", Locale.ENGLISH)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        simpleDateFormat
    }

    private lateinit var mediaController: VideoPlayer
    private var trimDisposable: Disposable? = null
    private var previewsDisposable: Disposable? = null

    /**
     * Baseline position taken on the first progress tick after a reset or confirmed seek; the
     * marker's fraction runs from it to end. -1 means take a new baseline on the next tick.
     */
    private var pendingSeek: Int = -1

    var onTrimListener: OnTrimListener? = null
    /**
     * -1 means not yet chosen; both setters refresh the labels, so assigning either updates the
     * text at once.
     */
    private var start: Int = -1
        set(value) {
            field = value
            updateLabels()
        }
    private var end: Int = -1
        set(value) {
            field = value
            updateLabels()
        }

    /**
     * prepareTrim's Single is subscribed on the computation scheduler and its result arrives on
     * the main thread. onTrimmed also receives the untouched videoUri when the whole video is
     * selected.
     */
    interface OnTrimListener {
        fun prepareTrim(start: Int, end: Int): Single<Uri>
        fun onTrimmed(uri: Uri)
    }

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        setUp()
    }

    private fun setUp() {
        setBackgroundColor(
                ContextCompat.getColor(context, R.color.netco_fotofan_trimmer_background))
        View.inflate(context, R.layout.netco_fotofan_view_trimming, this)
        // Each lookup uses !!, so a layout without one of these ids throws here during
        // construction.
        container = findViewById(R.id.container)!!
        playButton = findViewById(R.id.play)!!
        trimStartView = findViewById(R.id.trimStart)!!
        trimDurationView = findViewById(R.id.trimDuration)!!
        trimmingView = findViewById(R.id.trimmingView)!!
        previewsProgressBar = findViewById(R.id.previewsProgressBar)!!
        previewsRetryView = findViewById(R.id.previewsRetry)!!
        trimProgressBarContainer = findViewById(R.id.trimProgressBarContainer)!!
        actionButton = findViewById(R.id.actionButton)!!
        textureView = findViewById(R.id.textureView)!!

        mediaController = VideoPlayer(MediaPlayer(), textureView)
        // blocks clicks on the views below while trimming
        trimProgressBarContainer.setOnClickListener {}
        // A press while playing fades out the icon if it is showing, otherwise shows the pause
        // icon. Returning false leaves the event unconsumed.
        textureView.setOnTouchListener { _, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                if (mediaController.isPlaying) {
                    if (playButton.alpha > 0) {
                        fadeOutPlayIcon()
                    } else {
                        showPauseIcon()
                    }
                }
            }
            false
        }
        previewsRetryView.setOnClickListener {
            // Previews need the video size and duration, so retry does nothing until the player is
            // prepared.
            if (mediaController.isPrepared()) {
                previewsRetryView.visibility = INVISIBLE
                loadPreviews()
            }
        }
        mediaController.setPlayerCallbacks(object : VideoPlayer.PlayerCallbacks() {
            override fun onPrepared() {
                super.onPrepared()
                pendingSeek = -1
                // start is below zero only on the first prepare after construction or reset. 30000
                // is passed as a fraction of the duration, e.g. 120000 ms gives 0.25.
                if (start < 0) {
                    trimmingView.setRange(30000 / mediaController.duration.toFloat(), this@FotoFanTrimmingView)
                    loadPreviews()
                }
                ViewHelper.adjustAspectRatio(textureView, Pair(mediaController.videoWidth, mediaController.videoHeight))
                // Only fills in missing values, so a range chosen before a later prepare is kept.
                if (start == -1) start = 0
                if (end == -1) end = mediaController.duration
                actionButton.visibility = VISIBLE
                actionButton.alpha = 0f
                actionButton.animate().alpha(1f).start()
                // Seeking to start shows the selection's first frame before playback.
                mediaController.seekTo(start)
                showPlayIcon()
            }

            override fun onStart() {
                super.onStart()
                fadeOutPlayIcon()
                startProgressTimer()
            }

            override fun onFinish() {
                super.onFinish()
                showPlayIcon()
                stopProgressTimer()
            }

            override fun onPause() {
                super.onPause()
                showPlayIcon()
                stopProgressTimer()
            }

            override fun onReset() {
                super.onReset()
                showPlayIcon()
                stopProgressTimer()
            }
        })
        playButton.setOnClickListener {
            if (mediaController.isPrepared() && mediaController.isPlaying) {
                mediaController.pause()
            } else {
                // Playback that reached or passed end restarts from start instead of resuming
                // there.
                if (mediaController.currentPosition >= end) {
                    mediaController.seekTo(start)
                }
                mediaController.start()
            }
        }
        actionButton.setOnClickListener {
            trimDisposable?.dispose()
            // The full range skips trimming and returns the original URI; videoUri!! throws if it
            // is null.
            if (start == 0 && end == mediaController.duration) {
                onTrimListener?.onTrimmed(videoUri!!)
            } else {
                // This overlay swallows clicks on everything below it until the trim ends.
                trimProgressBarContainer.visibility = VISIBLE
                trimDisposable = onTrimListener?.prepareTrim(start, end)
                        ?.subscribeOn(Schedulers.computation())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribeWith(object : DisposableSingleObserver<Uri>() {
                            override fun onSuccess(t: Uri) {
                                onTrimUri(t)
                            }

                            override fun onError(e: Throwable) {
                                // Only the overlay is hidden, so the user can press the action
                                // button again.
                                trimProgressBarContainer.visibility = INVISIBLE
                            }

                            private fun onTrimUri(uri: Uri) {
                                onTrimListener?.onTrimmed(uri)
                            }
                        })
            }
        }
        mediaController.setVideoUri(videoUri)
        mediaController.prepare()
    }

    private fun animatePlayIconAlpha(alpha: Float, listener: FadeAnimatorListener?) {
        // Cancelling first stops an earlier fade from running against this one. Making the button
        // visible undoes the INVISIBLE set by a finished fade-out.
        playButton.animate().cancel()
        playButton.visibility = VISIBLE
        playButton.animate().alpha(alpha).setListener(listener).start()
    }

    private fun updateLabels() {
        // Both labels stay empty until both ends are known. trimDuration shows the end time, not
        // the length of the selection.
        trimStartView.text = if (start == -1 || end == -1) null else timeFormatter.format(start)
        trimDurationView.text = if (start == -1 || end == -1) null else timeFormatter.format(end)
    }

    private fun startProgressTimer() {
        // Stopping first keeps a single poll running. The interval ticks on a background
        // scheduler, and each tick is handled on the main thread.
        stopProgressTimer()
        progressDisposable = Observable.interval(50, 50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Long>() {
                    override fun onComplete() {}
                    override fun onNext(t: Long) {
                        if (pendingSeek == -1) {
                            pendingSeek = mediaController.currentPosition
                        }
                        // The fraction runs from the baseline to end, e.g. baseline 10000, end
                        // 40000, current 25000 gives 15000 / 30000 = 0.5.
                        trimmingView.setCurrentPosition(((mediaController.currentPosition - pendingSeek).toFloat() / (end - pendingSeek)))
                        // Past end, or at a position of -1 or below: pause, clear the baseline and
                        // rewind, so playback never continues beyond the selection.
                        if (mediaController.currentPosition > end || mediaController.currentPosition <= -1) {
                            mediaController.pause()
                            pendingSeek = -1
                            mediaController.seekTo(start)
                        }
                    }

                    override fun onError(e: Throwable) {}
                })
    }

    private fun stopProgressTimer() {
        progressDisposable?.dispose()
        progressDisposable = null
    }

    private fun loadPreviews() {
        // Disposing cancels a load still in progress. Nothing new starts if the strip already has
        // previews.
        previewsDisposable?.dispose()
        if (!trimmingView.hasPreviews) {
            previewsProgressBar.visibility = VISIBLE
            previewsDisposable = Observable.create<Pair<Bitmap?, TrimmingView.Segment>> {
                try {
                    // The segment layout depends on the video dimensions, so this runs only after
                    // prepare.
                    val segments = trimmingView.buildSegments(mediaController.videoWidth, mediaController.videoHeight)
                    val duration = mediaController.duration // will be in millis
                    val metadataRetriever = MediaMetadataRetriever() // calculations always will be in microseconds for metadata retriever
                    try {
                    metadataRetriever.setDataSource(trimmingView.context, videoUri)
                    for (segmentIndex in segments.indices) {
                        // The frame time is index × duration / count in ms, then × 1000 for
                        // microseconds. E.g. 20000 ms, 10 segments, index 3 gives 6000 ms, which
                        // is 6000000 µs. Multiplying as Long before dividing keeps precision.
                        it.onNext(Pair(metadataRetriever.getFrameAtTime(segmentIndex.toLong() * duration / segments.size * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC), segments[segmentIndex]))
                    }
                    } finally {
                        // The retriever is released in finally, even when a frame request throws.
                        metadataRetriever.release()
                    }
                    it.onComplete()
                } catch (e: Exception) {
                    // Any failure, including from setDataSource, reaches onError and brings up the
                    // retry view.
                    it.onError(e)
                }
            }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Pair<Bitmap?, TrimmingView.Segment>>() {
                        override fun onNext(t: Pair<Bitmap?, TrimmingView.Segment>) {
                            // A segment whose frame came back null is skipped and left without an
                            // image.
                            t.first?.let { trimmingView.addPreview(Pair(it, t.second)) }
                        }

                        override fun onComplete() {
                            previewsProgressBar.visibility = INVISIBLE
                        }

                        override fun onError(e: Throwable) {
                            previewsProgressBar.visibility = INVISIBLE
                            previewsRetryView.visibility = VISIBLE
                            // Clears any previews added before the failure, so a retry rebuilds
                            // the strip from scratch.
                            trimmingView.clearPreviews()
                        }
                    })
        }
    }

    private fun showPlayIcon() {
        setPlayIconResource(R.drawable.netco_fotofan_ic_play)
    }

    private fun showPauseIcon() {
        setPlayIconResource(R.drawable.netco_fotofan_ic_pause)
    }

    private fun fadeOutPlayIcon() {
        animatePlayIconAlpha(0f, object : FadeAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // A cancelled fade means a newer show animation took over, so hiding here would
                // undo it.
                if (!isCanceled) {
                    playButton.visibility = INVISIBLE
                }
            }
        })
    }

    private fun setPlayIconResource(@DrawableRes playIconRes: Int) {
        playButton.setImageResource(playIconRes)
        animatePlayIconAlpha(1f, null)
    }

    /**
     * Returns the view to its unprepared state. start and end at -1 make the next onPrepared
     * rebuild the range and previews. videoUri = null passes through its setter to the player.
     */
    private fun reset() {
        playButton.animate().cancel()
        trimProgressBarContainer.visibility = INVISIBLE
        previewsProgressBar.visibility = INVISIBLE
        previewsRetryView.visibility = INVISIBLE
        actionButton.visibility = INVISIBLE
        start = -1
        end = -1
        pendingSeek = -1
        videoUri = null
        stopProgressTimer()
        trimDisposable?.dispose()
        trimDisposable = null
        previewsDisposable?.dispose()
        previewsDisposable = null
        trimmingView.reset()
        mediaController.reset()
    }

    fun dispatchWindowInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        // Insets go only to the inner container, not to this view's other children.
        return ViewCompat.dispatchApplyWindowInsets(container, insets)
    }

    override fun onPositionChanged(start: Boolean, confirmed: Boolean, position: Float) {
        // Pausing first stops playback while a handle is dragged. The call is ignored while the
        // duration reads -1.
        mediaController.pause()
        val duration = mediaController.duration
        if (duration == -1) {
            return
        }
        // Converts the handle fraction to milliseconds, e.g. 0.25 of 60000 gives 15000.
        val finalPosition = (duration * position).toInt()
        if (start) {
            this.start = finalPosition
            // Unconfirmed moves only update the labels; the player seeks once the move is
            // confirmed.
            if (confirmed) {
                mediaController.seekTo(this.start)
            }
        } else {
            this.end = finalPosition
            if (confirmed) {
                mediaController.seekTo(this.end)
            }
        }
        if (confirmed) {
            // Clearing the baseline makes the next progress tick measure from the new position.
            pendingSeek = -1
        }
    }

    fun onDestroyView() {
        // Resets before releasing the player, so timers and subscriptions are disposed while it
        // still exists.
        reset()
        trimmingView.onDestroyView()
        onTrimListener = null
        mediaController.release()
    }

    override fun onDetachedFromWindow() {
        // Detaching tears everything down. setUp runs only from the constructors, so a re-attached
        // instance is not prepared again.
        onDestroyView()
        super.onDetachedFromWindow()
    }

    fun onPause() {
        // Only pauses; nothing is released, so the play button can resume playback.
        mediaController.pause()
    }
}
