/*
 * Teams season node; unlike standings, conferences sit directly here without event types.
 */
package com.galvimex.stats.models.basket.teams

import com.google.gson.annotations.SerializedName

class StatsBasketTeamsSeason {
    @SerializedName("conferences")
    var conferences: List<StatsBasketTeamsConference>? = null
        private set
}
