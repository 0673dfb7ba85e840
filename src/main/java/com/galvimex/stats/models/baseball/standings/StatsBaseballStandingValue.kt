/*
 * Holds a team's place within its division; the Float gamesBehind keeps half games such as 2.5
 * exactly.
 */
package com.galvimex.stats.models.baseball.standings

import com.google.gson.annotations.SerializedName

class StatsBaseballStandingValue {
    @SerializedName("gamesBehind")
    val gamesBehind: Float = 0f

    @SerializedName("rank")
    val rank: Int = 0

    @SerializedName("seed")
    val seed: Int = 0
}
