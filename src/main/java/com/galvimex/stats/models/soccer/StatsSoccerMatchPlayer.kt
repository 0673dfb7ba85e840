/*
 * Per-player boxscore line from StatsSoccerMatchBoxscore.players or benchPlayers; identity sits in
 * the nested player object while the counts sit here as Ints.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchPlayer {

    @SerializedName("isGameStarted") var isGameStarted: Boolean = false
        private set
    @SerializedName("player") var player: StatsSoccerMatchPlayerInner? = null
        private set
    /**
     * Every count from here down defaults to 0 when its key is missing, so a 0 may mean none
     * recorded or no data sent.
     */
    @SerializedName("goals") var goals: Int = 0
        private set
    @SerializedName("ownGoals") var ownGoals: Int = 0
        private set
    @SerializedName("minutesPlayed") var minutesPlayed: Int = 0
        private set
    @SerializedName("assists") var assists: Int = 0
        private set
    @SerializedName("redCards") var redCards: Int = 0
        private set
    @SerializedName("yellowCards") var yellowCards: Int = 0
        private set
    @SerializedName("foulsSuffered") var foulsSuffered: Int = 0
        private set
    @SerializedName("foulsCommitted") var foulsCommitted: Int = 0
        private set
}
