/*
 * Season level of the standings tree; unlike the teams feed, conferences sit one level deeper,
 * under eventType.
 */
package com.galvimex.stats.models.baseball.standings

import com.google.gson.annotations.SerializedName

class StatsBaseballStandingsSeason {
    @SerializedName("eventType")
    val eventType: List<StatsBaseballStandingsEventType>? = null
}
