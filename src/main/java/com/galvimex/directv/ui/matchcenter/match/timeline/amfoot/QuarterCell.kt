/*
 * Binds a quarter header row, showing the quarter name and setting the arrow angle from the
 * expanded flag.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline.amfoot

import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.directv.R
import com.galvimex.directv.databinding.ListItemAmfootTimelineQuaterBinding

class QuarterCell(val item: ExpandableQuarterItem) :
        Cell<ExpandableQuarterItem>(
                id = item.quarterName,
                item = item,
                layoutId = R.layout.list_item_amfoot_timeline_quater) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        (holder.bindings as ListItemAmfootTimelineQuaterBinding).apply {
            name.text = item.quarterName
            // The fixed angles, 90 when expanded and 0 otherwise, match the end points of
            // animateExpand and animateCollapse.
            listItemArrow.rotation = if (item.isItemExpanded) {
                90f // Expanded
            } else {
                0f // Collapsed
            }
        }
    }
}
