package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Match

/**
 * Has the concrete psuedo-webservice type for Predict Winner option B.
 */
class MatchVoteResult(
        @SerializedName("match")
        val match: Match,
        percentage: Double
) : VoteResults(percentage)
