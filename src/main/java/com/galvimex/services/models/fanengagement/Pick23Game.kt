package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Player

/**
 * Has the concrete pseudo-webservice type for team lineup game.
 */
data class Pick23Game(
        @SerializedName("official_roster")
        val officialRoster: Pick23VoteData? = null,
        @SerializedName("accuracy")
        val accuracy: Double = 0.0,
        @SerializedName("top_player")
        val topPlayer: PickPlayerVoteResult<Player>? = null
) : FanEngagementGame<Pick23VoteData, Any>()
