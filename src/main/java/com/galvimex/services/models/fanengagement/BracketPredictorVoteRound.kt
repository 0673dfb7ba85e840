/*
 * Gson-mapped voted bracket round, shaped like BracketPredictorRound but holding
 * BracketPredictorVoteMatch entries and no helper methods.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class BracketPredictorVoteRound {

    @SerializedName("round_id")
    val roundId: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("matches")
    val matches: List<BracketPredictorVoteMatch>? = null

    @SerializedName("groups")
    val groups: List<BracketPredictorGroup>? = null
}
