/*
 * Wraps a single total count, as used by foulsCommitted; 0 when absent.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchTeamStatsTotal {

    @SerializedName("total") var total: Int = 0
        private set
}
