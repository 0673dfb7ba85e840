/*
 * Adds the same gap above every item, the first one included.
 */
package com.galvimex.directv.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts topSpace pixels above every row of the list.
 */
class TopSpaceItemDecoration(private val topSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no adapter position keeps whatever offsets RecyclerView passed in.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
        outRect.top = topSpace
    }
}
