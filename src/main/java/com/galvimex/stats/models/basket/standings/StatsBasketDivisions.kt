/*
 * One division of a standings conference; teams holds the per-team rows and stays null rather than
 * empty when the JSON key is missing.
 */
package com.galvimex.stats.models.basket.standings

import com.google.gson.annotations.SerializedName

class StatsBasketDivisions {
    @SerializedName("abbreviation")
    var abbreviation: String? = null
        private set

    @SerializedName("divisionId")
    var divisionId: Int = 0
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("teams")
    var teams: List<StatsBasketTeamStandings>? = null
        private set
}
