/*
 * Holds one division of the teams feed with plain team items, so no record or rank is available
 * here.
 */
package com.galvimex.stats.models.baseball.teams

import com.google.gson.annotations.SerializedName

class StatsBaseballTeamsDivisions {
    @SerializedName("abbreviation")
    val abbreviation: String? = null

    @SerializedName("divisionId")
    val divisionId: Int = 0

    @SerializedName("name")
    val name: String? = null

    @SerializedName("teams")
    val teams: List<StatsBaseballTeamItem>? = null
}
