/*
 * Gson model giving the leading team's id with the leading and trailing scores, each defaulting to
 * 0.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootCurrentScore {
    @SerializedName("leaderTeamId")
    val leaderTeamId: Int = 0

    @SerializedName("leadingScore")
    val leadingScore: Int = 0

    @SerializedName("trailingScore")
    val trailingScore: Int = 0
}
