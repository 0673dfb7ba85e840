/*
 * Holds one team's side of a match, with its score and one linescore per period.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName
import com.galvimex.stats.models.common.TeamLocationType

class StatsBasketMatchTeam {
    @SerializedName("abbreviation")
    val abbreviation: String? = null

    @SerializedName("linescores")
    val linescores: List<LineScore>? = null

    @SerializedName("location")
    val location: String? = null

    @SerializedName("nickname")
    val nickname: String? = null

    /**
     * Nullable, so a score missing from the JSON reads null rather than 0, unlike teamId.
     */
    @SerializedName("score")
    val score: Int? = null

    @SerializedName("teamId")
    val teamId: Int = 0

    @SerializedName("teamLocationType")
    val teamLocationType: TeamLocationType? = null
}
