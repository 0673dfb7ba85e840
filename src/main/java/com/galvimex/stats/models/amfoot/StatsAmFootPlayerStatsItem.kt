/*
 * Pairs one player with two flags, started and played, which default to false when the JSON leaves
 * them out.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootPlayerStatsItem {

    @SerializedName("player")
    val player: StatsAmFootMatchStatsPlayerItem? = null
    @SerializedName("isGameStarted")
    val isGameStarted: Boolean = false
    @SerializedName("isGamePlayed")
    val isGamePlayed: Boolean = false
}
