/*
 * Team lineup filled by Gson from team_id and players, with empty defaults and open to subclasses.
 */
package com.galvimex.services.models

import com.google.gson.annotations.SerializedName

open class Lineup(
        @SerializedName("team_id")
        val teamId: String = "",
        @SerializedName("players")
        val players: List<Player> = emptyList()
)
