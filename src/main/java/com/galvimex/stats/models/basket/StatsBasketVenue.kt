/*
 * Gson target for a venue; Gson fills the fields by reflection, and missing keys leave city and
 * name null and venueId 0.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketVenue {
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
