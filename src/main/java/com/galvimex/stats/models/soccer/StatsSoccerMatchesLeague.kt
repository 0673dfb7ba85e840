/*
 * League level between an api result and its season; id, name and abbreviation stay 0 or null when
 * absent.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchesLeague {

    @SerializedName("leagueId") var leagueId: Int = 0
        private set
    @SerializedName("name") var name: String? = null
        private set
    @SerializedName("abbreviation") var abbreviation: String? = null
        private set
    @SerializedName("season") var season: StatsSoccerMatchesSeason? = null
        private set
}
