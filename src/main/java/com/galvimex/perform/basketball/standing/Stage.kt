/*
 * Groups one stage's league, conference and division tables. The entity constructor maps
 * conferences and divisions into tables but leaves league null, and the class itself never assigns
 * league after that.
 */
package com.galvimex.perform.basketball.standing

import com.google.gson.annotations.SerializedName
import com.galvimex.directv.ui.matchcenter.league.standings.basketball.BasketStandingsResponseEntity

class Stage {
    @SerializedName("league")
    var league: BasketballDivision? = null
        private set

    @SerializedName("conference")
    val conference: List<BasketballDivision>?

    @SerializedName("division")
    val division: List<BasketballDivision>?

    constructor() {
        this.conference = null
        this.division = null
    }

    constructor(entity: BasketStandingsResponseEntity, logosUrl: String?) {
        this.conference = entity.conference.map { BasketballDivision(it, logosUrl) }
        this.division = entity.divisions.map { BasketballDivision(it, logosUrl) }
    }
}
