/*
 * Wraps baseball standings in a TeamStandings built from the response entity. Null-safe getters
 * expose the divisions, the conferences and the league ranking.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName
import com.galvimex.directv.ui.matchcenter.league.standings.baseball.BaseballStandingsResponseEntity

class BaseballStandingResponse {

    @SerializedName("teamStandings")
    val teamStandings: TeamStandings?

    constructor() {
        teamStandings = null
    }

    internal constructor(entity: BaseballStandingsResponseEntity, teamLogos: String?) {
        this.teamStandings = TeamStandings(entity, teamLogos)
    }

    /**
     * Returns null if teamStandings or any inner level is null.
     */
    fun getDivisions() = teamStandings?.divisions?.division

    fun getConferences() = teamStandings?.conferences?.conference

    fun getLeague() = teamStandings?.league?.ranking
}
