/*
 * Links a standings league to its season, which is null when the key is missing.
 */
package com.galvimex.stats.models.basket.standings

import com.google.gson.annotations.SerializedName

class StatsBasketStandingsLeague {
    @SerializedName("season")
    var season: StatsBasketStandingsSeason? = null
        private set
}
