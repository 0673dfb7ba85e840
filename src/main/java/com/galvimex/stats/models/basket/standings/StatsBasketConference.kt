/*
 * One conference in the standings tree. Gson fills it from JSON, and its divisions list leads down
 * to the per-team standings rows.
 */
package com.galvimex.stats.models.basket.standings

import com.google.gson.annotations.SerializedName

class StatsBasketConference {
    @SerializedName("abbreviation")
    var abbreviation: String? = null
        private set

    @SerializedName("conferenceId")
    var conferenceId: Int = 0
        private set

    @SerializedName("divisions")
    var divisions: List<StatsBasketDivisions>? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set
}
