/*
 * Computes, for each laid-out line of the TextView, a rectangle from the layout's line bounds and
 * moves it into view coordinates by padding and scroll. Each rectangle is grown by the insets and
 * painted as a rounded box. The paint color follows outlineColor through its setter.
 */
package com.galvimex.services.fotofan.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.widget.TextView

/**
 * Draws a rounded box of outlineColor behind each line of a TextView's text, widened by the
 * insets.
 */
class OutlineDrawer(private val view: TextView,
                    private val horizontalInset: Float,
                    private val verticalInset: Float) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    var outlineColor: Int = 0
        set(value) {
            field = value
            paint.color = value
        }

    fun draw(canvas: Canvas) {
        val layout = view.layout ?: return
        if (view.text.isNullOrEmpty()) return
        // Layout coordinates start inside the padding, so padding is added and scroll subtracted
        // to reach canvas coordinates.
        val left = view.compoundPaddingLeft.toFloat() - view.scrollX
        val top = view.extendedPaddingTop.toFloat() - view.scrollY
        // Corner radius is half the horizontal inset; an inset of 8px gives 4px corners.
        val radius = horizontalInset / 2
        for (line in 0 until layout.lineCount) {
            val lineLeft = layout.getLineLeft(line)
            val lineRight = layout.getLineRight(line)
            // Lines with no width get no box.
            if (lineRight <= lineLeft) continue
            rect.set(left + lineLeft - horizontalInset,
                     top + layout.getLineTop(line) - verticalInset,
                     left + lineRight + horizontalInset,
                     top + layout.getLineBottom(line) + verticalInset)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
