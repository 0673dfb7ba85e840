/*
 * Season of the matches feed, listing eventType entries that hold events.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketMatchesSeason {
    @SerializedName("eventType")
    val eventType: List<StatsBasketMatchesEventType>? = null
}
