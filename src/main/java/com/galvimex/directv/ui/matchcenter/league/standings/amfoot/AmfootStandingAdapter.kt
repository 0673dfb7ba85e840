/*
 * Shows a flat, mixed list of standings rows in a RecyclerView and picks each row's layout from
 * the class of the row object. The caller replaces the whole list through data. getItemViewType
 * maps each object to a type constant, getLayoutResId maps that constant to a layout, and onBind
 * hands the object itself to the row's binding.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.amfoot

import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.ui.matchcenter.league.standings.util.Conference
import com.galvimex.directv.ui.matchcenter.league.standings.util.Division
import com.galvimex.directv.ui.matchcenter.league.standings.util.RankingHeader
import com.galvimex.perform.amfoot.standing.AmfootRankingItem

class AmfootStandingAdapter : BaseBindingAdapter() {

    companion object {

        const val TYPE_TEAM = 1
        const val TYPE_HEADER = 2
        const val TYPE_CONFERENCE = 3
        const val TYPE_DIVISION = 4
    }

    var data: List<Any>? = null
        set(value) {
            field = value
            // Every assignment redraws all rows, so callers should build the full list first and
            // assign it once.
            notifyDataSetChanged()
        }

    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            TYPE_TEAM -> R.layout.list_item_standings_amfoot
            TYPE_HEADER -> R.layout.performers_header_standings_amfoot
            TYPE_CONFERENCE -> R.layout.list_item_ranking_conference
            TYPE_DIVISION -> R.layout.list_item_ranking_division
            else -> TODO("not implemented")
        }
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // 5 is the generated binding variable id of the bound item
        holder.bindings.setVariable(5, data?.getOrNull(position))
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = data?.getOrNull(position)) {
            is AmfootRankingItem -> TYPE_TEAM
            is RankingHeader -> TYPE_HEADER
            is Conference -> TYPE_CONFERENCE
            is Division -> TYPE_DIVISION
            else -> TODO("not implemented for $position, $item")
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
