/*
 * Gson model for a team's match record; each count stays 0 when its key is missing from the JSON.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsSoccerStandingsRecord {
    @SerializedName("gamesPlayed")
    val gamesPlayed: Int = 0
    @SerializedName("losses")
    val losses: Int = 0
    @SerializedName("ties")
    val ties: Int = 0
    @SerializedName("wins")
    val wins: Int = 0
}
