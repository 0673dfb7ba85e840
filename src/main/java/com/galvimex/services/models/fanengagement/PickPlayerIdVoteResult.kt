package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

/**
 * Has the concrete psuedo-webservice type for Predict Rookie/MVP options A.
 */
class PickPlayerIdVoteResult(
        @SerializedName("player_id")
        val playerId: String,
        @SerializedName("is_official")
        val isOfficialLineup: Boolean = true,
        @SerializedName("is_user")
        val isUserLineup: Boolean = false,
        percentage: Double
) : VoteResults(percentage)
