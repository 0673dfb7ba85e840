/*
 * One shots entry; total defaults to 0, while onTarget is a nullable Boolean.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchTeamStatsShots {

    @SerializedName("total") var total: Int = 0
        private set
    @SerializedName("onTarget") var onTarget: Boolean? = null
        private set
}
