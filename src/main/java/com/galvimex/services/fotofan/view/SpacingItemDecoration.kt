/*
 * Reserves space above every item but the first through getItemOffsets and fills that gap with a
 * colored bar in onDraw. Both use the adapter position, so position 0 gets neither the extra gap
 * nor a bar.
 */
package com.galvimex.services.fotofan.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Separates rows by a line of spacing pixels in color, with verticalPadding above and below each
 * row.
 */
class SpacingItemDecoration(private val spacing: Int,
                            color: Int,
                            private val verticalPadding: Float = 0f) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val padding = verticalPadding.toInt()
        // The top offset is padding plus spacing for positions after the first; with
        // verticalPadding 4 and spacing 2, item 1 gets 6px above and 4px below. NO_POSITION (-1)
        // gets no spacing either.
        outRect.set(0, padding + if (position > 0) spacing else 0, 0, padding)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            // The bar ends just above the item's top padding and follows translationY, so it moves
            // with animated items.
            val bottom = child.top - verticalPadding + child.translationY
            c.drawRect(parent.paddingLeft.toFloat(), bottom - spacing,
                       (parent.width - parent.paddingRight).toFloat(), bottom, paint)
        }
    }
}
