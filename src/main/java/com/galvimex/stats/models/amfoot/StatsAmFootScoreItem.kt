/*
 * Joins one scoring entry's drive with the score as it stood; either part is null when absent.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootScoreItem {

    @SerializedName("drive")
    val drive: StatsAmFootScoreDrive? = null
    @SerializedName("currentScore")
    val currentScore: StatsAmFootCurrentScore? = null
}
