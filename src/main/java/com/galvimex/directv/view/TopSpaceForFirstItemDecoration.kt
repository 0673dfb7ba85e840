/*
 * Adds a gap above the list's first item and no extra space anywhere else.
 */
package com.galvimex.directv.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts topSpace pixels above the first row only.
 */
class TopSpaceForFirstItemDecoration(private val topSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without an adapter position reports NO_POSITION, which is not 0, so it gets no
        // space.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) topSpace else 0
    }
}
