/*
 * Draws ten colour swatches evenly spaced along the view's longer axis and picks one from the
 * touch position. onDraw and onTouchEvent split the same padded length into equal cells, so a
 * swatch is hit where it is drawn. A touch that lands on a different colour updates color,
 * redraws, and calls onColorChangeListener. Setting color from code redraws without calling the
 * listener.
 */
package com.galvimex.services.fotofan.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * A strip of swatches; touching or dragging over it picks a color. Horizontal when wider than
 * tall, vertical otherwise.
 */
class ColorPickerView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * The order here is the drawing order; the first entry is the default color.
     */
    private val colors = intArrayOf(
        Color.WHITE, Color.BLACK, 0xFFD32F2F.toInt(), 0xFFFF9800.toInt(), 0xFFFFEB3B.toInt(),
        0xFF4CAF50.toInt(), 0xFF2196F3.toInt(), 0xFF3F51B5.toInt(), 0xFF9C27B0.toInt(), 0xFFE91E63.toInt()
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    }

    /**
     * Called only from touch handling, once per change to a different swatch.
     */
    var onColorChangeListener: ((Int) -> Unit)? = null

    /**
     * Setting a color does not call the listener.
     */
    var color: Int = colors[0]
        set(value) {
            field = value
            invalidate()
        }

    /**
     * A square view counts as horizontal.
     */
    private val isHorizontal: Boolean
        get() = width >= height

    fun relayout() {
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = colors.size
        val length = (if (isHorizontal) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom).toFloat()
        val cross = (if (isHorizontal) height - paddingTop - paddingBottom else width - paddingLeft - paddingRight).toFloat()
        // Example: 500 px wide, 40 px tall, no padding: each cell is 50 px and the radius is
        // min(50, 40) / 2 × 0.8 = 16 px.
        val cell = length / count
        val radius = Math.min(cell, cross) / 2f * 0.8f
        for (i in 0 until count) {
            val cx: Float
            val cy: Float
            if (isHorizontal) {
                cx = paddingLeft + cell * i + cell / 2
                cy = paddingTop + cross / 2
            } else {
                cx = paddingLeft + cross / 2
                cy = paddingTop + cell * i + cell / 2
            }
            paint.color = colors[i]
            canvas.drawCircle(cx, cy, radius, paint)
            // The selected swatch gets a solid white ring; the others get a half-transparent gray
            // ring.
            selectionPaint.color = if (colors[i] == color) Color.WHITE else Color.GRAY
            selectionPaint.alpha = if (colors[i] == color) 255 else 128
            canvas.drawCircle(cx, cy, radius, selectionPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val position = if (isHorizontal) event.x - paddingLeft else event.y - paddingTop
                val length = if (isHorizontal) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
                if (length > 0) {
                    // Example: on a 500 px strip, x = 123 gives 123 / 500 × 10 = 2.46, which is
                    // the third colour. A drag past either end is clamped to the first or last
                    // swatch.
                    val index = (position / length * colors.size).toInt().coerceIn(0, colors.size - 1)
                    if (colors[index] != color) {
                        color = colors[index]
                        onColorChangeListener?.invoke(color)
                    }
                }
                // Returning true on ACTION_DOWN keeps the following move and up events coming to
                // this view.
                return true
            }
            MotionEvent.ACTION_UP -> {
                performClick()
                return true
            }
        }
        // Other actions, such as cancel, go to the default handling.
        return super.onTouchEvent(event)
    }

    /**
     * Called on ACTION_UP so that click listeners and accessibility see a click.
     */
    override fun performClick(): Boolean = super.performClick()
}
