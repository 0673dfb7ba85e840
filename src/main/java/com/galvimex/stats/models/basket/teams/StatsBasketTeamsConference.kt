/*
 * Conference node of the teams tree, parallel to the standings conference, but its divisions hold
 * plain team items instead of standings rows.
 */
package com.galvimex.stats.models.basket.teams

import com.google.gson.annotations.SerializedName

class StatsBasketTeamsConference {
    @SerializedName("abbreviation")
    var abbreviation: String? = null
        private set

    @SerializedName("conferenceId")
    var conferenceId: Int = 0
        private set

    @SerializedName("divisions")
    var divisions: List<StatsBasketTeamsDivisions>? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set
}
