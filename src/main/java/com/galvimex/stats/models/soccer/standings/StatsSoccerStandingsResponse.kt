/*
 * Top-level Gson model of the standings feed: a nullable list of apiResults.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsSoccerStandingsResponse {
    @SerializedName("apiResults")
    val apiResults: List<StatsSoccerStandingsApiResult>? = null
}
