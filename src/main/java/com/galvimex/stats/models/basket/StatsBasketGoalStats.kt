/*
 * Holds one shot type's attempts and makes; percentage is supplied text, and recomputing it, e.g.
 * 8 made of 20 gives 0.4, must guard zero attempts.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketGoalStats {
    @SerializedName("attempted")
    val attempted: Int = 0

    @SerializedName("made")
    val made: Int = 0

    @SerializedName("percentage")
    val percentage: String? = null

    @SerializedName("turnovers")
    val turnovers: StatsBasketStatTurnovers? = null
}
