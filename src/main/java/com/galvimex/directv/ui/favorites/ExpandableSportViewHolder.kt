/*
 * Holds the views of one expandable sport header row and fills them with a name, an icon and an
 * arrow shown only when the row can expand.
 */
package com.galvimex.directv.ui.favorites

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvimex.directv.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.ExpandableViewHolder

import kotlinx.android.extensions.LayoutContainer

class ExpandableSportViewHolder(override val containerView: View,
                                adapter: FlexibleAdapter<*>) :
    ExpandableViewHolder(containerView, adapter), LayoutContainer {

    val arrow: ImageView = containerView.findViewById<ImageView>(R.id.arrow)!!

    /**
     * The !! makes construction throw if the inflated layout lacks this id.
     */
    private val sportIcon: ImageView = containerView.findViewById<ImageView>(R.id.sportIcon)!!
    private val sportName: TextView = containerView.findViewById<TextView>(R.id.sportName)!!

    /**
     * Returning true also passes a tap to the adapter's click listener while expansion toggles.
     */
    override fun shouldNotifyParentOnClick(): Boolean {
        return true
    }

    fun bind(sportName: String, sportIconRes: Int, itemExpandable: Boolean) {
        this.sportName.text = sportName
        this.sportIcon.setImageResource(sportIconRes)

        // GONE frees the arrow's space on non-expandable rows.
        arrow.visibility = when (itemExpandable) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
