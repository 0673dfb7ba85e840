/*
 * Holds one team's standings row, pairing identity fields with its record and division position as
 * Gson maps them.
 */
package com.galvimex.stats.models.baseball.standings

import com.google.gson.annotations.SerializedName

class StatsBaseballTeamStandings {
    @SerializedName("abbreviation")
    val abbreviation: String? = null

    @SerializedName("division")
    val division: StatsBaseballStandingValue? = null

    @SerializedName("location")
    val location: String? = null

    @SerializedName("nickname")
    val nickname: String? = null

    @SerializedName("record")
    val record: StatsBaseballStandingsRecord? = null

    /**
     * Run differential is runsFor minus runsAgainst, e.g. 700 - 650 = 50; both default to 0 when
     * missing.
     */
    @SerializedName("runsAgainst")
    val runsAgainst: Int = 0

    @SerializedName("runsFor")
    val runsFor: Int = 0

    @SerializedName("teamId")
    val teamId: Int = 0
}
