/*
 * Spreads offset across the columns so that every cell loses the same width and every gap, outer
 * edges included, is offset wide.
 */
package com.galvimex.directv.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid with offset pixels between the cells and around the grid; every column keeps the same
 * width.
 */
class GridSpacesItemDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // With offset 30 and 3 columns, columns 0, 1 and 2 get left/right of 30/10, 20/20 and
        // 10/30. Neighbours meet at 30 and each cell gives up 40. The column counts positions as
        // if each item fills one span.
        outRect.left = offset - column * offset / spanCount
        outRect.right = (column + 1) * offset / spanCount
        outRect.top = if (position < spanCount) offset else 0
        outRect.bottom = offset
    }
}
