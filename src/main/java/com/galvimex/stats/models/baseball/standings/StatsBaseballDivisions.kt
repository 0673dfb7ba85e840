/*
 * Holds one division of the standings feed, mapped by Gson, whose teams list carries each team's
 * record and division rank.
 */
package com.galvimex.stats.models.baseball.standings

import com.google.gson.annotations.SerializedName

class StatsBaseballDivisions {
    @SerializedName("abbreviation")
    val abbreviation: String? = null

    @SerializedName("divisionId")
    val divisionId: Int = 0

    @SerializedName("name")
    val name: String? = null

    @SerializedName("teams")
    val teams: List<StatsBaseballTeamStandings>? = null
}
