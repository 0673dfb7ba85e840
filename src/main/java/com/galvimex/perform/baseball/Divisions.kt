/*
 * Holds the list of baseball divisions under the "division" key. Gson can build it, or each entity
 * division can be mapped to a Division.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName
import com.galvimex.directv.ui.matchcenter.league.standings.baseball.BaseballStandingsResponseEntity

class Divisions {
    @SerializedName("division")
    var division: List<Division>? = null

    constructor()

    internal constructor(entity: BaseballStandingsResponseEntity, teamLogos: String?) {
        division = entity.divisions.map { Division(it, teamLogos) }
    }
}
