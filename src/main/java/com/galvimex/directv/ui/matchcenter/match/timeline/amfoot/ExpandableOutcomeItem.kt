/*
 * Shows one American-football drive outcome as an expandable row in a FlexibleAdapter timeline. On
 * each bind it formats the drive's plays, yards and time through a string resource, and the home
 * and away score. It passes these, with the team ID used for the club logo, to its view holder. It
 * then sets the expand arrow from the first payload: it animates on EXPANDED or COLLAPSED, and on
 * a full bind it snaps the arrow to the current isExpanded state. Equality and hashing depend on
 * the outcome alone.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline.amfoot

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvimex.directv.R
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.perform.amfoot.AmFootDrive

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

import kotlinx.android.extensions.LayoutContainer

class ExpandableOutcomeItem(context: Context, private val teamId: String, private val outcome: AmFootDrive) :
        AbstractExpandableItem<ExpandableOutcomeItem.OutcomeViewHolder>() {

    /**
     * Read once at construction, so the Context is not held afterwards; the pattern is filled with
     * plays, yards and time in that order.
     */
    private val statsPattern = context.getString(R.string.match_details_timeline_outcome_pattern)
    /**
     * Home score goes first, away second; home 14 and away 7 give "14 - 7".
     */
    private val scorePattern = "%s - %s"

    override fun getExpansionLevel(): Int = 1

    override fun getLayoutRes(): Int = R.layout.list_item_amfoot_timeline_drive_outcome

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): OutcomeViewHolder {
        return OutcomeViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: OutcomeViewHolder, position: Int,
                                payloads: MutableList<Any>?) {
        val statsStr = String.format(statsPattern, outcome.plays, outcome.yards, outcome.time)
        // If either score is missing, the row shows no score at all rather than half of one; home
        // 21 with away null yields "".
        val scoresStr = if (outcome.homeScore == null || outcome.awayScore == null) "" else String.format(scorePattern, outcome.homeScore, outcome.awayScore)
        // A null drive outcome is shown as empty text.
        holder.bind(teamId, outcome.driveOutcome.orEmpty(), statsStr, scoresStr)

        // Only the first payload is read. A null payload means a full bind, so the arrow is
        // snapped to its current state with zero duration instead of animating.
        val payload = payloads?.getOrNull(0)
        // Payloads other than the two expansion markers and null leave the arrow as it is.
        when (payload) {
            Payload.COLLAPSED -> animateCollapse(holder.containerView.findViewById<ImageView>(R.id.list_item_arrow)!!)
            Payload.EXPANDED -> animateExpand(holder.containerView.findViewById<ImageView>(R.id.list_item_arrow)!!)
            // When the row is collapsed on a full bind, clearing the arrow's animation removes any
            // animation left from an earlier bind of this recycled view.
            null -> if (isExpanded) animateExpand(holder.containerView.findViewById<ImageView>(R.id.list_item_arrow)!!, 0L)
            else holder.containerView.findViewById<ImageView>(R.id.list_item_arrow)!!.clearAnimation()
            else -> {
            }
        }
    }

    /**
     * Only the outcome is compared, so two items with the same drive but different team IDs count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val item = other as ExpandableOutcomeItem?
        return outcome == item!!.outcome
    }

    /**
     * Hashes the outcome alone, matching equals.
     */
    override fun hashCode(): Int {
        return outcome.hashCode()
    }

    /**
     * Looks up each child view by ID on every bind and writes the values it is given.
     */
    class OutcomeViewHolder(override val containerView: View, adapter: FlexibleAdapter<*>) :
            ExpandableViewHolder(containerView, adapter), LayoutContainer {

        fun bind(teamId: String, outcomeName: String, stat: String, score: String) {
            with(containerView) {
                // Loads the logo for the given team ID and shows a placeholder image in the
                // meantime.
                DrawableUtils.loadClubLogoByIDWithPlaceHolder(findViewById<ImageView>(R.id.contestant)!!, teamId)
                findViewById<TextView>(R.id.period)!!.text = outcomeName
                findViewById<TextView>(R.id.stats)!!.text = stat
                findViewById<TextView>(R.id.scores)!!.text = score
            }
        }

        /**
         * Always returns true for every outcome row, which replaces the library's default for this
         * flag.
         */
        override fun shouldNotifyParentOnClick(): Boolean {
            return true
        }
    }
}
