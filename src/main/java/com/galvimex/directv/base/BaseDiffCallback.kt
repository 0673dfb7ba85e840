/*
 * Base DiffUtil callback that keeps old and new collections, using empty lists for null inputs,
 * and reports their sizes for subclasses' item comparisons.
 */
package com.galvimex.directv.base

import androidx.recyclerview.widget.DiffUtil

abstract class BaseDiffCallback<T : Any>(oldList: Collection<T>?, newList: Collection<T>?) : DiffUtil.Callback() {
    // can be null
    val oldItems: Collection<T> = oldList ?: emptyList()
    val newItems: Collection<T> = newList ?: emptyList()

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size
}
