/*
 * Holds one team's identity from the teams feed, with the same fields as a standings row minus
 * record and runs.
 */
package com.galvimex.stats.models.baseball.teams

import com.google.gson.annotations.SerializedName

class StatsBaseballTeamItem {
    @SerializedName("abbreviation")
    val abbreviation: String? = null

    @SerializedName("location")
    val location: String? = null

    @SerializedName("nickname")
    val nickname: String? = null

    @SerializedName("teamId")
    val teamId: Int = 0
}
