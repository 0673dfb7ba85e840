/*
 * Wraps one apiResults entry of the teams feed; league may be null.
 */
package com.galvimex.stats.models.baseball.teams

import com.google.gson.annotations.SerializedName

class StatsBaseballTeamsApiResult {
    @SerializedName("league")
    val league: StatsBaseballTeamsLeague? = null
}
