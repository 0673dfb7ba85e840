/*
 * One element of StatsSoccerMatchesResponse.apiResults, naming a sport and holding the league
 * whose season leads down to the matches.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchesApiResult {

    @SerializedName("name") var name: String? = null
        private set
    @SerializedName("sportId") var sportId: Int = 0
        private set
    @SerializedName("league") var league: StatsSoccerMatchesLeague? = null
        private set
}
