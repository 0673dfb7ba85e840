/*
 * Venue of a match from StatsSoccerMatchItem.venue; venueId and seats default to 0, name and city
 * to null.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerVenue {

    @SerializedName("venueId") var venueId: Int = 0
        private set
    @SerializedName("name") var name: String? = null
        private set
    @SerializedName("city") var city: String? = null
        private set
    @SerializedName("seats") var seats: Int = 0
        private set
}
