/*
 * Gson model of a league with id, name and abbreviation, plus the season that holds its event
 * types.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootMatchesLeague {
    @SerializedName("abbreviation")
    val abbreviation:String? = null

    @SerializedName("leagueId")
    val leagueId: Int = 0

    @SerializedName("name")
    val name: String? = null

    @SerializedName("season")
    val season: StatsAmFootMatchesSeason? = null
}
