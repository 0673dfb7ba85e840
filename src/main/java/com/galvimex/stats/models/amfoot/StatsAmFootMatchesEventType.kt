/*
 * Gson model whose eventType property reads the JSON key "events", a list of matches.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootMatchesEventType {
    @SerializedName("events")
    val eventType: List<StatsAmFootMatchItem>? = null
}
