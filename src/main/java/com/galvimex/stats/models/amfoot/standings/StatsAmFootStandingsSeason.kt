/*
 * Season node of the standings tree, listing the event types whose conferences hold the division
 * tables.
 */
package com.galvimex.stats.models.amfoot.standings

import com.google.gson.annotations.SerializedName

class StatsAmFootStandingsSeason {
    @SerializedName("eventType")
    var eventType: List<StatsAmFootStandingsEventType>? = null
        private set
}
