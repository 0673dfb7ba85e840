/*
 * Links a teams result to its season; null when the key is absent.
 */
package com.galvimex.stats.models.baseball.teams

import com.google.gson.annotations.SerializedName

class StatsBaseballTeamsLeague {
    @SerializedName("season")
    val season: StatsBaseballTeamsSeason? = null
}
