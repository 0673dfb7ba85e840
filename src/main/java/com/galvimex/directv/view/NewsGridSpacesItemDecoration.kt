package com.galvimex.directv.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * News grid whose first fullWidthItems rows span the whole width (the lead news, and the country
 * banner when shown); the rest is a grid, with offset pixels between the cells and around them.
 */
class NewsGridSpacesItemDecoration(
    private val offset: Int,
    private val fullWidthItems: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (position < fullWidthItems) {
            outRect.left = offset
            outRect.right = offset
        } else {
            val column = (position - fullWidthItems) % spanCount
            outRect.left = offset - column * offset / spanCount
            outRect.right = (column + 1) * offset / spanCount
        }
        outRect.top = if (position == 0) offset else 0
        outRect.bottom = offset
    }
}
