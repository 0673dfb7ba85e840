/*
 * Gson model for a league in the events feed, with its ids, names and a season that leads to event
 * types.
 */
package com.galvimex.stats.models.soccer.comments

import com.google.gson.annotations.SerializedName

class StatsSoccerEventsLeague {
    @SerializedName("abbreviation")
    val abbreviation: String? = null
    @SerializedName("leagueId")
    val leagueId: Int = 0
    @SerializedName("name")
    val name: String? = null
    @SerializedName("season")
    val season: StatsSoccerEventsSeason? = null
}
