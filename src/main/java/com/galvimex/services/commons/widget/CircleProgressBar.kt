/*
 * Draws a circular progress ring: a full background circle, then a clockwise arc in the fill color
 * on top, starting at twelve o'clock and covering progress/max of the circle. Colors and stroke
 * thickness come from styled attributes, with defaults taken from the theme. The arc bounds are
 * recomputed whenever the thickness or the measured size changes, and every value is saved and
 * restored through a Bundle.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.galvimex.services.commons.R
import com.galvimex.services.commons.ThemeUtils

class CircleProgressBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val drawingRect = RectF()
    private val paint = Paint()

    /**
     * Stroke width in pixels. The arc bounds are inset by this value, so a change also recomputes
     * them, and assigning the current value does nothing.
     */
    var thickness: Float = 0.0f
        set(value) {
            if (field != value) {
                field = value
                paint.strokeWidth = field
                updateDrawingArea()
                invalidate()
            }
        }

    var progress: Int = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var max: Int = 100
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private var progressFillColor: Int = Color.BLACK
    private var progressBackgroundColor: Int = Color.BLACK

    init {
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true

        val defaultThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_THICKNESS, resources.displayMetrics)
        thickness = defaultThickness

        with(context.theme.obtainStyledAttributes(attrs,
                R.styleable.NetcoCircleProgressBar, 0, 0)) {
            progressFillColor = getColor(R.styleable.NetcoCircleProgressBar_netco_progressFillColor, resolveDefaultFillColor())
            // The background default is derived from the fill color just read, so this line must
            // stay after the fill color.
            progressBackgroundColor = getColor(R.styleable.NetcoCircleProgressBar_netco_progressBackgroundColor, resolveDefaultBackgroundColor(progressFillColor))
            thickness = getDimension(R.styleable.NetcoCircleProgressBar_netco_progressThickness, defaultThickness)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Arcs start at the top of the circle (270 degrees)
        paint.color = progressBackgroundColor
        // The background ring is drawn first so the fill arc drawn next lies on top of it. Passing
        // useCenter as false draws an open arc rather than a pie wedge.
        canvas.drawArc(drawingRect, 270.0f, 360.0f, false, paint)
        paint.color = progressFillColor
        // The float multiply comes before the divide, so integer progress is not truncated. For
        // example, progress 25 of max 100 gives 25 * 360 / 100 = 90 degrees, a quarter circle.
        canvas.drawArc(drawingRect, 270.0f, progress * 360.0f / max, false, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured size is zero during construction, so the bounds set by the thickness setter
        // in init are redone here once a size is known.
        updateDrawingArea()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateDrawingArea()
    }

    private fun updateDrawingArea() {
        // The bounds are inset by the full thickness on every side, and the stroke straddles the
        // path, so half a stroke of margin remains. For example, a 100x100 view with thickness 4
        // gets bounds 4,4 to 96,96.
        drawingRect.set(thickness, thickness, measuredWidth - thickness, measuredHeight - thickness)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        // The super state is nested under its own key so onRestoreInstanceState can hand it back
        // to View unchanged.
        bundle.putParcelable(STATE_SUPER_STATE, super.onSaveInstanceState())
        bundle.putFloat(STATE_THICKNESS, thickness)
        bundle.putInt(STATE_MAX, max)
        bundle.putInt(STATE_PROGRESS, progress)
        bundle.putInt(STATE_PROGRESS_FILL_COLOR, progressFillColor)
        bundle.putInt(STATE_PROGRESS_BACKGROUND_COLOR, progressBackgroundColor)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable(STATE_SUPER_STATE))
            val defaultThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_THICKNESS, resources.displayMetrics)
            // Assigning through the setters updates the paint width and bounds and triggers a
            // redraw; missing keys fall back to defaults.
            thickness = state.getFloat(STATE_THICKNESS, defaultThickness)
            max = state.getInt(STATE_MAX, 100)
            progress = state.getInt(STATE_PROGRESS, 100)

            val defaultFillColor = resolveDefaultFillColor()
            progressFillColor = state.getInt(STATE_PROGRESS_FILL_COLOR, defaultFillColor)
            progressBackgroundColor = state.getInt(STATE_PROGRESS_BACKGROUND_COLOR, resolveDefaultBackgroundColor(defaultFillColor))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    private fun resolveDefaultFillColor(): Int = ThemeUtils.getColor(context, R.attr.colorPrimary)

    /**
     * Applies a bitwise AND to each ARGB channel. For example, a mask of 0x80FFFFFF would turn
     * 0xFF112233 into 0x80112233, the same color at reduced alpha.
     */
    private fun resolveDefaultBackgroundColor(fillColor: Int): Int = fillColor and ContextCompat.getColor(context, R.color.netco_disabled_state_mask)

    companion object {

        private const val DEFAULT_THICKNESS = 2.0f

        private const val STATE_SUPER_STATE: String = "netco_super_state"
        private const val STATE_THICKNESS: String = "netco_thickness"
        private const val STATE_PROGRESS: String = "netco_progress"
        private const val STATE_MAX: String = "netco_max"
        private const val STATE_PROGRESS_FILL_COLOR: String = "netco_progress_fill_color"
        private const val STATE_PROGRESS_BACKGROUND_COLOR: String = "netco_progress_background_color"
    }
}
