/*
 * Wraps American football standings as two lists, conferences and divisions, each built as
 * AmfootDivision from the response entity. The empty constructor is for Gson.
 */
package com.galvimex.perform.amfoot.standing

import com.google.gson.annotations.SerializedName
import com.galvimex.directv.ui.matchcenter.league.standings.amfoot.AmFootStandingsResponseEntity

class AmfootStandingResponse {
    @SerializedName("ranking")
    var ranking: List<AmfootRankingItem>? = null
        private set

    @SerializedName("conference")
    val conference: List<AmfootDivision>?

    @SerializedName("division")
    val division: List<AmfootDivision>?

    constructor() {
        conference = null
        division = null
    }

    constructor(entity: AmFootStandingsResponseEntity, teamLogos: String?) {
        // Each list keeps the entity's order, and every entry uses the same logo prefix.
        conference = entity.conference.map { AmfootDivision(it, teamLogos) }
        division = entity.divisions.map { AmfootDivision(it, teamLogos) }
    }
}
