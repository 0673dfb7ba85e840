/*
 * Holds the games of one event type; the JSON key events is read into the property named
 * eventType.
 */
package com.galvimex.stats.models.baseball

import com.google.gson.annotations.SerializedName

class StatsBaseballMatchesEventType {
    @SerializedName("events")
    var eventType: List<StatsBaseballMatchItem>? = null
        private set
}
