/*
 * Holds one result entry of the leaders response, naming its sport id and the league whose seasons
 * carry the rankings.
 */
package com.galvimex.stats.models.amfoot.leaders

import com.google.gson.annotations.SerializedName

class StatsAmFootLeadersApiResult {

    @SerializedName("name")
    val name: String? = null
    @SerializedName("sportId")
    val sportId: Int = 0
    @SerializedName("league")
    val league: StatsAmFootLeadersLeague? = null
}
