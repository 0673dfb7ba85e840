package com.galvimex.directv.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * News list: offset pixels on both sides of each row, below each row and above the first one.
 */
class NewsLinearSpacesItemDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = offset
        outRect.right = offset
        outRect.top = if (position == 0) offset else 0
        outRect.bottom = offset
    }
}
