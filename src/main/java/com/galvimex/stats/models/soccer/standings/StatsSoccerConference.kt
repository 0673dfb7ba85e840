/*
 * Gson model for a conference in the standings tree, grouping divisions that in turn hold team
 * rows; numbers default to 0, strings and lists to null.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsSoccerConference {
    @SerializedName("abbreviation")
    val abbreviation: String? = null
    @SerializedName("conferenceId")
    val conferenceId: Int = 0
    @SerializedName("divisions")
    val divisions: List<StatsSoccerDivisions>? = null
    @SerializedName("name")
    val name: String? = null
}
