/*
 * Place where a baseball game is held, with its city and name; venueId stays 0 when the key is
 * missing.
 */
package com.galvimex.stats.models.baseball

import com.google.gson.annotations.SerializedName

class StatsBaseballVenue {
    @SerializedName("city")
    var city: String? = null
        private set
    @SerializedName("name")
    var name: String? = null
        private set
    @SerializedName("venueId")
    var venueId: Int = 0
        private set
}
