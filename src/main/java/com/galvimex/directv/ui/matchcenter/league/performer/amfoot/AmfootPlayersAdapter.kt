/*
 * Shows a mixed list of player rows, section titles and ranking headers, choosing each row's
 * layout from the runtime class of its item. getItemViewType maps the item to a type code,
 * getLayoutResId maps that code to a layout, and onBind hands the item itself to the row's data
 * binding.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.amfoot

import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.ui.matchcenter.league.standings.util.RankingHeader

class AmfootPlayersAdapter : BaseBindingAdapter() {
    var data: List<Any>? = null
        set(value) {
            field = value
            // Every assignment, even of an identical list, redraws all rows because no diff is
            // computed.
            notifyDataSetChanged()
        }

    /**
     * An out-of-range position or a null list gives null instead of throwing.
     */
    fun getItem(position: Int) = data?.getOrNull(position)

    companion object {
        const val TYPE_PLAYER = 1
        const val TYPE_STAT_TITLE = 2
        const val TYPE_STAT_HEADER = 3
    }

    override fun getLayoutResId(viewType: Int): Int = when (viewType) {
        TYPE_PLAYER -> R.layout.list_item_player_stat_amfoot
        TYPE_STAT_TITLE -> R.layout.list_item_ranking_title
        TYPE_STAT_HEADER -> R.layout.list_item_player_header_amfoot
        else -> TODO("Unknown layout for viewType: $viewType")
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val item = getItem(position)
        // 5 is the generated binding id of the item variable
        holder.bindings.setVariable(5, item)
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is Player -> TYPE_PLAYER
        is Title -> TYPE_STAT_TITLE
        is RankingHeader -> TYPE_STAT_HEADER
        else -> TODO("Unknown type")
    }
}
