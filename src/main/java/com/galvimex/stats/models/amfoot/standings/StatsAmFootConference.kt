/*
 * Gson-filled model of one conference in the standings tree, holding its list of divisions. The
 * setters are private, so only deserialization writes these fields.
 */
package com.galvimex.stats.models.amfoot.standings

import com.google.gson.annotations.SerializedName

class StatsAmFootConference {
    @SerializedName("abbreviation")
    var abbreviation: String? = null
        private set
    @SerializedName("conferenceId")
    var conferenceId: Int = 0
        private set
    @SerializedName("divisions")
    var divisions: List<StatsAmFootDivisions>? = null
        private set
    @SerializedName("name")
    var name: String? = null
        private set
}
