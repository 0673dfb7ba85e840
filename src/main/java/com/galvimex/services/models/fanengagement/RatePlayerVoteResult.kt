package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Player

/**
 * Has the concrete psuedo-webservice type for player's id B in Rate Player option B.
 */
class RatePlayerVoteResult(
        @SerializedName("player")
        val player: Player,
        @SerializedName("average")
        val average: Double,
        @SerializedName("grade")
        val grade: Int
)
