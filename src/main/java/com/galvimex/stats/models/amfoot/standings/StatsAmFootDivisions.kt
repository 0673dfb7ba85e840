/*
 * Gson-filled model of one division inside a conference, carrying the team rows that make up that
 * division's standings table.
 */
package com.galvimex.stats.models.amfoot.standings

import com.google.gson.annotations.SerializedName

class StatsAmFootDivisions {
    @SerializedName("abbreviation")
    var abbreviation: String? = null
        private set
    @SerializedName("divisionId")
    var divisionId: Int = 0
        private set
    @SerializedName("name")
    var name: String? = null
        private set
    /**
     * Stays null, not empty, when the JSON has no teams key.
     */
    @SerializedName("teams")
    var teams: List<StatsAmFootTeamStandings>? = null
        private set
}
