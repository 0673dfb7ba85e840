/*
 * Shows golf Ranking items in ranking_golf_item rows through data binding, with one layout for
 * every view type.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.ranking

import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseTypedBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.perform.golf.Ranking

class GolfRankingAdapter :
    BaseTypedBindingAdapter<Ranking>() {

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // Binds the row's Ranking to binding variable id 5. getOrNull binds null instead of
        // throwing for a position outside data.
        holder.bindings.setVariable(5, data.getOrNull(position))
    }

    override fun getLayoutResId(viewType: Int): Int =
        R.layout.ranking_golf_item
}
