/*
 * Gson model for one division within a conference, carrying its id, names and the list of team
 * standing rows.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsSoccerDivisions {
    @SerializedName("abbreviation")
    val abbreviation: String? = null
    @SerializedName("divisionId")
    val divisionId: Int = 0
    @SerializedName("name")
    val name: String? = null
    @SerializedName("teams")
    val teams: List<StatsSoccerTeamStandings>? = null
}
