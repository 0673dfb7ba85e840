/*
 * Binds each basketball play-by-play message into a timeline row. The card sits on the left for
 * the home team, on the right for the away team, or spans the full width when the message has no
 * team, and the matching team logo is loaded. The header is highlighted when the score rose
 * compared with the row above. Score, minute and period are formatted into text, and capitalized
 * words in the comment are shown in bold. matchInfo must be set before binding, or no row can
 * match a team.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.constraintlayout.widget.ConstraintSet
import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ListItemMatchTimelineBasketballBinding
import com.galvimex.directv.util.loadClubLogoByTeamWithPlaceholder
import com.galvimex.perform.basketball.BasketballMessage
import java.util.regex.Pattern

class TimelineBasketballAdapter : TimelineAdapter<BasketballMessage>() {

    override fun getLayoutResId(viewType: Int) = R.layout.list_item_match_timeline_basketball

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val message = data[position]
        // For the first row getOrNull returns null, so only scoreChanged can highlight it.
        val previous = data.getOrNull(position - 1)
        (holder.bindings as ListItemMatchTimelineBasketballBinding).also {
            with(it) {
                this.message = message
                // The current constraints are cloned, the container's left and right anchors are
                // overwritten, and the result is applied back. A recycled view therefore never
                // keeps the placement from its previous bind.
                val constraintSet = ConstraintSet()

                constraintSet.clone(constraintLayout)
                // The branches are checked in order, so a home team id is tested before the away
                // team id.
                when (it.message?.contestantId) {
                    matchInfo?.homeTeam?.id -> {
                        // Home side: the card spans from the parent's left edge to the right
                        // guideline.
                        constraintSet.connect(container.id, ConstraintSet.LEFT, constraintLayout.id, ConstraintSet.LEFT, 0)
                        constraintSet.connect(container.id, ConstraintSet.RIGHT, vertGuidelineRight.id, ConstraintSet.LEFT, 0)
                        loadClubLogoByTeamWithPlaceholder(it.flag, matchInfo?.homeTeam)
                    }
                    matchInfo?.awayTeam?.id -> {
                        // Away side: the card spans from the left guideline to the parent's right
                        // edge.
                        constraintSet.connect(container.id, ConstraintSet.LEFT, vertGuidelineLeft.id, ConstraintSet.RIGHT, 0)
                        constraintSet.connect(container.id, ConstraintSet.RIGHT, constraintLayout.id, ConstraintSet.RIGHT, 0)
                        loadClubLogoByTeamWithPlaceholder(it.flag, matchInfo?.awayTeam)
                    }
                    else -> {
                        constraintSet.connect(container.id, ConstraintSet.LEFT, constraintLayout.id, ConstraintSet.LEFT, 0)
                        constraintSet.connect(container.id, ConstraintSet.RIGHT, constraintLayout.id, ConstraintSet.RIGHT, 0)
                        // Resource 0 clears the flag so a recycled row shows no stale logo.
                        it.flag.setImageResource(0)
                    }
                }
                constraintSet.applyTo(constraintLayout)
                val homeScore = message.homeScore ?: 0
                val prevHomeScore = previous?.homeScore ?: 0
                val awayTeam = message.awayScore ?: 0
                val prevAwayScore = previous?.awayScore ?: 0
                // Missing scores count as 0 here. Example: the row above has 50-48 and this row
                // has 52-48; 52 > 50, so the header is selected.
                header.isSelected = message.scoreChanged || (previous != null && (homeScore > prevHomeScore || awayTeam > prevAwayScore))
                // Example: scores 52 and 48 give "52 - 48", and a time of 12 gives "12'".
                score.text = String.format(scoreFormat, message.homeScore, message.awayScore)
                time.text = String.format(timeFormat, message.time)
                period.text = String.format(period.context.getString(R.string.match_details_play_by_play_period), message.period)

                // Capitalized words in the comment are shown in bold
                val descriptionSpannable = SpannableString(message.comment ?: "")
                val matcher = singleWordPattern.matcher(descriptionSpannable)
                while (matcher.find()) {
                    val softWord = matcher.group(1)
                    if (softWord != null) {
                        // The span starts at group 1's own start, not the match start. For "Smith
                        // hits a jumper", only "Smith" becomes bold.
                        val start = matcher.start(1)
                        descriptionSpannable.setSpan(StyleSpan(Typeface.BOLD), start, start + softWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                text.text = descriptionSpannable
            }
        }
    }

    companion object {
        /**
         * The pattern is compiled once and shared by all binds. It matches whole words whose first
         * character is an uppercase ASCII letter.
         */
        private val singleWordPattern = Pattern.compile("\\b([A-Z]\\w*)\\b")
        private const val scoreFormat = "%s - %s"
        private const val timeFormat = "%s'"
    }
}
