/*
 * Carries a lineup vote as a player list with an optional team, mapped from JSON by Gson.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Player
import com.galvimex.services.models.Team

data class Pick23VoteData(
        @SerializedName("players")
        val players: List<Player>,
        @SerializedName("team")
        val team: Team?
)
