/*
 * League level of the standings tree: it identifies the league and links to the season, whose
 * event types carry the conferences.
 */
package com.galvimex.stats.models.amfoot.standings

import com.google.gson.annotations.SerializedName

class StatsAmFootStandingsLeague {
    @SerializedName("abbreviation")
    var abbreviation: String? = null
        private set
    /**
     * Left at 0 when the key is missing, because Gson keeps the initializer value.
     */
    @SerializedName("leagueId")
    var leagueId: Int = 0
        private set
    @SerializedName("season")
    var season: StatsAmFootStandingsSeason? = null
        private set
}
