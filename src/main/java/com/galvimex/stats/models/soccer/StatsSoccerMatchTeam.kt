/*
 * One side in StatsSoccerMatchItem.teams, holding score, identity, formation, per-period line
 * scores, location type and location.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.stats.models.common.TeamLocationType

class StatsSoccerMatchTeam {

    /**
     * score is a nullable Int, unlike the other Ints in these models, so a missing score stays
     * null rather than 0 and callers must handle null.
     */
    @SerializedName("score") var score: Int? = null
        private set
    @SerializedName("teamId") var teamId: Int = 0
        private set
    @SerializedName("displayName") var displayName: String? = null
        private set
    @SerializedName("abbreviation") var abbreviation: String? = null
        private set
    @SerializedName("formation") var formation: String? = null
        private set
    @SerializedName("linescores") var linescores: List<LineScore>? = null
        private set
    @SerializedName("teamLocationType") var teamLocationType: TeamLocationType? = null
        private set
    @SerializedName("location") var location: String? = null
        private set

}
