/*
 * Leaf row of the standings tree: one team's identity, its win-loss record and its position inside
 * both its conference and its division.
 */
package com.galvimex.stats.models.basket.standings

import com.google.gson.annotations.SerializedName

class StatsBasketTeamStandings {
    @SerializedName("abbreviation")
    var abbreviation: String? = null
        private set

    /**
     * The same StandingValue type is reused for conference and division placement.
     */
    @SerializedName("conference")
    var conference: StatsBasketStandingValue? = null
        private set

    @SerializedName("division")
    var division: StatsBasketStandingValue? = null
        private set

    @SerializedName("location")
    var location: String? = null
        private set

    @SerializedName("nickname")
    var nickname: String? = null
        private set

    @SerializedName("record")
    var record: StatsBasketStandingsRecord? = null
        private set

    @SerializedName("teamId")
    var teamId: Int = 0
        private set
}
