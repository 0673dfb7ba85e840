/*
 * Gson model for one entry of apiResults, pairing a sport id and name with its league.
 */
package com.galvimex.stats.models.soccer.comments

import com.google.gson.annotations.SerializedName

class StatsSoccerEventsApiResult {
    @SerializedName("league")
    val league: StatsSoccerEventsLeague? = null
    @SerializedName("name")
    val name: String? = null
    @SerializedName("sportId")
    val sportId: Int = 0
}
