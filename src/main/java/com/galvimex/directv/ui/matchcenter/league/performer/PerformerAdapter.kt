/*
 * Feeds a RecyclerView with performer stat rows, binding each StatItem in data into one row
 * inflated from a single layout.
 */
package com.galvimex.directv.ui.matchcenter.league.performer

import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder

class PerformerAdapter : BaseBindingAdapter() {

    var data: List<StatItem>? = null
        set(value) {
            // Each assignment, even of the same list, redraws every row.
            field = value
            notifyDataSetChanged()
        }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    override fun getLayoutResId(viewType: Int): Int = R.layout.list_item_stat_item

    /**
     * getOrNull binds null instead of throwing if position falls outside the current list.
     */
    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // data-binding variable for the item model
        holder.bindings.setVariable(5, data?.getOrNull(position))
    }
}
