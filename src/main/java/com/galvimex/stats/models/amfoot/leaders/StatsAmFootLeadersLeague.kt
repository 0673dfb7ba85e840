/*
 * Describes a league by id, name and abbreviation, and owns its seasons, the next step down the
 * path from response to leader categories.
 */
package com.galvimex.stats.models.amfoot.leaders

import com.google.gson.annotations.SerializedName

class StatsAmFootLeadersLeague {

    @SerializedName("leagueId")
    val leagueId: Int = 0
    @SerializedName("name")
    val name: String? = null
    @SerializedName("abbreviation")
    val abbreviation: String? = null
    @SerializedName("seasons")
    val seasons: List<StatsAmFootLeadersSeason>? = null
}
