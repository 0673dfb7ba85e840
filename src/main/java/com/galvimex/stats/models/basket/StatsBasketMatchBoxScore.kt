/*
 * Holds one team's box score in a match; only teamId ties it to the matching StatsBasketMatchTeam
 * entry.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketMatchBoxScore {
    @SerializedName("playerStats")
    val playerStats: List<StatsBasketMatchPlayerStats>? = null

    @SerializedName("teamId")
    val teamId: Int = 0

    @SerializedName("teamStats")
    val teamStats: StatsBasketMatchTeamStats? = null
}
