/*
 * Gson model of a season holding its nullable list of event types.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootMatchesSeason {
    @SerializedName("eventType")
    val eventType: List<StatsAmFootMatchesEventType>? = null
}
