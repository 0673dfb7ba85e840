/*
 * Adapter that asks its owner for the next page when a row near the end is bound. The isLoading
 * flag blocks further requests until the owner clears it.
 */
package com.galvimex.directv.base.adapter

abstract class BasePaginationBindingAdapter<T> : BaseArrayBindingAdapter<T>() {

    @Volatile
    var isLoading = false

    var onPaginationListener: (() -> Unit)? = null

    open val enablePagination = true
    abstract val countPerPage: Int
    open val contentItemCount get() = itemCount
    open val closeItemsCount = 4

    val limitCount = -1

    fun closeToLast(position: Int): Boolean {
        val itemCount = itemCount
        // With 20 items and closeItemsCount 4, positions 17 to 19 pass, because 20 - 17 = 3 < 4.
        // Since limitCount is -1, the cap check always passes.
        return (limitCount < 0 || itemCount < limitCount) && itemCount - position < closeItemsCount
    }

    override fun onBindViewHolder(holder: BindableViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        // No page is requested while fewer than countPerPage items are loaded.
        if (enablePagination && !isLoading && itemCount >= countPerPage && closeToLast(position)) {
            isLoading = true
            onPaginationListener?.invoke()
        }
    }
}
