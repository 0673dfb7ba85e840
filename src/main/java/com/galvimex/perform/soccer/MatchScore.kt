/*
 * Holds one score entry's home and away values as strings, filled either by Gson or from a
 * ScoreEntity.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.common.ScoreEntity

class MatchScore {
    @SerializedName("ordinal")
    var ordinal: Int? = null
        private set

    @SerializedName("home")
    var home: String? = null
        private set

    @SerializedName("away")
    var away: String? = null
        private set

    constructor()

    /**
     * Sets home and away to the string form of the entity's scores and leaves ordinal null.
     */
    constructor(score: ScoreEntity) {
        home = score.homeScore.toString()
        away = score.awayScore.toString()
    }
}
