/*
 * Gson model for a standings season: a nullable list of event types, each holding conferences.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsBasketStandingsSeason {
    @SerializedName("eventType")
    val eventType: List<StatsBasketStandingsEventType>? = null
}
