/*
 * Shows a single match outcome as a text label drawn over a filled circle. Setting matchResult
 * picks the label and decides whether the view is shown at all. onDraw reads the same value to
 * choose the circle colour, paints the circle, and then lets the text draw on top of it.
 */
package com.galvimex.directv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galvimex.directv.R

class LastMatchTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    var matchResult: Char? = null
        set(value) {
            field = value
            // 'W', 'L' and 'D' map to string resources. Any other value, including null, gives 0,
            // which hides the view with GONE and leaves the previous text unchanged.
            val result = when (value) {
                'W' -> R.string.last_match_won
                'L' -> R.string.last_match_lost
                'D' -> R.string.last_match_draw
                else -> 0
            }
            val visibility = if (result > 0) {
                setText(result)
                View.VISIBLE
            } else {
                View.GONE
            }
            setVisibility(visibility)
        }

    override fun onDraw(canvas: Canvas) {
        val bgColor = when (matchResult) {
            'W' -> R.color.last_match_win
            'L' -> R.color.last_match_lose
            'D' -> R.color.last_match_draw
            else -> 0
        }
        // The radius is half the smaller side, so a 40x60 view gets a circle of radius 20 centred
        // at (20, 30).
        val radius = Math.min(measuredHeight / 2f, measuredWidth / 2f)
        paint.color = ContextCompat.getColor(context, bgColor)
        canvas?.drawCircle(measuredWidth / 2f, measuredHeight / 2f, radius, paint)
        // The circle is painted before super.onDraw so that the text lands on top of it.
        super.onDraw(canvas)
    }
}
