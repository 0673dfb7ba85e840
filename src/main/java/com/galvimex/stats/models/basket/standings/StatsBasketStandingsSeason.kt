/*
 * Season node of the standings tree; eventType is a list, so several event types can coexist.
 */
package com.galvimex.stats.models.basket.standings

import com.google.gson.annotations.SerializedName

class StatsBasketStandingsSeason {
    @SerializedName("eventType")
    var eventType: List<StatsBasketStandingsEventType>? = null
        private set
}
