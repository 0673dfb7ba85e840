/*
 * Holds one standings conference as Gson fills it from JSON; keys absent from the payload leave
 * the null or 0 defaults.
 */
package com.galvimex.stats.models.baseball.standings

import com.google.gson.annotations.SerializedName

class StatsBaseballConference {
    @SerializedName("abbreviation")
    val abbreviation: String? = null

    @SerializedName("conferenceId")
    val conferenceId: Int = 0

    @SerializedName("divisions")
    val divisions: List<StatsBaseballDivisions>? = null

    @SerializedName("name")
    val name: String? = null
}
