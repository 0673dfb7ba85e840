/*
 * Wraps one player's entry in a box score's playerStats list.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketMatchPlayerStats {
    @SerializedName("player")
    val player: StatsBasketMatchPlayer? = null
}
