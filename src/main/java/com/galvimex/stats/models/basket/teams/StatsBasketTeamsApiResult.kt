/*
 * Each apiResults entry of the teams response wraps one league.
 */
package com.galvimex.stats.models.basket.teams

import com.google.gson.annotations.SerializedName

class StatsBasketTeamsApiResult {
    @SerializedName("league")
    var league: StatsBasketTeamsLeague? = null
        private set
}
