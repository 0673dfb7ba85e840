/*
 * Division node of the teams tree; teams lists plain team items and is null, not empty, when the
 * key is absent.
 */
package com.galvimex.stats.models.basket.teams

import com.google.gson.annotations.SerializedName

class StatsBasketTeamsDivisions {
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
    var teams: List<StatsBasketTeamItem>? = null
        private set
}
