/*
 * One team's row in a division table, with its names, its rank and seed in the conference and in
 * the division, points scored and allowed, and its record. Every nested object is nullable, so
 * each must be checked before use.
 */
package com.galvimex.stats.models.amfoot.standings

import com.google.gson.annotations.SerializedName

class StatsAmFootTeamStandings {
    @SerializedName("abbreviation")
    var abbreviation: String? = null
        private set
    /**
     * Same type as division but a separate object; a key missing from the JSON leaves only that
     * one null.
     */
    @SerializedName("conference")
    var conference: StatsAmFootStandingValue? = null
        private set
    @SerializedName("division")
    var division: StatsAmFootStandingValue? = null
        private set
    @SerializedName("location")
    var location: String? = null
        private set
    @SerializedName("nickname")
    var nickname: String? = null
        private set
    @SerializedName("pointsAgainst")
    var pointsAgainst: StatsAmFootStandingsPoints? = null
        private set
    @SerializedName("pointsFor")
    var pointsFor: StatsAmFootStandingsPoints? = null
        private set
    @SerializedName("record")
    var record: StatsAmFootStandingsRecord? = null
        private set
    /**
     * 0 when the key is absent, which looks the same as a real id of 0.
     */
    @SerializedName("teamId")
    var teamId: Int = 0
        private set
}
