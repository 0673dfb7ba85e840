/*
 * Gson model of one team's side in a match: its identity, per-period line scores and location
 * type.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName
import com.galvimex.stats.models.common.TeamLocationType

class StatsAmFootMatchTeam {
    @SerializedName("abbreviation")
    val abbreviation: String? = null

    @SerializedName("linescores")
    val linescores: List<LineScore>? = null

    @SerializedName("location")
    val location: String? = null

    @SerializedName("nickname")
    val nickname: String? = null

    /**
     * Nullable, unlike teamId, so a missing score stays distinct from a score of 0.
     */
    @SerializedName("score")
    val score: Int? = null

    @SerializedName("teamId")
    val teamId: Int = 0

    @SerializedName("teamLocationType")
    val teamLocationType: TeamLocationType? = null
}
