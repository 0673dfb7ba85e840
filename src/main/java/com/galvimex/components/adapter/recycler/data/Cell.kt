package com.galvimex.components.adapter.recycler.data

import androidx.annotation.LayoutRes
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * One row of a [com.galvimex.components.adapter.recycler.CompositeAdapter]: a stable id, the data
 * it shows and the data-binding layout it is inflated from (also its view type).
 */
open class Cell<T>(
    val id: String,
    item: T,
    @LayoutRes val layoutId: Int
) {

    val data: T = item

    /**
     * Subclasses call super first, so the holder knows which cell it shows when it is clicked.
     */
    open fun onBind(holder: BindableViewHolder, position: Int) {
        holder.item = this
    }
}
