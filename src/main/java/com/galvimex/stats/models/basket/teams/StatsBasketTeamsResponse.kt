/*
 * Root of the teams JSON, nesting apiResults, league, season, conferences, divisions and teams.
 */
package com.galvimex.stats.models.basket.teams

import com.google.gson.annotations.SerializedName

class StatsBasketTeamsResponse {
    @SerializedName("apiResults")
    var apiResults: List<StatsBasketTeamsApiResult>? = null
        private set
}
