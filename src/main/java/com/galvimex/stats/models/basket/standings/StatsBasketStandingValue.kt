/*
 * A team's rank, seed and games behind within one grouping; absent keys read as 0 or 0f.
 */
package com.galvimex.stats.models.basket.standings

import com.google.gson.annotations.SerializedName

class StatsBasketStandingValue {
    @SerializedName("gamesBehind")
    var gamesBehind: Float = 0f
        private set

    @SerializedName("rank")
    var rank: Int = 0
        private set

    @SerializedName("seed")
    var seed: Int = 0
        private set
}
