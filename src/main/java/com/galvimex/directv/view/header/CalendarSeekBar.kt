/*
 * A horizontal day slider with a draggable thumb (sliderContainer) and previous/next buttons. The
 * thumb's start margin encodes progress in the range 0..max. Setting max or progress moves the
 * thumb through updateSliderMargin, which relies on measured widths, so it runs again after size
 * changes. A touch-down on the slider creates a MotionState that drags the thumb and reports
 * onSliderMove whenever the derived step changes. The matching up event commits progress and
 * reports onProgressChanged, and button clicks also report onProgressChanged.
 */
package com.galvimex.directv.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.galvimex.directv.R

class CalendarSeekBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    // the views below are looked up right after inflating
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so inflating
        // here lets the findViewById initializers below find the children.
        View.inflate(context, R.layout.view_calendar_seek_bar, this)
    }

    // day slider
    private val sliderContainer: View = findViewById(R.id.sliderContainer)!!
    private val sliderText: TextView = findViewById(R.id.sliderText)!!

    // navigation controls
    private val prevItem: ImageView = findViewById(R.id.prevDay)!!
    private val nextItem: ImageView = findViewById(R.id.nextDay)!!
    private val secondaryText: TextView = findViewById(R.id.sliderTextSecondary)!!

    /**
     * Non-null only between a down event and its up or cancel, and holds that drag's starting
     * values.
     */
    private var motionState: MotionState? = null
    private var sliderCallback: SliderCallback? = null

    /**
     * The setter does not clamp progress to the new max. It only moves the thumb.
     */
    var max: Int = 0
        set(value) {
            field = value
            updateSliderMargin()
        }
    /**
     * Assigning progress directly never calls sliderCallback; only the buttons and drags do.
     */
    var progress: Int = 0
        set(value) {
            field = value
            updateSliderMargin()
        }

    companion object {
        private val TAG = "CalendarSeekBar"
    }

    init {
        prevItem.setOnClickListener {
            var newProgress = progress
            // Stops at 0, but the callback still fires even when progress did not change.
            if (newProgress > 0) newProgress--
            progress = newProgress
            sliderCallback?.onProgressChanged(newProgress)
        }

        nextItem.setOnClickListener {
            var newProgress = progress
            // Stops at max, and like the previous button it reports even when progress is
            // unchanged.
            if (newProgress < max) newProgress++
            progress = newProgress
            sliderCallback?.onProgressChanged(newProgress)
        }
        findViewById<View>(R.id.slider)!!.setOnTouchListener(SliderOnTouchListener())

        handleAttrs(attrs)
    }

    private fun handleAttrs(attrs: AttributeSet?) {
        attrs?.let {
            // Styled values are read by position in R.styleable.CalendarSeekBar: 0 next icon, 1
            // previous icon, 2 text colour, 3 slider background.
            val typedArray = context.theme.obtainStyledAttributes(it, R.styleable.CalendarSeekBar, 0, 0)
            try {
                val nextIcon = typedArray.getDrawable(0)
                val prevIcon = typedArray.getDrawable(1)
                if (nextIcon != null) nextItem.setImageDrawable(nextIcon)
                if (prevIcon != null) prevItem.setImageDrawable(prevIcon)

                // Falls back to app_white when no text colour is given.
                val textColor = typedArray.getColor(
                        2,
                        ContextCompat.getColor(context, R.color.app_white)
                )
                sliderText.setTextColor(textColor)
                secondaryText.setTextColor(textColor)

                val sliderBg = typedArray.getDrawable(3)
                if (sliderBg != null) sliderContainer.background = sliderBg
            } finally {
                // Recycling in finally releases the TypedArray even if a read throws.
                typedArray.recycle()
            }
        }
    }

    fun setSliderCallback(sliderCallback: SliderCallback) {
        this.sliderCallback = sliderCallback
        updateSliderMargin()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posting defers the update until after the current layout pass, so the measured widths it
        // uses are current.
        post { updateSliderMargin() }
    }

    fun setSliderThumb(resId: Int) {
        sliderContainer.setBackgroundResource(resId)
    }

    fun setNavigationIcons(
            prevResId: Int,
            nextResId: Int
    ) {
        prevItem.setImageResource(prevResId)
        nextItem.setImageResource(nextResId)
    }

    fun setSliderTextColor(textColor: Int) {
        sliderText.setTextColor(textColor)
        secondaryText.setTextColor(textColor)
    }

    /**
     * Margin is (totalWidth - sliderWidth) * progress / max with integer division. With width 500,
     * thumb 100 and max 4, progress 1 gives 100 and progress 4 gives 400. Progress 0 with max 0
     * centres the thumb at 200. Any other case, such as progress 0 with max above 0, gives 0.
     */
    private fun updateSliderMargin() {
        // Before the first measure both widths are 0, so the margin becomes 0.
        val totalWidth = measuredWidth
        val sliderWidth = sliderContainer.measuredWidth
        val newMargin = when {
            (this@CalendarSeekBar.progress == 0 && max == 0) -> (totalWidth - sliderWidth) / 2
            (this@CalendarSeekBar.progress > 0 && this@CalendarSeekBar.max > 0) ->
                if (this@CalendarSeekBar.progress == this@CalendarSeekBar.max) totalWidth - sliderWidth
                else (totalWidth - sliderWidth) * this@CalendarSeekBar.progress / this@CalendarSeekBar.max
            else -> 0
        }
        sliderContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = newMargin
        }
    }

    private inner class SliderOnTouchListener : OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            try {
                when (view.id) {
                    R.id.slider -> {
                        when (motionEvent.actionMasked) {
                            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                                // Stops a scrolling parent from taking over the gesture while the
                                // thumb is dragged.
                                parent.requestDisallowInterceptTouchEvent(true)
                                motionState = MotionState(motionEvent)
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                                motionState?.onUpAction(motionEvent)
                                motionState = null
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                            MotionEvent.ACTION_MOVE -> {
                                motionState?.onMoveAction(motionEvent)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // Consuming every event keeps the move and up events coming to this listener.
            return true
        }
    }

    /**
     * Snapshots the widths, starting margin and raw X at touch-down. Each move is measured against
     * these rather than against the previous move.
     */
    private inner class MotionState(motionEvent: MotionEvent) {
        private val totalWidth = measuredWidth
        private val sliderWidth = sliderContainer.measuredWidth
        private val lastSliderMarginStart: Int =
                MarginLayoutParamsCompat.getMarginStart(sliderContainer.layoutParams as RelativeLayout.LayoutParams)
        /**
         * rawX is a screen coordinate, so moving the thumb does not shift the reference point.
         */
        private val lastTouchX = motionEvent.rawX
        /**
         * Starts at 0, so a first move that lands on step 0 sends no onSliderMove.
         */
        private var moveProgress = 0

        fun onMoveAction(motionEvent: MotionEvent) {
            val progress = moveSlider(motionEvent)
            if (moveProgress != progress) {
                moveProgress = progress
                sliderCallback?.onSliderMove(moveProgress)
            }
        }

        fun onUpAction(motionEvent: MotionEvent) {
            // Assigning the outer progress reruns updateSliderMargin, which snaps the thumb from
            // its dragged pixel position to the exact spot for that step.
            progress = moveSlider(motionEvent)
            sliderCallback?.onProgressChanged(progress)
        }

        private fun moveSlider(motionEvent: MotionEvent): Int {
            val xDiff = motionEvent.rawX - lastTouchX

            // The new margin is clamped to the track, 0..totalWidth - sliderWidth.
            var nextSliderMarginStart = lastSliderMarginStart + xDiff
            if (nextSliderMarginStart < 0) nextSliderMarginStart = 0f
            if (nextSliderMarginStart > totalWidth - sliderWidth) {
                nextSliderMarginStart = (totalWidth - sliderWidth).toFloat()
            }

            val layoutParams = sliderContainer.layoutParams as RelativeLayout.LayoutParams
            MarginLayoutParamsCompat.setMarginStart(layoutParams, nextSliderMarginStart.toInt())
            sliderContainer.layoutParams = layoutParams

            // Margin maps back to a step with truncation. With max 4 and a track of 400, margin
            // 250 gives 2.5, which becomes 2.
            return (max * nextSliderMarginStart / (totalWidth - sliderWidth)).toInt()
        }
    }

    fun setText(text: String?) {
        sliderText.text = text
    }

    fun setSecondaryText(text: String?) {
        secondaryText.text = text
        // The secondary line is hidden for null or empty text.
        secondaryText.isVisible = !text.isNullOrEmpty()
    }

    /**
     * onSliderMove fires during a drag each time the step changes; onProgressChanged fires on a
     * button click or on release.
     */
    interface SliderCallback {
        fun onProgressChanged(progress: Int)
        fun onSliderMove(progress: Int)
    }
}
