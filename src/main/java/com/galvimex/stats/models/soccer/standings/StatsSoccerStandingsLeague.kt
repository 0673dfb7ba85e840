/*
 * Gson model for a team's league position, with rank and seed defaulting to 0.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsSoccerStandingsLeague {
    @SerializedName("rank")
    val rank: Int = 0
    @SerializedName("seed")
    val seed: Int = 0
}
