package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

/**
 * Has the concrete psuedo-webservice type for Predict Winner option A.
 */
class MatchIdVoteResult(
        @SerializedName("match_id")
        val matchId: String,
        percentage: Double
) : VoteResults(percentage)
