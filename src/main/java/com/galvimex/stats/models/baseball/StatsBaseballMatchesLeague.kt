/*
 * League node for baseball matches, naming the league and linking to the season that holds the
 * event types and their games.
 */
package com.galvimex.stats.models.baseball

import com.google.gson.annotations.SerializedName

class StatsBaseballMatchesLeague {
    @SerializedName("abbreviation")
    var abbreviation: String? = null
        private set
    @SerializedName("leagueId")
    var leagueId: Int = 0
        private set
    @SerializedName("name")
    var name: String? = null
        private set
    /**
     * Null when the key is absent, which leaves no games reachable from this league.
     */
    @SerializedName("season")
    var season: StatsBaseballMatchesSeason? = null
        private set
}
