package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

/**
 * Has the concrete psuedo-webservice type for Predict Player of the match option A/B,
 * and for Predict Your 23 vote result.
 */
class PlayerIdVoteResult(
        @SerializedName("player_id")
        val playerId: String,
        percentage: Double
) : VoteResults(percentage)
