/*
 * Draws a solid divider below each list row except the last. getItemOffsets reserves dividerHeight
 * pixels under each such row, and onDraw paints a rectangle of that height into the gap. Both use
 * the same position test against state.itemCount, so a gap is drawn exactly where one is reserved.
 */
package com.galvimex.directv.ui.matchcenter.league.performer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R

/**
 * Draws a one-pixel divider under every row of the performers and standings lists, except the
 * last one. The divider colour defaults to R.color.performers_divider.
 */
class PerformersItemDecoration(context: Context, @ColorRes colorRes: Int = R.color.performers_divider) : RecyclerView.ItemDecoration() {

    private val dividerHeight = context.resources.getDimensionPixelSize(R.dimen.performers_divider_height)

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, colorRes)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // For 4 items, positions 0 to 2 get the gap and position 3 gets none; a row without an
        // adapter position, such as one being removed, gets no gap.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) {
                continue
            }
            // Adding translationY keeps the divider attached to a row while it animates; the
            // rectangle spans the list width inside its left and right padding.
            val top = child.bottom.toFloat() + child.translationY
            c.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }
}
