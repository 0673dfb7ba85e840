/*
 * Root of the standings JSON, nesting apiResults, then league, season, eventType, conferences,
 * divisions and teams.
 */
package com.galvimex.stats.models.basket.standings

import com.google.gson.annotations.SerializedName

class StatsBasketStandingsResponse {
    @SerializedName("apiResults")
    var apiResults: List<StatsBasketStandingsApiResult>? = null
        private set
}
