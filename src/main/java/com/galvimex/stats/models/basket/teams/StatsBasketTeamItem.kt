/*
 * Leaf of the teams tree: a team's id, abbreviation, location and nickname without standings data;
 * a missing teamId reads as 0.
 */
package com.galvimex.stats.models.basket.teams

import com.google.gson.annotations.SerializedName

class StatsBasketTeamItem {
    @SerializedName("abbreviation")
    var abbreviation: String? = null
        private set

    @SerializedName("location")
    var location: String? = null
        private set

    @SerializedName("nickname")
    var nickname: String? = null
        private set

    @SerializedName("teamId")
    var teamId: Int = 0
        private set
}
