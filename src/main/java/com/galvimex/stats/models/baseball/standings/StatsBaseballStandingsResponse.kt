/*
 * Root of the standings JSON, whose chain runs apiResults, then league, season, eventType,
 * conferences, divisions and teams.
 */
package com.galvimex.stats.models.baseball.standings

import com.google.gson.annotations.SerializedName

class StatsBaseballStandingsResponse {
    @SerializedName("apiResults")
    val apiResults: List<StatsBaseballStandingsApiResult>? = null
}
