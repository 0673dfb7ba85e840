/*
 * Identity part of a boxscore player, nested under StatsSoccerMatchPlayer.player; strings stay
 * null and playerId stays 0 when absent.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchPlayerInner {

    @SerializedName("playerId") var playerId: Int = 0
        private set
    @SerializedName("displayName") var displayName: String? = null
        private set
    @SerializedName("shirtName") var shirtName: String? = null
        private set
    @SerializedName("uniform") var uniform: String? = null
        private set
}
