/*
 * A list item for one team row under a sport, binding its row through TeamViewHolder with the
 * alerts view model, the team and that team's matches. Equality and hash use only the sport and
 * the team, so the view model and match list never make two rows differ. Unbinding ends the
 * holder's lifecycle, which drops the observers set up during bind.
 */
package com.galvimex.directv.ui.favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.match.timeline.amfoot.AbstractExpandableItem
import com.galvimex.directv.ui.settings.viewmodel.SetupAlertsViewModel
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.SoccerMatch
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class TeamItem(
        private val viewModel: SetupAlertsViewModel,
        private val sportItem: SportItem,
        val team: MatchInfo.Team,
        private val matchesForTeam: List<SoccerMatch>
) : AbstractExpandableItem<TeamViewHolder>() {

    override fun getExpansionLevel(): Int = Int.MAX_VALUE

    /**
     * The team name shown and sent with the selection events.
     */
    val title: String? get() = team.name

    /**
     * A row whose team has no id yet is a placeholder: it can't be saved as a favorite.
     */
    val isSkeleton: Boolean get() = team.id.isNullOrEmpty()

    /**
     * Two rows are equal when both sportItem and team are equal, even if their matchesForTeam
     * lists differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TeamItem
        if (sportItem != other.sportItem) return false
        if (team != other.team) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal items always share a hash; for
     * example, sport hash 7 and team hash 2 give 31 * 7 + 2 = 219.
     */
    override fun hashCode(): Int {
        var result = sportItem.hashCode()
        result = 31 * result + team.hashCode()
        return result
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): TeamViewHolder =
            TeamViewHolder(view, adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: TeamViewHolder, position: Int,
            payloads: MutableList<Any?>
    ) {
        // The holder needs the sport for the opta suffix and analytics, and it needs the matches
        // to subscribe the team's whole schedule at once.
        holder.bind(viewModel, team, matchesForTeam, sportItem)
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: TeamViewHolder, position: Int) {
        // Destroying the holder's lifecycle here stops the LiveData observer from updating a
        // recycled row.
        holder.unbind()
    }

    override fun getLayoutRes(): Int = R.layout.favorite_team_list_item
}
