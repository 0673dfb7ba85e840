/*
 * Holds one leaderboard row: the player, their rank and the stat value as a string rather than a
 * number.
 */
package com.galvimex.stats.models.amfoot.leaders

import com.google.gson.annotations.SerializedName

class StatsAmFootLeaderRankingItem {

    @SerializedName("stat")
    val stat: String? = null
    @SerializedName("rank")
    val rank: Int = 0
    @SerializedName("player")
    val player: StatsAmFootLeaderRankingItemPlayer? = null
}
