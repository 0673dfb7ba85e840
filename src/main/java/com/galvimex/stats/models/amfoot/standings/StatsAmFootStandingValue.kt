/*
 * A team's placing within one grouping; each team row holds two of these, one for its conference
 * and one for its division.
 */
package com.galvimex.stats.models.amfoot.standings

import com.google.gson.annotations.SerializedName

class StatsAmFootStandingValue {
    /**
     * Float, so a fractional value in the JSON is kept instead of failing to parse as an Int
     * would.
     */
    @SerializedName("gamesBehind")
    var gamesBehind: Float = 0f
        private set
    @SerializedName("rank")
    var rank: Int = 0
        private set
    @SerializedName("seed")
    var seed: Int = 0
        private set
}
