/*
 * Second level of the standings JSON: each apiResults entry wraps one league.
 */
package com.galvimex.stats.models.basket.standings

import com.google.gson.annotations.SerializedName

class StatsBasketStandingsApiResult {
    @SerializedName("league")
    var league: StatsBasketStandingsLeague? = null
        private set
}
