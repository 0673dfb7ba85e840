/*
 * Standings for one event type, grouped into conferences; its companion holds the regular-season
 * id constant.
 */
package com.galvimex.stats.models.basket.standings

import com.google.gson.annotations.SerializedName

class StatsBasketStandingsEventType {
    @SerializedName("conferences")
    var conferences: List<StatsBasketConference>? = null
        private set

    companion object {
        const val EVENT_TYPE_ID_REGULAR_SEASON = 1
    }
}
