/*
 * Identifies a venue by numeric id with its name and city, both null when absent.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootVenue {

    @SerializedName("venueId")
    val venueId: Int = 0
    @SerializedName("name")
    val name: String? = null
    @SerializedName("city")
    val city: String? = null
}
