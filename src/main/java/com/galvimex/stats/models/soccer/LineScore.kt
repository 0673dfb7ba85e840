/*
 * Gson target for one entry of StatsSoccerMatchTeam.linescores; any key absent from the JSON
 * leaves its field at 0.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class LineScore {

    @SerializedName("period")
    var period: Int = 0
        private set

    @SerializedName("score")
    var score: Int = 0
        private set

    @SerializedName("shots")
    var shots: Int = 0
        private set

}
