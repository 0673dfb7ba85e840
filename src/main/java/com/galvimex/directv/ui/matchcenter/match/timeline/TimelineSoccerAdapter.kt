/*
 * Binds each soccer timeline message into a row whose event box sits on the home side, on the away
 * side or across the full width, depending on the team the message belongs to. The side comes from
 * comparing the message's teamId with the home and away ids in matchInfo, so the owning fragment
 * must set matchInfo before the items. Goals and own goals get a selected header, a white icon and
 * a scorer line. Other events clear these, so a recycled row keeps nothing from its previous
 * message.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline

import android.view.View

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ListItemMatchTimelineSoccerBinding
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.perform.soccer.Message

import java.util.Locale

class TimelineSoccerAdapter : TimelineAdapter<Message>() {

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val message = data[position]
        val bindings = holder.bindings as ListItemMatchTimelineSoccerBinding
        bindings.message = message
        // Starts from the row's current constraints. Every branch below sets both START and END of
        // the container, so a recycled row never keeps the side of an earlier message.
        val constraintSet = ConstraintSet()
        constraintSet.clone(bindings.constraintLayout)
        // when compares with equals, so a message with no teamId lands in the home branch if the
        // home id is also null.
        when (bindings.message?.teamId) {
            matchInfo?.homeTeam?.id -> {
                // Home side: from the parent's start to the right guideline.
                constraintSet.connect(
                    bindings.container.id,
                    ConstraintSet.START,
                    bindings.constraintLayout.id,
                    ConstraintSet.START,
                    0
                )
                constraintSet.connect(
                    bindings.container.id,
                    ConstraintSet.END,
                    bindings.vertGuidelineRight.id,
                    ConstraintSet.START,
                    0
                )
                DrawableUtils.loadClubLogoByIDWithPlaceHolder(
                    bindings.flag,
                    matchInfo?.homeTeam?.id
                )
            }
            matchInfo?.awayTeam?.id -> {
                // Away side: from the left guideline to the parent's end.
                constraintSet.connect(
                    bindings.container.id,
                    ConstraintSet.START,
                    bindings.vertGuidelineLeft.id,
                    ConstraintSet.END,
                    0
                )
                constraintSet.connect(
                    bindings.container.id,
                    ConstraintSet.END,
                    bindings.constraintLayout.id,
                    ConstraintSet.END,
                    0
                )
                DrawableUtils.loadClubLogoByIDWithPlaceHolder(
                    bindings.flag,
                    matchInfo?.awayTeam?.id
                )
            }
            else -> {
                constraintSet.connect(
                    bindings.container.id,
                    ConstraintSet.START,
                    bindings.constraintLayout.id,
                    ConstraintSet.START,
                    0
                )
                constraintSet.connect(
                    bindings.container.id,
                    ConstraintSet.END,
                    bindings.constraintLayout.id,
                    ConstraintSet.END,
                    0
                )
                // Resource 0 clears any logo left over from a team row.
                bindings.flag.setImageResource(0)
            }
        }
        constraintSet.applyTo(bindings.constraintLayout)
        val hasHeader = bindings.message?.type == Message.Type.GOAL.textType
                || bindings.message?.type == Message.Type.OWN_GOAL.textType
        bindings.header.isSelected = hasHeader
        // Falls back to 0, which clears the icon, when no icon resource is found.
        bindings.eventIcon.setImageResource(bindings.message?.getType()?.iconResId ?: 0)
        if (hasHeader) {
            bindings.eventIcon
                .setColorFilter(
                    ContextCompat.getColor(
                        bindings.eventIcon.context,
                        R.color.app_white
                    )
                )
            // The scorer's first and last names are joined with one space and put into the goal
            // pattern. With no player1 the text is empty but stays visible.
            bindings.eventMessage.text = if (bindings.message?.player1 != null) String.format(
                Locale.ENGLISH,
                bindings.eventMessage.context
                    .getString(R.string.match_details_timeline_goal_pattern),
                "${bindings.message?.player1?.firstName} ${bindings.message?.player1?.lastName}"
            ) else ""
            bindings.eventMessage.visibility = View.VISIBLE
        } else {
            bindings.eventIcon.clearColorFilter()
            // INVISIBLE rather than GONE keeps the line's space in the layout.
            bindings.eventMessage.visibility = View.INVISIBLE
        }
    }

    /**
     * Every view type uses the same row layout.
     */
    @LayoutRes
    override fun getLayoutResId(viewType: Int): Int = R.layout.list_item_match_timeline_soccer

}
