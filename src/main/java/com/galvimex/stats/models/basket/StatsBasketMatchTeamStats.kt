/*
 * Holds one team's totals in a box score; the shooting splits reuse StatsBasketGoalStats for field
 * goals, free throws and three-pointers.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketMatchTeamStats {
    @SerializedName("assists")
    val assists: Int = 0

    @SerializedName("blockedShots")
    val blockedShots: Int = 0

    @SerializedName("fieldGoals")
    val fieldGoals: StatsBasketGoalStats? = null

    @SerializedName("freeThrows")
    val freeThrows: StatsBasketGoalStats? = null

    @SerializedName("personalFouls")
    val personalFouls: Int = 0

    @SerializedName("rebounds")
    val rebounds: StatsBasketStatRebounds? = null

    @SerializedName("steals")
    val steals: Int = 0

    @SerializedName("threePointFieldGoals")
    val threePointFieldGoals: StatsBasketGoalStats? = null

    /**
     * Same type as the turnovers nested inside each StatsBasketGoalStats; either one may be null
     * without the other being null.
     */
    @SerializedName("turnovers")
    val turnovers: StatsBasketStatTurnovers? = null
}
