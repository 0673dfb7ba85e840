package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

/**
 * Has the concrete psuedo-webservice type for player's id in Rate Player option A.
 */
class RatePlayerIdVoteResult(
        @SerializedName("player_id")
        val playerId: String,
        @SerializedName("average")
        val average: Double,
        @SerializedName("grade")
        val grade: Int
)
