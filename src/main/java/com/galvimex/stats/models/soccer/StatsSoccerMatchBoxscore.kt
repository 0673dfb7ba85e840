/*
 * Per-team boxscore from StatsSoccerMatchItem.boxscores, joining the team's stats block with two
 * player lists; each nested value stays null when its key is absent.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchBoxscore {

    @SerializedName("teamId") var teamId: Int = 0
        private set
    /**
     * The JSON key is "teamMatchstats", not "teamStats", so editing the annotation changes what
     * gets parsed.
     */
    @SerializedName("teamMatchstats") var teamStats: StatsSoccerMatchTeamStats? = null
        private set
    @SerializedName("players") var players: List<StatsSoccerMatchPlayer>? = null
        private set
    @SerializedName("benchPlayers") var benchPlayers: List<StatsSoccerMatchPlayer>? = null
        private set

}
