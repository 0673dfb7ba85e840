package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

/**
 * A goal or card from the live data. type is the feed code: G, PG, OG for goals and YC, Y2C, RC
 * for cards.
 */
class MatchEvent {
    @SerializedName("contestantId")
    var contestantId: String? = null
        private set

    @SerializedName("periodId")
    var periodId: Int = 0
        private set

    @SerializedName("timeMin")
    var timeMin: Int = 0
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("playerId")
    var playerId: String? = null
        private set

    @SerializedName("playerName")
    var playerName: String? = null
        private set
}
