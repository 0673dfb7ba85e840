/*
 * Team reference used by goals and cards; absent strings stay null and teamId stays 0.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchGoalTeam {

    @SerializedName("teamId") var teamId: Int = 0
        private set
    @SerializedName("displayName") var displayName: String? = null
        private set
    @SerializedName("abbreviation") var abbreviation: String? = null
        private set
}
