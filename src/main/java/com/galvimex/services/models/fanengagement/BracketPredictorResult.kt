/*
 * Gson-mapped bracket outcome holding per-team vote results alongside a list of teams, both
 * nullable.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Team

class BracketPredictorResult {

    @SerializedName("results")
    val results: List<BracketPredictorVoteResult>? = null

    @SerializedName("teams")
    val teams: List<Team>? = null
}
