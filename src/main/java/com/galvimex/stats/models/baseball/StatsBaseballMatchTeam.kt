/*
 * One side in a baseball game, with its names, team id, run, hit and error totals, and its
 * TeamLocationType.
 */
package com.galvimex.stats.models.baseball

import com.google.gson.annotations.SerializedName
import com.galvimex.stats.models.common.TeamLocationType

class StatsBaseballMatchTeam {
    @SerializedName("abbreviation")
    var abbreviation: String? = null
        private set
    /**
     * Null when the JSON lacks linescoreTotals, so reading a score needs a null check first.
     */
    @SerializedName("linescoreTotals")
    var linescoreTotals: StatBaseballScore? = null
        private set
    @SerializedName("location")
    var location: String? = null
        private set
    @SerializedName("nickname")
    var nickname: String? = null
        private set
    @SerializedName("teamId")
    var teamId: Int = 0
        private set
    @SerializedName("teamLocationType")
    var teamLocationType: TeamLocationType? = null
        private set
}
