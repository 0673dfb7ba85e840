/*
 * Season node listing event types, each of which holds its own games.
 */
package com.galvimex.stats.models.baseball

import com.google.gson.annotations.SerializedName

class StatsBaseballMatchesSeason {
    @SerializedName("eventType")
    var eventType: List<StatsBaseballMatchesEventType>? = null
        private set
}
