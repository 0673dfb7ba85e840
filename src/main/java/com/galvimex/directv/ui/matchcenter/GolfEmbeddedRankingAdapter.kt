/*
 * Lists golf players for a single round. Each row shows the player's stroke count for the round
 * number given to the constructor, or the no_value string when that count is null.
 */
package com.galvimex.directv.ui.matchcenter

import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseTypedBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ListItemRankingGolfBinding
import com.galvimex.perform.golf.PersonPlayer

class GolfEmbeddedRankingAdapter(private val roundPosition: Int?) : BaseTypedBindingAdapter<PersonPlayer>() {

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val data = data[position]

        holder.bindings.setVariable(5, data)

        // Only rounds 1 to 4 map to a strokes field. Any other number, including a null
        // roundPosition, throws on the first bind.
        val value = when (roundPosition) {
            1 -> data.strokesRound1
            2 -> data.strokesRound2
            3 -> data.strokesRound3
            4 -> data.strokesRound4
            else -> throw IllegalArgumentException("position cant be more than rounds count(4)")
        }

        (holder.bindings as ListItemRankingGolfBinding).rd.text = value?.toString()
                ?: holder.bindings.root.context.resources.getString(R.string.no_value)
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.list_item_ranking_golf
}
