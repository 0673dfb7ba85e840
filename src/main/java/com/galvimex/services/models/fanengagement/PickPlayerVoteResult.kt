package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Player

/**
 * Has the concrete psuedo-webservice type for Predict Rookie/MVP options B.
 */
class PickPlayerVoteResult<out T : Player>(
        @SerializedName("player")
        val player: T,
        @SerializedName("is_official")
        val isOfficialLineup: Boolean = true,
        @SerializedName("is_user")
        val isUserLineup: Boolean = false,
        percentage: Double
) : VoteResults(percentage)
