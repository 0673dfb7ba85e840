/*
 * Keeps the items in a private list and pairs each change with the matching RecyclerView notify
 * call, so subclasses only create and bind views, and the item count and lookups read that same
 * list.
 */
package com.galvimex.services.commons.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseArrayRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : BaseRecyclerAdapter<VH>() {

    private val innerData = mutableListOf<T>()

    /**
     * Replaces all items, and a null collection just empties the list. With withNotify false the
     * view is not told, so the caller must notify later.
     */
    fun setData(data: Collection<T>?, withNotify: Boolean = true) {
        innerData.clear()
        data?.let(innerData::addAll)
        if (withNotify) {
            notifyDataSetChanged()
        }
    }

    fun addItem(item: T) {
        innerData.add(item)
        notifyItemInserted(innerData.size - 1)
    }

    fun addItem(position: Int, item: T) {
        innerData.add(position, item)
        notifyItemInserted(position)
    }

    fun removeItem(item: T): T? {
        // indexOf gives -1 for an absent item, which the range check below turns into null.
        return removeItem(innerData.indexOf(item))
    }

    fun removeItem(position: Int): T? {
        val length = itemCount - 1
        return if (position < 0 || length < position) {
            null
        } else {
            val item = innerData.removeAt(position)
            notifyItemRemoved(position)
            item
        }
    }

    fun addItems(items: Collection<T>?) {
        items?.let {
            // The count is taken before adding: with 3 items and 2 new, the range starts at 3 with
            // length 5 - 3 = 2.
            val itemCount = itemCount
            innerData.addAll(it)
            notifyItemRangeInserted(itemCount, this.itemCount - itemCount)
        }
    }

    fun addItems(position: Int, items: Collection<T>?) {
        items?.let {
            innerData.addAll(position, it)
            notifyItemRangeInserted(position, it.size)
        }
    }

    fun setItem(position: Int, item: T) {
        innerData[position] = item
        notifyItemChanged(position)
    }

    fun clear() {
        innerData.clear()
        notifyDataSetChanged()
    }

    val data: List<T>
        get() = innerData

    override fun getItemCount(): Int {
        return innerData.size
    }

    open fun getItem(position: Int): T {
        return innerData[position]
    }
}
