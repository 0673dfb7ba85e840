/*
 * Holds a player participation list, which stays null when the JSON lacks it.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootPlayerStats {

    @SerializedName("participationStats")
    val participationStats: List<StatsAmFootPlayerStatsItem>? = null
}
