/*
 * Identifies a ranked player by numeric id and first and last name, the names null when the JSON
 * omits them.
 */
package com.galvimex.stats.models.amfoot.leaders

import com.google.gson.annotations.SerializedName

class StatsAmFootLeaderRankingItemPlayer {

    @SerializedName("playerId")
    val playerId: Int = 0
    @SerializedName("firstName")
    val firstName: String? = null
    @SerializedName("lastName")
    val lastName: String? = null
}
