/*
 * One entry of StatsSoccerMatchTeamStats.possessions; zone, timeUnit and percentage all arrive as
 * nullable strings.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchTeamStatsPossession {

    /**
     * TYPE_ALL is a String, the same type as the fields below.
     */
    companion object {
        const val TYPE_ALL = "All"
    }

    @SerializedName("zone") var zone: String? = null
        private set
    @SerializedName("timeUnit") var timeUnit: String? = null
        private set
    @SerializedName("percentage") var percentage: String? = null
        private set

}
