package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Player

/**
 * Has the concrete psuedo-webservice type for Predict Player of the match option C.
 */
class PlayerVoteResult(
        @SerializedName("player")
        val player: Player,
        percentage: Double
) : VoteResults(percentage)
