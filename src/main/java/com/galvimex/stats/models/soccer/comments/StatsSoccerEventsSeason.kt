/*
 * Gson model for a season, holding its list of event types.
 */
package com.galvimex.stats.models.soccer.comments

import com.google.gson.annotations.SerializedName

class StatsSoccerEventsSeason {
    @SerializedName("eventType")
    val eventType: List<StatsSoccerEventsEventType>? = null
}
