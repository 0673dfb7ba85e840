/*
 * List-backed adapter with the same item operations as the array adapter. Here the data list is a
 * var that can be replaced, setItems always notifies, and the mutators other than setItems cannot
 * be overridden. Each mutator pairs a list change with a matching insert, remove or change
 * notification.
 */
package com.galvimex.directv.base.adapter

abstract class BaseTypedBindingAdapter<T> : BaseBindingAdapter() {

    /**
     * Assigning a new list here triggers no notification, so the caller must notify the
     * RecyclerView.
     */
    var data: MutableList<T> = ArrayList()

    fun getItem(position: Int) = data[position]

    override fun getItemCount() = data.size

    open fun setItems(newData: Collection<T>?) {
        data.clear()
        if (newData != null) {
            data.addAll(newData)
        }
        notifyDataSetChanged()
    }

    fun addItem(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    fun addItem(position: Int, item: T) {
        data.add(position, item)
        notifyItemInserted(position)
    }

    fun addItems(items: Collection<T>?) {
        if (items != null) {
            val previousItemCount = itemCount
            data.addAll(items)
            val insertedCount = itemCount - previousItemCount
            notifyItemRangeInserted(previousItemCount, insertedCount)
        }
    }

    fun addItems(position: Int, items: Collection<T>?) {
        if (items != null) {
            data.addAll(position, items)
            val insertedCount = items.size
            notifyItemRangeInserted(position, insertedCount)
        }
    }

    fun removeItem(position: Int): T? {
        // A missing item reaches this check as -1 from indexOf and returns null.
        if (position < 0 || position > itemCount - 1) return null

        val removedItem = data.removeAt(position)
        notifyItemRemoved(position)
        return removedItem
    }

    fun removeItem(item: T): T? {
        return removeItem(data.indexOf(item))
    }

    fun setItem(position: Int, item: T) {
        // Unlike removeItem, this throws for a position outside the list.
        data[position] = item
        notifyItemChanged(position)
    }
}
