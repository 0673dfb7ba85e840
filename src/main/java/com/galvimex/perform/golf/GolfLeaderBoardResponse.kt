/*
 * Gson maps the leaderboard reply: leaderBoard wraps a single Tournament, and either level is null
 * when its key is missing.
 */
package com.galvimex.perform.golf

import com.google.gson.annotations.SerializedName

class GolfLeaderBoardResponse {
    @SerializedName("leaderboard")
    var leaderBoard: LeaderBoard? = null
        private set

    class LeaderBoard {
        @SerializedName("tournament")
        var tournament: Tournament? = null
            private set
    }
}
