/*
 * Binds each golf round to a list row. It gives each row its own nested ranking list built from
 * that round's people, and hides the nested list when the round has nobody to show.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.calendar

import android.view.View
import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseTypedBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ViewItemRoundGolfBinding
import com.galvimex.directv.ui.entities.golf.GolfRoundEntity
import com.galvimex.directv.ui.matchcenter.GolfEmbeddedRankingAdapter

class GolfCalendarAdapter : BaseTypedBindingAdapter<GolfRoundEntity>() {

    override fun getLayoutResId(viewType: Int) = R.layout.view_item_round_golf

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val binding = holder.bindings as ViewItemRoundGolfBinding
        val item = data[position]
        // data binding variable id for the round entity
        binding.setVariable(5, item)
        // A new nested adapter is built on every bind and keyed by round number, so a recycled row
        // is not handed the previous round's people.
        val adapter = GolfEmbeddedRankingAdapter(item.roundNumber).apply {
            setItems(item.peoples)
        }
        // A null or empty people list only hides the nested list; the new adapter is not attached
        // in that case.
        if (item.peoples.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.recyclerView.adapter = adapter
        }
    }
}
