/*
 * One element of the response's apiResults list, leading to the league and from there down to the
 * season's standings.
 */
package com.galvimex.stats.models.amfoot.standings

import com.google.gson.annotations.SerializedName

class StatsAmFootStandingsApiResult {
    @SerializedName("league")
    var league: StatsAmFootStandingsLeague? = null
        private set
}
