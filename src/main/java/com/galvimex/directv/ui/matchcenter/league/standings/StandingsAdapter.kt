/*
 * Shows a flat list that mixes Standing rows and Division title rows in a RecyclerView. The layout
 * for each row is chosen from the item's runtime class, and each item is handed to the row's data
 * binding. setItems diffs the old list against the new one before it replaces the stored list,
 * then dispatches the computed changes so that only the affected rows update.
 */
package com.galvimex.directv.ui.matchcenter.league.standings

import androidx.recyclerview.widget.DiffUtil
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseDiffCallback
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.perform.soccer.standing.Standing
import com.galvimex.perform.soccer.standing.StandingResponse

class StandingsAdapter : BaseBindingAdapter() {

    companion object {
        const val TYPE_STANDING = 0
        const val TYPE_NAME = 1
    }

    private val data = mutableListOf<Any>()

    fun setItems(newData: Collection<Any>?) {
        // The diff has to be computed while data still holds the old items, because clearing first
        // would make every row look newly inserted. Items match by equals, and their contents are
        // compared by hashCode.
        val diffResult = DiffUtil.calculateDiff(object : BaseDiffCallback<Any>(data, newData) {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItems.elementAt(oldItemPosition) == newItems.elementAt(newItemPosition)

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItems.elementAt(oldItemPosition).hashCode() ==
                            newItems.elementAt(newItemPosition).hashCode()
        })
        data.clear()
        // A null collection leaves the list empty, so the diff reports every old row as removed.
        if (newData != null) {
            data.addAll(newData)
        }
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getLayoutResId(viewType: Int) = when (viewType) {
        TYPE_STANDING -> R.layout.list_item_standings
        TYPE_NAME -> R.layout.list_item_standings_title
        else -> TODO()
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // 5 is the generated data binding variable id the item is bound to
        holder.bindings.setVariable(5, data[position])
    }

    override fun getItemCount() = data.size

    /**
     * The view type comes from the item's class: a Standing maps to TYPE_STANDING and a Division
     * maps to TYPE_NAME. Each value lines up with the layouts chosen in getLayoutResId.
     */
    override fun getItemViewType(position: Int) = when (data[position]) {
        is Standing -> TYPE_STANDING
        is StandingResponse.Division -> TYPE_NAME
        else -> TODO()
    }
}
