/*
 * Holds one basketball event as Gson fills it: teams, box scores, play-by-play, status and venue
 * all hang off it, and any absent list stays null rather than empty.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName
import com.galvimex.stats.models.common.StatsStartDate

class StatsBasketMatchItem {
    @SerializedName("boxscores")
    val boxscores: List<StatsBasketMatchBoxScore>? = null

    @SerializedName("eventId")
    val eventId: Int = 0

    @SerializedName("eventStatus")
    val eventStatus: StatsBasketEventStatus? = null

    @SerializedName("gameDetail")
    val gameDetail: StatsBasketGameDetails? = null

    /**
     * Defaults to false when the key is missing.
     */
    @SerializedName("isTba")
    val isTba: Boolean = false

    @SerializedName("pbp")
    val pbp: List<StatsBasketMatchPlayByPlay>? = null

    @SerializedName("startDate")
    val startDate: List<StatsStartDate>? = null

    @SerializedName("teams")
    val teams: List<StatsBasketMatchTeam>? = null

    @SerializedName("venue")
    val venue: StatsBasketVenue? = null
}
