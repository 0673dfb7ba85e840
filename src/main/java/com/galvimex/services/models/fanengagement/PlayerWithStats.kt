/*
 * Extends Player with status, team and stats fields that Gson fills from JSON; other code can read
 * status and team but cannot assign them.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Player
import com.galvimex.services.models.Stat
import com.galvimex.services.models.Team

/**
 * Has the concrete psuedo-webservice type for team lineup game's player.
 */
open class PlayerWithStats : Player() {
    @SerializedName("status")
    var status: String? = null
        private set
    @SerializedName("team")
    var team: Team? = null
        private set
    /**
     * Empty when the JSON has no stats.
     */
    @SerializedName("stats")
    val stats = emptyList<Stat>()
}
