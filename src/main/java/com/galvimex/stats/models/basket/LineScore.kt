/*
 * Holds one period's points and team fouls for a team, one entry per period in its linescores.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class LineScore {
    @SerializedName("period")
    val period: Int = 0

    @SerializedName("score")
    val score: Int = 0

    @SerializedName("teamFouls")
    val teamFouls: Int = 0
}
