package com.galvimex.perform.amfoot.players

import com.google.gson.annotations.SerializedName

class AmfootPlayer {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("firstName")
    var firstName: String? = null
        private set

    @SerializedName("lastName")
    var lastName: String? = null
        private set

    @SerializedName("contestantId")
    var contestantId: String? = null
        private set

    @SerializedName("stat")
    var stats: List<AmfootPlayerStat>? = null
        private set

    /**
     * The player's statistic with exactly this name, or null when the player has none.
     */
    fun getStatByName(name: String): AmfootPlayerStat? = stats?.firstOrNull { it.name == name }
}
