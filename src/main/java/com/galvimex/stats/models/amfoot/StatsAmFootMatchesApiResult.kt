/*
 * Gson model of one apiResults entry, holding sportId, a name and the league.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootMatchesApiResult {
    @SerializedName("league")
    val league:StatsAmFootMatchesLeague? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("sportId")
    val sportId: Int = 0
}
