/*
 * One eventType entry of a season, listing conferences that nest divisions and then teams.
 */
package com.galvimex.stats.models.baseball.standings

import com.google.gson.annotations.SerializedName

class StatsBaseballStandingsEventType {
    @SerializedName("conferences")
    val conferences: List<StatsBaseballConference>? = null
}
