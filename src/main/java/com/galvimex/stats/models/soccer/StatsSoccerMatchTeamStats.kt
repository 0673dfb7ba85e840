/*
 * Team totals from StatsSoccerMatchBoxscore.teamStats. Offsides and card counts are plain Ints,
 * while foulsCommitted, shots and possessions are lists of small objects, so a caller reads a
 * chosen entry rather than a single number.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchTeamStats {

    /**
     * cornerKicks is a single nested object with taken and conceded counts, null when absent.
     */
    @SerializedName("cornerKicks") var cornerKicks: StatsSoccetMatchTeamStatsTaken? = null
        private set
    @SerializedName("offsides") var offsides: Int = 0
        private set
    @SerializedName("foulsCommitted") var foulsCommitted: List<StatsSoccerMatchTeamStatsTotal>? = null
        private set
    @SerializedName("redCards") var redCards: Int = 0
        private set
    @SerializedName("yellowCards") var yellowCards: Int = 0
        private set
    @SerializedName("shots") var shots: List<StatsSoccerMatchTeamStatsShots>? = null
        private set
    @SerializedName("possessions") var possessions: List<StatsSoccerMatchTeamStatsPossession>? = null
        private set
}
