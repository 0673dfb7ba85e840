/*
 * Runs, hits and errors for one baseball team, read from that team's linescoreTotals key; each
 * count is 0 when missing.
 */
package com.galvimex.stats.models.baseball

import com.google.gson.annotations.SerializedName

class StatBaseballScore {
    @SerializedName("errors")
    var errors: Int = 0
        private set
    @SerializedName("hits")
    var hits: Int = 0
        private set
    @SerializedName("runs")
    var runs: Int = 0
        private set
}
