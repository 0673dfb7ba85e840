/*
 * Holds attendance and capacity as text, so computing a fill rate, e.g. 18000 of 20000 = 90%,
 * needs parsing first.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketGameDetails {
    @SerializedName("attendance")
    val attendance: String? = null

    @SerializedName("capacity")
    val capacity: String? = null

    @SerializedName("leadChanges")
    val leadChanges: Int = 0

    @SerializedName("timesTied")
    val timesTied: Int = 0
}
