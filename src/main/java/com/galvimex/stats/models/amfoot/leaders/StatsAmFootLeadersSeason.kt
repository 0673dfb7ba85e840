/*
 * Ties a numeric season to its event types, each holding leader categories.
 */
package com.galvimex.stats.models.amfoot.leaders

import com.google.gson.annotations.SerializedName

class StatsAmFootLeadersSeason {

    @SerializedName("season")
    val season: Int = 0
    @SerializedName("eventType")
    val eventType: List<StatsAmFootLeadersEventType>? = null
}
