/*
 * Root of the teams JSON, whose chain runs apiResults, then league, season, conferences, divisions
 * and teams.
 */
package com.galvimex.stats.models.baseball.teams

import com.google.gson.annotations.SerializedName

class StatsBaseballTeamsResponse {
    @SerializedName("apiResults")
    val apiResults: List<StatsBaseballTeamsApiResult>? = null
}
