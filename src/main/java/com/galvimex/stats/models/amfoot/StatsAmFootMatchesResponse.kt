/*
 * Gson root of a matches response, wrapping a nullable apiResults list.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootMatchesResponse {
    @SerializedName("apiResults")
    val apiResults: List<StatsAmFootMatchesApiResult>? = null
}
