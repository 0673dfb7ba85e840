/*
 * Top of the leaders JSON, whose results lead through league, season and event type to categories.
 */
package com.galvimex.stats.models.amfoot.leaders

import com.google.gson.annotations.SerializedName

class StatsAmFootLeadersResponse {

    @SerializedName("apiResults")
    val apiResults: List<StatsAmFootLeadersApiResult>? = null
}
