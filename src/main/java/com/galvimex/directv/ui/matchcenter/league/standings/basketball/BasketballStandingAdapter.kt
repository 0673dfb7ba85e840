/*
 * Shows a mixed list of basketball standings rows. The item's class picks a view type, the type
 * picks a layout, and onBind hands the item to the row's data binding. setData diffs the old rows
 * against the new ones, swaps the list, then dispatches the changes.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.basketball

import androidx.recyclerview.widget.DiffUtil

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseDiffCallback
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.ui.matchcenter.league.standings.util.Conference
import com.galvimex.directv.ui.matchcenter.league.standings.util.Division
import com.galvimex.directv.ui.matchcenter.league.standings.util.RankingHeader
import com.galvimex.perform.basketball.standing.BasketballRankingItem

open class BasketballStandingAdapter : BaseBindingAdapter() {
    /**
     * These are view type codes that getItemViewType returns and getLayoutResId reads back.
     */
    companion object {
        const val TYPE_TEAM = 1
        const val TYPE_HEADER = 2
        const val TYPE_CONFERENCE = 3
        const val TYPE_DIVISION = 4
    }

    /**
     * Rows shown in display order, and every adapter position indexes into this list.
     */
    protected val data: MutableList<Any> = mutableListOf()

    fun setData(newData: List<Any>) {
        val result = DiffUtil.calculateDiff(object : BaseDiffCallback<Any>(data, newData) {
            // Contents count as unchanged when hash codes match, so rows with equal hashes are not
            // rebound.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems.elementAt(oldItemPosition).hashCode() == newItems.elementAt(newItemPosition).hashCode()
            }

            // Same item means equals, so equal items found at different positions are reported as
            // moves rather than as a remove plus an insert.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems.elementAt(oldItemPosition) == newItems.elementAt(newItemPosition)
            }
        })
        // Contents are replaced before dispatch so that rebinds triggered by the updates read the
        // new items.
        data.clear()
        data.addAll(newData)
        result.dispatchUpdatesTo(this)
    }

    override fun getLayoutResId(viewType: Int): Int = when (viewType) {
        TYPE_TEAM -> R.layout.list_item_standings_basketball
        TYPE_HEADER -> R.layout.performers_header_standings_basketball
        TYPE_CONFERENCE -> R.layout.list_item_ranking_conference
        TYPE_DIVISION -> R.layout.list_item_ranking_division
        else -> TODO("not implemented")
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // 5 is the generated binding variable id for the bound item
        holder.bindings.setVariable(5, data[position])
    }

    override fun getItemViewType(position: Int): Int = when (val item = data[position]) {
        is BasketballRankingItem -> TYPE_TEAM
        is RankingHeader -> TYPE_HEADER
        is Conference -> TYPE_CONFERENCE
        is Division -> TYPE_DIVISION
        else -> TODO("not implemented for $position, $item")
    }

    override fun getItemCount(): Int = data.size
}
