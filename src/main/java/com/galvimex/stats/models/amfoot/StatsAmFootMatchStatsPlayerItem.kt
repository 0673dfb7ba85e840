/*
 * Gson model identifying a player by id, first and last name, and uniform, which is text rather
 * than a number.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootMatchStatsPlayerItem {
    @SerializedName("firstName")
    val firstName:String? = null

    @SerializedName("lastName")
    val lastName: String? = null

    @SerializedName("playerId")
    val playerId: Int = 0

    @SerializedName("uniform")
    val uniform: String? = null
}
