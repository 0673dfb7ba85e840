/*
 * Wraps one apiResults entry of the matches feed, naming its sport and league.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketMatchesApiResult {

    @SerializedName("league")
    val league: StatsBasketMatchesLeague? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("sportId")
    val sportId: Int = 0
}
