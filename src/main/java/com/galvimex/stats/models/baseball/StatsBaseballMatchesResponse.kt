/*
 * Root of a parsed matches reply; the games sit under apiResults, league, season, event type and
 * events.
 */
package com.galvimex.stats.models.baseball

import com.google.gson.annotations.SerializedName

class StatsBaseballMatchesResponse {
    @SerializedName("apiResults")
    var apiResults: List<StatsBaseballMatchesApiResult>? = null
        private set
}
