/*
 * Shows one standings row per entry in the total ranking, with that contestant's home and away
 * entries alongside it. setData picks the three divisions by type and redraws the list. onBind
 * takes the row's total entry by position and finds the home and away entries by contestant id,
 * binding all three to the row layout.
 */
package com.galvimex.directv.ui.matchcenter.league.standings

import com.galvimex.directv.BR
import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.perform.soccer.standing.StandingResponse

class StandingsTabletAdapter : BaseBindingAdapter() {

    /**
     * Each of these stays null until setData finds a division of the matching type, and a null
     * total division gives zero rows.
     */
    private var totalDivision: StandingResponse.Division? = null
    private var homeDivision: StandingResponse.Division? = null
    private var awayDivisions: StandingResponse.Division? = null

    fun setData(data: List<StandingResponse.Division>) {
        // find keeps the first division of each type, so a later duplicate is ignored and a
        // missing type leaves the field null.
        totalDivision = data.find { it.type == StandingsFragment.StandingsType.TYPE_TOTAL.type }
        homeDivision = data.find { it.type == StandingsFragment.StandingsType.TYPE_HOME.type }
        awayDivisions = data.find { it.type == StandingsFragment.StandingsType.TYPE_AWAY.type }
        notifyDataSetChanged()
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.list_item_standings_tablet
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // Rows follow the total ranking; home and away entries are matched by contestant
        val totalStandings = totalDivision?.ranking?.get(position)
        // If the home division is missing or lacks this contestant, null is bound as home. The
        // away lookup below works the same way.
        val homeStandings = homeDivision?.ranking?.find { it.contestantId == totalStandings?.contestantId }
        val awayStandings = awayDivisions?.ranking?.find { it.contestantId == totalStandings?.contestantId }
        holder.bindings.setVariable(BR.total, totalStandings)
        holder.bindings.setVariable(BR.home, homeStandings)
        holder.bindings.setVariable(BR.away, awayStandings)
    }

    override fun getItemCount(): Int {
        // Row count comes only from the total ranking, so extra home or away entries never get a
        // row.
        return totalDivision?.ranking?.size ?: 0
    }
}
