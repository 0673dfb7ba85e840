/*
 * Gson-mapped team vote in a bracket.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Team

class BracketPredictorTeamVote(
    @SerializedName("team")
    val team: Team? = null,
    @SerializedName("percentage")
    private val _percentage: Double = 0.0
) {
    /**
     * Scales the stored value by 100 and rounds it to a Long, so 0.456 gives 46.
     */
    val percentage
        get() = Math.round(_percentage * 100)
}
