/*
 * Links a standings result to its season; null when the key is absent.
 */
package com.galvimex.stats.models.baseball.standings

import com.google.gson.annotations.SerializedName

class StatsBaseballStandingsLeague {
    @SerializedName("season")
    val season: StatsBaseballStandingsSeason? = null
}
