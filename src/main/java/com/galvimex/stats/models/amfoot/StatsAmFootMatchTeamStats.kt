/*
 * Gson model grouping a team's match statistics into nested blocks for totals, interceptions, own
 * fumbles, passing, rushing and time of possession. Every block is nullable, so each must be
 * checked before its fields are read.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootMatchTeamStats {
    @SerializedName("gameTotals")
    val gameTotals: StatsAmFootStatGameTotals? = null

    @SerializedName("interceptions")
    val interceptions: StatsAmFootInterceptions? = null

    @SerializedName("ownFumbles")
    val ownFumbles: StatsAmFootFumbles? = null

    @SerializedName("passing")
    val passing: StatsAmFootStatPassing? = null

    @SerializedName("rushing")
    val rushing: StatsAmFootStatRush? = null

    @SerializedName("timeOfPossession")
    val timeOfPossession: StatsAmFootStatTimeOfPossession? = null
}
