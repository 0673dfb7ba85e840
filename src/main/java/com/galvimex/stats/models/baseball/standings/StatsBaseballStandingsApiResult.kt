/*
 * Wraps one apiResults entry; league is null when the JSON omits it.
 */
package com.galvimex.stats.models.baseball.standings

import com.google.gson.annotations.SerializedName

class StatsBaseballStandingsApiResult {
    @SerializedName("league")
    val league: StatsBaseballStandingsLeague? = null
}
