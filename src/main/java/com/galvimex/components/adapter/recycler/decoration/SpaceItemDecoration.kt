package com.galvimex.components.adapter.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the rows of a vertical list or grid (all values in pixels): top, left, right and bottom
 * frame the whole list; verticalSpacing goes between rows and horizontalSpacing between columns;
 * firstItemTop and lastItemBottom are added above the first row and below the last one.
 */
class SpaceItemDecoration(
    private val top: Int,
    private val left: Int,
    private val right: Int,
    private val bottom: Int,
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val firstItemTop: Int,
    private val lastItemBottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount

        val layoutManager = parent.layoutManager
        var spanCount = 1
        var spanIndex = 0
        var spanSize = 1
        var row = position
        var lastRow = itemCount - 1
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
            val lookup = layoutManager.spanSizeLookup
            spanIndex = lookup.getSpanIndex(position, spanCount)
            spanSize = lookup.getSpanSize(position)
            row = lookup.getSpanGroupIndex(position, spanCount)
            lastRow = lookup.getSpanGroupIndex(itemCount - 1, spanCount)
        }

        outRect.top = if (row == 0) top + firstItemTop else verticalSpacing
        outRect.bottom = if (row == lastRow) bottom + lastItemBottom else 0
        outRect.left = if (spanIndex == 0) left else horizontalSpacing / 2
        outRect.right = if (spanIndex + spanSize >= spanCount) right else horizontalSpacing - horizontalSpacing / 2
    }
}
