/*
 * A FrameLayout that draws a row of video frame thumbnails, dims the parts outside two draggable
 * handles, and draws a thin white playback marker between them. Handle positions are fractions
 * from 0 to 1 of trimWidth, and placeHandle turns them into translationX. Touches do nothing until
 * setRange stores a positive selectionSpan. During a drag the nearer handle is clamped, the other
 * handle is pushed so the gap stays within the span, and every change goes to the
 * PositionListener. buildSegments works out the tile rectangles and records how many previews to
 * expect, which hasPreviews compares against the previews added with addPreview.
 */
package com.galvimex.services.fotofan.view.trimming

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.FloatRange
import androidx.core.graphics.ColorUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.galvimex.services.commons.extentions.accentColor
import com.galvimex.services.fotofan.R
import kotlin.Pair

class TrimmingView : FrameLayout {

    /**
     * left tells which handle changed, dragging is true only for the handle under the finger, and
     * position is its fraction of the trim width.
     */
    interface PositionListener {
        fun onPositionChanged(left: Boolean, dragging: Boolean, position: Float)
    }

    /**
     * Width of the playback marker: 1dp converted to pixels, computed lazily because it needs
     * resources.
     */
    private val currentPositionWidth: Float by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f, resources.displayMetrics
        )
    }

    /**
     * Bitmaps paired with their source and destination rectangles, drawn in insertion order by
     * onDraw.
     */
    private val previews: MutableList<Pair<Bitmap, Segment>> by lazy { mutableListOf<Pair<Bitmap, Segment>>() }

    /**
     * Tile count from the last buildSegments; at -1 the list size can never match, so hasPreviews
     * stays false.
     */
    private var previewCount = -1

    private var listener: PositionListener? = null

    private val leftHandle = TrimHandleView(context)
    private val rightHandle = TrimHandleView(context)
    private val dimPaint: Paint
    private val positionPaint: Paint

    /**
     * Largest allowed gap between the handles as a fraction; zero or less, as after reset, makes
     * onTouchEvent ignore touches.
     */
    private var selectionSpan = -1f
    /**
     * Playback fraction within the selected range; the marker is drawn only while it lies in 0..1,
     * so -1 hides it.
     */
    private var currentPosition = -1f

    /**
     * Last x of the current gesture, updated on every move so each move applies only the change
     * since the previous event.
     */
    private var startX = -1f
    /**
     * Trim width captured at touch-down, or -1 if the view had no positive width then.
     */
    private var dragRange = -1
    /**
     * Which handle the gesture moves; null means none.
     */
    private var draggingLeft: Boolean? = null

    /**
     * Center of a handle at position 0: the left padding plus half the handle width.
     */
    private val leftEdge: Int
        inline get() = paddingLeft + leftHandle.measuredWidth / 2
    private val rightEdge: Int
        inline get() = paddingRight + rightHandle.measuredWidth / 2

    /**
     * Pixel span that positions 0..1 map onto, or 0 before measurement; for example width 1000,
     * padding 20 per side and 40 px handles give 1000 - (40 + 40) = 920.
     */
    private val trimWidth: Int
        inline get() = measuredWidth.takeIf { 0 < it }?.minus(leftEdge + rightEdge) ?: 0

    val hasPreviews: Boolean
        get() = previews.size == previewCount

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    init {
        // Needed so onDraw runs for the thumbnails and overlays.
        setWillNotDraw(false)


        resources.getDimensionPixelOffset(R.dimen.netco_fotofan_trim_padding).let {
            setPadding(it, 0, it, 0)
        }
        // Lets handles and drawing that reach into the padding stay visible.
        clipToPadding = false

        addView(leftHandle)
        addView(rightHandle)

        dimPaint = Paint().also {
            // Accent color at alpha 128 of 255, so the thumbnails under the dimmed parts still
            // show.
            it.color = ColorUtils.setAlphaComponent(context.accentColor, 128)
        }
        positionPaint = Paint().also {
            it.isAntiAlias = true
            it.color = Color.WHITE
        }

        // Before measurement reset takes its deferred path, placing the handles on the first
        // layout with a positive trim width.
        reset()
        startX = -1f
        dragRange = -1
    }

    private fun placeHandle(handle: TrimHandleView) {
        // Offset from the handle's laid-out spot; position 0.5 with trimWidth 920 gives 460 px.
        handle.translationX = handle.position * trimWidth
    }

    /**
     * Puts the left handle at 0 and the right at min(span, 1), so a span of 0.3 selects 0..0.3,
     * and reports left then right, both as not dragging.
     */
    fun setRange(selectionSpan: Float, listener: PositionListener) {
        this.selectionSpan = selectionSpan
        this.listener = listener

        leftHandle.position = 0f
        placeHandle(leftHandle)
        this.listener?.onPositionChanged(true, false, leftHandle.position)

        rightHandle.position = minOf(selectionSpan, 1f)
        placeHandle(rightHandle)
        this.listener?.onPositionChanged(false, false, rightHandle.position)

        invalidate()
    }

    fun setCurrentPosition(@FloatRange(from = 0.0, to = 1.0) position: Float, withInvalidate: Boolean = true) {
        // Equal values skip the redraw; withInvalidate false lets the caller batch redraws.
        if (currentPosition != position) {
            currentPosition = position
            if (withInvalidate) {
                invalidate()
            }
        }
    }

    fun addPreview(preview: Pair<Bitmap, Segment>) {
        // Not deduplicated; each call counts toward hasPreviews.
        previews.add(preview)
        invalidate()
    }

    fun clearPreviews() {
        if (previews.isNotEmpty()) {
            previews.clear()
            invalidate()
        }
        // Reset even when the list was already empty, so hasPreviews stays false until
        // buildSegments runs again.
        previewCount = -1
    }

    /**
     * Splits the trim area into square tiles, each mapped to the centered square crop of the video frame.
     */
    fun buildSegments(videoWidth: Int, videoHeight: Int): List<Segment> {
        val segments = mutableListOf<Segment>()

        val startHor: Int
        val startVert: Int
        val side: Int
        // Takes the centered square of the frame; 1920x1080 gives startHor = round(960 - 540) =
        // 420 and side 1080.
        if (videoWidth >= videoHeight) {
            startHor = Math.round(videoWidth / 2f - videoHeight / 2f)
            startVert = 0
            side = videoHeight
        } else {
            startVert = Math.round(videoHeight / 2f - videoWidth / 2f)
            side = videoWidth
            startHor = 0
        }
        // Tiles are square with the view's height as their side; the remainder of the trim width
        // is split in two halves of lastDiff / 2 pixels (integer division), one before the full
        // tiles and one after.
        val step = measuredHeight
        val count = trimWidth / step
        val lastDiff = trimWidth - step * count
        // Scales the remainder's share of a tile to video pixels: trimWidth 920 and height 100
        // give count 9, lastDiff 20 and middleDiff round(0.2 * 1920) = 384.
        val middleDiff = Math.round(lastDiff.toFloat() / step * videoWidth)

        // x where tiles begin, half of the width outside the trim area; with the numbers above, 80
        // / 2 = 40.
        val end = ((measuredWidth - trimWidth) / 2).let {
            if (0 != lastDiff) {
                val lastStart = lastDiff / 2 + it
                // Leading partial tile: the source is shifted right by middleDiff and keeps the
                // full side width.
                val segment = Segment(
                    Rect(
                        startHor + middleDiff,
                        startVert,
                        startHor + middleDiff + side,
                        startVert + side
                    ),
                    Rect(it, 0, lastStart, step)
                )
                segments.add(segment)
                lastStart
            } else {
                it
            }
        }

        val left = startHor
        val right = startHor + side
        val top = startVert
        val bottom = side + startVert

        var destStart = end
        val rect = Rect(left, top, right, bottom)
        // Every full tile reuses the same source Rect instance.
        for (i in 0 until count) {
            val destEnd = destStart + step
            val destination = Rect(destStart, 0, destEnd, step)
            segments.add(Segment(rect, destination))
            destStart = destEnd
        }

        if (0 != lastDiff) {
            // Trailing partial tile: the source's right edge is pulled in by middleDiff.
            val segment = Segment(
                Rect(
                    left,
                    top,
                    right - middleDiff,
                    bottom
                ),
                Rect(destStart, 0, lastDiff / 2 + destStart, step)
            )
            segments.add(segment)
        }

        // Stored so hasPreviews can tell when all tiles have been added.
        previewCount = segments.size
        return segments
    }

    fun onDestroyView() {
        reset()
        // Dropped after reset so no further callbacks reach the caller.
        listener = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas ?: return
        previews.forEach { preview ->
            preview.first
                .takeIf { !it.isRecycled }
                ?.let { canvas.drawBitmap(it, preview.second.source, preview.second.destination, null) }
        }

        // Dims from the trim start to the left handle; nothing is drawn when that handle sits at
        // 0.
        if (0 < leftHandle.position) {
            canvas.drawRect(leftEdge.toFloat(), 0f, leftEdge + leftHandle.position * trimWidth, height.toFloat(), dimPaint)
        }
        if (1 > rightHandle.position) {
            canvas.drawRect(leftEdge + rightHandle.position * trimWidth, 0f, leftEdge + trimWidth.toFloat(), height.toFloat(), dimPaint)
        }

        // Maps currentPosition into the selected range: left 0.2, right 0.6, trimWidth 920 and
        // current 0.5 give leftEdge + 184 + 0.4 * 920 * 0.5 = leftEdge + 368.
        val lineStart = leftEdge + leftHandle.position * trimWidth + (rightHandle.position - leftHandle.position) * trimWidth * currentPosition
        if (0 <= currentPosition && currentPosition <= 1) {
            canvas.drawRect(lineStart, 0f, lineStart + currentPositionWidth, height.toFloat(), positionPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (0 >= selectionSpan) {
            // Returning false on the down event means the view receives none of the rest of the
            // gesture.
            return false
        }
        val x = event.x
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                dragRange = trimWidth.takeIf { 0 < it } ?: -1
                // Chooses the left handle when the touch lies left of its x or nearer to it than
                // to the right handle; ties go to the right. x is the handle's left edge including
                // translation.
                draggingLeft = x < leftHandle.x || Math.abs(leftHandle.x - x) < Math.abs(rightHandle.x - x)
            }

            MotionEvent.ACTION_UP -> {
                draggingLeft = null
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragRange == -1) {
                    // Moves are consumed but ignored if the view was unmeasured at touch-down.
                    return true
                }
                // Change as a fraction of the trim width; 46 px over 920 gives 0.05.
                val dx = (event.x - startX) / dragRange
                startX = event.x
                var invalidate = false
                if (draggingLeft == true) {
                    val leftPosition = leftHandle.position + dx
                    when {
                        // Clamped at 0 first, then kept from passing the right handle.
                        leftPosition < 0f -> {
                            leftHandle.position = 0f
                        }
                        leftPosition > rightHandle.position -> {
                            leftHandle.position = rightHandle.position
                        }
                        else -> {
                            leftHandle.position = leftPosition
                        }
                    }
                    // When the gap now exceeds the span, the right handle is pulled along and
                    // reported as not dragging, before the left handle's own report.
                    if (rightHandle.position - leftHandle.position > selectionSpan) {
                        rightHandle.position = leftHandle.position + selectionSpan
                        placeHandle(rightHandle)
                        listener?.onPositionChanged(false, false, rightHandle.position)
                    }
                    placeHandle(leftHandle)
                    listener?.onPositionChanged(true, true, leftHandle.position)
                    // The marker stays hidden after a drag until setCurrentPosition gives a new
                    // value.
                    currentPosition = -1f
                    invalidate = true
                } else if (draggingLeft == false) {
                    val rightPosition = rightHandle.position + dx
                    when {
                        // Mirror of the left case: clamped at 1, then kept from passing the left
                        // handle.
                        rightPosition > 1f -> {
                            rightHandle.position = 1f
                        }
                        rightPosition < leftHandle.position -> {
                            rightHandle.position = leftHandle.position
                        }
                        else -> {
                            rightHandle.position = rightPosition
                        }
                    }
                    if (rightHandle.position - leftHandle.position > selectionSpan) {
                        // The left handle follows when the gap exceeds the span, reported before
                        // the right handle's own report.
                        leftHandle.position = rightHandle.position - selectionSpan
                        placeHandle(leftHandle)
                        listener?.onPositionChanged(true, false, leftHandle.position)
                    }
                    placeHandle(rightHandle)
                    listener?.onPositionChanged(false, true, rightHandle.position)
                    currentPosition = -1f
                    invalidate = true
                }

                if (invalidate) {
                    invalidate()
                }
            }
        }
        return true
    }

    /**
     * Clears the span, so touches are ignored until the next setRange; handles go to 0 and 1,
     * previews and the marker are cleared, and a redraw happens only if something changed.
     */
    fun reset() {
        selectionSpan = -1f

        leftHandle.position = 0f
        rightHandle.position = 1f

        var changed = false

        if (0 >= trimWidth) {
            // One-shot listener that removes itself on the first layout with a positive trim
            // width, then places both handles.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (trimWidth > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        placeHandle(leftHandle)
                        placeHandle(rightHandle)
                        invalidate()
                    }
                }
            })
        } else {
            placeHandle(leftHandle)
            placeHandle(rightHandle)
            changed = true
        }

        if (previews.isNotEmpty()) {
            previews.clear()
            changed = true
        }

        previewCount = -1

        if (currentPosition != -1f) {
            currentPosition = -1f
            changed = true
        }

        if (changed) {
            invalidate()
        }
    }

    /**
     * source is in video frame pixels, destination in view pixels.
     */
    class Segment(
        val source: Rect,
        val destination: Rect
    )
}
