/*
 * One entry of the matches response, naming the sport and leading through the league to the
 * season's event types and their games.
 */
package com.galvimex.stats.models.baseball

import com.google.gson.annotations.SerializedName

class StatsBaseballMatchesApiResult {
    @SerializedName("league")
    var league: StatsBaseballMatchesLeague? = null
        private set
    @SerializedName("name")
    var name: String? = null
        private set
    @SerializedName("sportId")
    var sportId: Int = 0
        private set
}
