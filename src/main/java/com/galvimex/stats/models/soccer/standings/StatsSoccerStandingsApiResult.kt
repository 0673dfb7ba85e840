/*
 * Gson model for one standings entry of apiResults, holding its league.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsSoccerStandingsApiResult {
    @SerializedName("league")
    val league: StatsSoccerStandingsApiLeague? = null
}
