/*
 * Gson model for the standings season, reusing the event type class that holds conferences.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsSoccerStandingsSeason {
    @SerializedName("eventType")
    val eventType: List<StatsBasketStandingsEventType>? = null
}
