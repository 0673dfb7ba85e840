/*
 * Gson target holding a team's turnover counts, read-only outside deserialization.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketStatTurnovers {
    @SerializedName("team")
    var team: Int = 0
        private set

    @SerializedName("total")
    var total: Int = 0
        private set
}
