/*
 * Gson fills the id, the name and the start and end dates; the dates stay raw strings and are not
 * parsed here.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

class TournamentCalendar {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("startDate")
    var startDate: String? = null

    @SerializedName("endDate")
    var endDate: String? = null

    @SerializedName("name")
    var name: String? = null
}
