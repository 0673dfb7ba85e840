/*
 * Holds a team's win, loss and tie counts, with the percentage kept as supplied text and never
 * recomputed here.
 */
package com.galvimex.stats.models.baseball.standings

import com.google.gson.annotations.SerializedName

class StatsBaseballStandingsRecord {
    @SerializedName("losses")
    val losses: Int = 0

    @SerializedName("percentage")
    val percentage: String? = null

    @SerializedName("ties")
    val ties: Int = 0

    @SerializedName("wins")
    val wins: Int = 0
}
