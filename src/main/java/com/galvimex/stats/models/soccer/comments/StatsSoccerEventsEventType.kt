/*
 * Gson model for one event type; the JSON key events fills matches.
 */
package com.galvimex.stats.models.soccer.comments

import com.google.gson.annotations.SerializedName

class StatsSoccerEventsEventType {
    @SerializedName("events")
    val matches: List<StatsSoccerEventItem>? = null
}
