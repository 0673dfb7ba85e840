/*
 * Corner kick counts for StatsSoccerMatchTeamStats.cornerKicks; taken and conceded are each 0 when
 * absent.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccetMatchTeamStatsTaken {

    @SerializedName("taken") var taken: Int = 0
        private set
    @SerializedName("conceded") var conceded: Int = 0
        private set
}
