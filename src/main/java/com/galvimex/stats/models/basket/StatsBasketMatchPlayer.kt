/*
 * Holds a player's identity in a box score; uniform is text, so "00" and "0" stay distinct.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketMatchPlayer {
    @SerializedName("firstName")
    val firstName: String? = null

    @SerializedName("lastName")
    val lastName: String? = null

    @SerializedName("playerId")
    val playerId: Int = 0

    @SerializedName("uniform")
    val uniform: String? = null
}
