/*
 * Gson model for one team's standings row, reached through response, apiResults, league, season,
 * eventType, conferences and divisions; the nested goals, league and record objects stay null when
 * absent.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsSoccerTeamStandings {
    @SerializedName("abbreviation")
    val abbreviation: String? = null
    @SerializedName("displayName")
    val displayName: String? = null
    @SerializedName("goalsAgainst")
    val goalsAgainst: StatsSoccerStandingsGoals? = null
    @SerializedName("goalsFor")
    val goalsFor: StatsSoccerStandingsGoals? = null
    @SerializedName("league")
    val league: StatsSoccerStandingsLeague? = null
    @SerializedName("location")
    val location: String? = null
    @SerializedName("record")
    val record: StatsSoccerStandingsRecord? = null
    @SerializedName("teamId")
    val teamId: Int = 0
    /**
     * Read as an Int, defaulting to 0 when the key is missing.
     */
    @SerializedName("teamPoints")
    val teamPoints: Int = 0
}
