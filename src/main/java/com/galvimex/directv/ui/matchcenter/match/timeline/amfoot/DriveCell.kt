/*
 * Binds a drive row: it fills the team logo, the outcome name, the formatted stats and the score
 * from an AmFootDriveItem. It also sets the arrow angle from the item's expanded flag.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline.amfoot

import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.directv.R
import com.galvimex.directv.databinding.ListItemAmfootTimelineDriveOutcomeBinding
import com.galvimex.directv.util.DrawableUtils

/**
 * A null drive number becomes an empty id, so all drives without a number share that id.
 */
class DriveCell(val item: AmFootDriveItem) :
        Cell<AmFootDriveItem>(
                id = item.outcome.number ?: "",
                item = item,
                layoutId = R.layout.list_item_amfoot_timeline_drive_outcome) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        with(item.outcome) {
            with(holder.bindings as ListItemAmfootTimelineDriveOutcomeBinding) {
                // Stats fill statsPattern with plays, yards and time. The score is shown only when
                // both sides are present: home 7 and away 3 give "7 - 3", and if either is null
                // the text is blank.
                bind(this, item.teamId, driveOutcome ?: "",
                        String.format(item.statsPattern, plays, yards, time),
                        if (homeScore != null && awayScore != null) String.format(item.scorePattern, homeScore, awayScore)
                        else "",
                        item.teamLogoUrl)
                // The angle is set on every bind, so a reused holder never keeps the previous
                // row's arrow position.
                listItemArrow.rotation = if (item.isExpanded) {
                    90f // Expanded
                } else {
                    0f // Collapsed
                }
            }
        }
    }

    /**
     * The logo is loaded through DrawableUtils using both the URL and the team id; the other three
     * fields are plain text.
     */
    fun bind(holder: ListItemAmfootTimelineDriveOutcomeBinding,
             teamId: String, outcomeName: String, stat: String, score: String, teamLogoUrl: String?) {
        holder.apply {
            DrawableUtils.loadClubLogoByIDWithPlaceHolder(contestant, teamLogoUrl, teamId)
            period.text = outcomeName
            stats.text = stat
            scores.text = score
        }
    }
}
