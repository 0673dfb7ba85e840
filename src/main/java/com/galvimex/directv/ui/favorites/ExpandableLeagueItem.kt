/*
 * Builds one league row in the expandable favorites list, nested at a given expansion level. On
 * bind it fills an ExpandableLeagueViewHolder, then sets the arrow from the first payload. A
 * collapse or expand payload animates the arrow. A bind with no payload on an expanded row sets
 * the expanded arrow again. Equality and hashing use only the SportItem and level, so rows that
 * differ only in matchList count as the same item.
 */
package com.galvimex.directv.ui.favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.match.timeline.amfoot.AbstractExpandableItem
import com.galvimex.perform.soccer.SoccerMatch
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.IFlexible

class ExpandableLeagueItem(val sportItem: SportItem,
                           private val expansionLevel: Int) :
        AbstractExpandableItem<ExpandableLeagueViewHolder>() {

    /**
     * Matches kept for this league; nothing in this class reads them.
     */
    var matchList: List<SoccerMatch> = listOf()

    override fun getExpansionLevel(): Int = expansionLevel

    override fun getLayoutRes(): Int = R.layout.favorits_item_league
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ExpandableLeagueViewHolder = ExpandableLeagueViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ExpandableLeagueViewHolder, position: Int, payloads: List<Any>?) {
        holder.bind(this, sportItem, expansionLevel)
        when {
            payloads?.getOrNull(0) == Payload.COLLAPSED -> holder.apply {
                animateCollapse(arrow)
            }
            payloads?.getOrNull(0) == Payload.EXPANDED -> holder.apply {
                animateExpand(arrow)
            }
            // A full rebind, with no payload, would otherwise leave an expanded row's arrow unset;
            // here animateExpand is called with 0 instead of the default.
            payloads?.getOrNull(0) == null && isExpanded -> holder.apply {
                animateExpand(arrow, 0)
            }
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExpandableLeagueItem

        if (sportItem != other.sportItem) return false
        if (expansionLevel != other.expansionLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sportItem.hashCode()
        // Combines the same two fields that equals compares, so equal items always hash alike.
        result = 31 * result + expansionLevel
        return result
    }


}
