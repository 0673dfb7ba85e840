/*
 * Root Gson target for a soccer matches response; apiResults stays null when absent.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchesResponse {

    @SerializedName("apiResults") var apiResults: List<StatsSoccerMatchesApiResult>? = null
        private set
}
