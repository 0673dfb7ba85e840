/*
 * Gson model for one standings event type, holding its list of conferences.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsBasketStandingsEventType {
    @SerializedName("conferences")
    val conferences: List<StatsSoccerConference>? = null
}
