/*
 * Binds one play row: its 1-based number, an optional down-and-distance line and the comment text.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline.amfoot

import android.view.View
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.directv.R
import com.galvimex.directv.databinding.ListItemAmfootTimelineMessageBinding

/**
 * A null message id becomes an empty id, which all such plays then share.
 */
class PlayCell(val subItem: AmFootPlayItem) :
        Cell<AmFootPlayItem>(
                id = subItem.msg.id ?: "",
                item = subItem,
                layoutId = R.layout.list_item_amfoot_timeline_message) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        (holder.bindings as ListItemAmfootTimelineMessageBinding).apply {
            msgNumber.text = (subItem.index + 1).toString()
            // A missing downDistance hides the view with GONE, so it takes no space. A present
            // value makes it visible again, which matters when the holder is reused.
            subItem.msg.downDistance?.let {
                msgStats.text = it
                msgStats.visibility = View.VISIBLE
            } ?: run {
                msgStats.visibility = View.GONE
            }
            msgText.text = subItem.msg.comment ?: ""
        }
    }
}
