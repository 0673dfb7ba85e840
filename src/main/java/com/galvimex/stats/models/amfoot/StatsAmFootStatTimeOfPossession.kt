/*
 * Splits a time of possession into whole minutes and seconds, each zero when missing.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootStatTimeOfPossession {

    @SerializedName("minutes")
    val minutes: Int = 0
    @SerializedName("seconds")
    val seconds: Int = 0
}
