/*
 * Gson-mapped per-team bracket vote share keyed by team id, defaulting to 0.0.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class BracketPredictorVoteResult {

    @SerializedName("team_id")
    val teamId: String? = null

    @SerializedName("percentage")
    val percentage: Double = 0.0
}
