/*
 * Builds one top-level sport header in the expandable favorites list, always at expansion level 0
 * and never selectable. Binding passes the sport name, icon resource and expandable flag to its
 * holder. The arrow is then set from the first payload the same way as on league rows. Equality
 * and hashing ignore itemExpandable, so two headers with the same name and icon count as equal
 * whatever that flag holds.
 */
package com.galvimex.directv.ui.favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.ui.matchcenter.match.timeline.amfoot.AbstractExpandableItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.IFlexible

class ExpandableSportItem(
        private val sportName: String,
        private val sportIconRes: Int,
        private val itemExpandable: Boolean) :
        AbstractExpandableItem<ExpandableSportViewHolder>() {
    override fun getExpansionLevel(): Int = 0

    init {
        // Keeps header rows out of the adapter's selection.
        isSelectable = false
    }

    override fun getLayoutRes(): Int = R.layout.favorits_item_sport

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ExpandableSportViewHolder = ExpandableSportViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ExpandableSportViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.bind(sportName, sportIconRes, itemExpandable)
        when {
            payloads?.getOrNull(0) == Payload.COLLAPSED -> holder.apply {
                animateCollapse(arrow)
            }
            payloads?.getOrNull(0) == Payload.EXPANDED -> holder.apply {
                animateExpand(arrow)
            }
            // A payload-free bind of an expanded header sets the expanded arrow again, passing 0
            // to animateExpand.
            payloads?.getOrNull(0) == null && isExpanded -> holder.apply {
                animateExpand(arrow, 0)
            }
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExpandableSportItem

        if (sportName != other.sportName) return false
        if (sportIconRes != other.sportIconRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sportName.hashCode()
        // Mixes in the icon resource with the usual 31 multiplier, matching the fields equals
        // checks.
        result = 31 * result + sportIconRes
        return result
    }


}
