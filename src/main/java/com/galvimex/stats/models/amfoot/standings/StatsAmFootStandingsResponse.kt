/*
 * Root object parsed from a standings reply. Readers go down through apiResults, league, season,
 * event type, conference, division and team.
 */
package com.galvimex.stats.models.amfoot.standings

import com.google.gson.annotations.SerializedName

class StatsAmFootStandingsResponse {
    @SerializedName("apiResults")
    var apiResults: List<StatsAmFootStandingsApiResult>? = null
        private set
}
