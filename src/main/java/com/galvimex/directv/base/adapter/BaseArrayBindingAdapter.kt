/*
 * RecyclerView adapter base that keeps its items in one mutable list. Each mutator pairs a list
 * change with the narrowest notify call that covers it, so the RecyclerView can animate single
 * inserts, removals and changes.
 */
package com.galvimex.directv.base.adapter

abstract class BaseArrayBindingAdapter<T> : BaseBindingAdapter() {

    val data: MutableList<T> = ArrayList()

    fun getItem(position: Int) = data[position]

    override fun getItemCount() = data.size

    /**
     * A null collection just clears the list. Passing notify = false leaves the RecyclerView out
     * of sync until the caller notifies it.
     */
    open fun setItems(newData: Collection<T>?, notify: Boolean = true) {
        data.clear()
        if (newData != null) {
            data.addAll(newData)
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    open fun addItem(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    open fun addItem(position: Int, item: T) {
        data.add(position, item)
        notifyItemInserted(position)
    }

    open fun addItems(items: Collection<T>?) {
        if (items != null) {
            // With 10 items, adding 5 reports a range starting at 10 with count 5; an empty
            // collection reports a range of count 0.
            val previousItemCount = itemCount
            data.addAll(items)
            val insertedCount = itemCount - previousItemCount
            notifyItemRangeInserted(previousItemCount, insertedCount)
        }
    }

    open fun addItems(position: Int, items: Collection<T>?) {
        if (items != null) {
            data.addAll(position, items)
            val insertedCount = items.size
            notifyItemRangeInserted(position, insertedCount)
        }
    }

    fun removeItem(position: Int): T? {
        // Any position out of range, including the -1 that indexOf returns for a missing item,
        // gives null and leaves the list unchanged.
        if (position < 0 || position > itemCount - 1) return null

        val removedItem = data.removeAt(position)
        notifyItemRemoved(position)
        return removedItem
    }

    fun removeItem(item: T): T? {
        return removeItem(data.indexOf(item))
    }

    open fun setItem(position: Int, item: T) {
        data[position] = item
        notifyItemChanged(position)
    }
}
