/*
 * Teams league node; season is null if the key is absent.
 */
package com.galvimex.stats.models.basket.teams

import com.google.gson.annotations.SerializedName

class StatsBasketTeamsLeague {
    @SerializedName("season")
    var season: StatsBasketTeamsSeason? = null
        private set
}
