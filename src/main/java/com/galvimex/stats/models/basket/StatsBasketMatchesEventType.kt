package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketMatchesEventType {
    // Holds the JSON "events" list
    @SerializedName("events")
    val eventType: List<StatsBasketMatchItem>? = null
}
