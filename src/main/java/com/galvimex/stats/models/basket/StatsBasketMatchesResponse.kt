/*
 * Root of the matches JSON, starting the apiResults, league, season chain.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketMatchesResponse {
    @SerializedName("apiResults")
    val apiResults: List<StatsBasketMatchesApiResult>? = null
}
