/*
 * Shows one play message as the deepest row in the American-football timeline. It displays the
 * message's one-based number, its down-and-distance text and its comment. The stats view is hidden
 * when there is no down-and-distance and shown again otherwise, because recycled holders keep the
 * visibility from an earlier bind. Equality and hashing use only the message, not its position.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline.amfoot

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.galvimex.directv.R
import com.galvimex.perform.amfoot.AmFootMessage

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

import kotlinx.android.extensions.LayoutContainer

class SubItem(private val index: Int, private val msg: AmFootMessage) : AbstractExpandableItem<SubItem.ChildViewHolder>() {

    /**
     * Integer.MAX_VALUE places this row below the drive outcome rows, which report level 1.
     */
    override fun getExpansionLevel(): Int = Integer.MAX_VALUE

    override fun getLayoutRes(): Int = R.layout.list_item_amfoot_timeline_message

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ChildViewHolder {
        return ChildViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ChildViewHolder, position: Int, payloads: MutableList<Any>) {
        // The stored index is zero-based and is shown one-based: index 0 appears as "1". A null
        // comment appears as empty text.
        holder.bind(index + 1, msg.downDistance, msg.comment.orEmpty())
    }

    /**
     * Index is not compared, so the same message at two positions counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val item = other as SubItem?
        return msg == item!!.msg
    }

    override fun hashCode(): Int {
        return msg.hashCode()
    }

    class ChildViewHolder(override val containerView: View, adapter: FlexibleAdapter<*>) :
            ExpandableViewHolder(containerView, adapter), LayoutContainer {

        fun bind(msgNum: Int, msgStat: String?, msg: String) {
            with(containerView) {
                findViewById<TextView>(R.id.msgNumber)!!.text = msgNum.toString()
                // A null stat hides the view instead of showing empty text.
                if (msgStat == null) {
                    findViewById<TextView>(R.id.msgStats)!!.visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.msgStats)!!.text = msgStat
                    // Recycled holders may have hidden the stats before
                    findViewById<TextView>(R.id.msgStats)!!.visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.msgText)!!.text = msg

            }
        }
    }
}
