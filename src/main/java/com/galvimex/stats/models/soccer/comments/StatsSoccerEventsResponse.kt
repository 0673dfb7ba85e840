/*
 * Top-level Gson model of the events feed: a nullable list of apiResults.
 */
package com.galvimex.stats.models.soccer.comments

import com.google.gson.annotations.SerializedName

class StatsSoccerEventsResponse {
    @SerializedName("apiResults")
    val apiResults: List<StatsSoccerEventsApiResult>? = null
}
