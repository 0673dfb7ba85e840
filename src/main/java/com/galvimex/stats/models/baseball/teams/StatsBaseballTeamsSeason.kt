/*
 * Season of the teams feed, holding conferences directly with no eventType level between.
 */
package com.galvimex.stats.models.baseball.teams

import com.google.gson.annotations.SerializedName

class StatsBaseballTeamsSeason {
    @SerializedName("conferences")
    val conferences: List<StatsBaseballTeamsConference>? = null
}
