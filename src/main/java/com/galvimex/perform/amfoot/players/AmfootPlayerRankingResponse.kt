/*
 * Gson reads the player ranking reply in two levels: playerRanking, then its player list of
 * AmfootPlayer entries.
 */
package com.galvimex.perform.amfoot.players

import com.google.gson.annotations.SerializedName

class AmfootPlayerRankingResponse {
    @SerializedName("playerRanking")
    var playerRanking: PlayerRanking? = null
        private set

    class PlayerRanking {
        @SerializedName("player")
        var player: List<AmfootPlayer>? = null
            private set
    }
}
