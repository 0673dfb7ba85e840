/*
 * Holds a league's identity and its season, through which the feed reaches the event lists.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketMatchesLeague {

    @SerializedName("abbreviation")
    val abbreviation: String? = null

    @SerializedName("leagueId")
    val leagueId: Int = 0

    @SerializedName("name")
    val name: String? = null

    @SerializedName("season")
    val season: StatsBasketMatchesSeason? = null
}
