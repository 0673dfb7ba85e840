/*
 * Gson model for the league object, wrapping only its standings season.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsSoccerStandingsApiLeague {
    @SerializedName("season")
    val season: StatsSoccerStandingsSeason? = null
}
