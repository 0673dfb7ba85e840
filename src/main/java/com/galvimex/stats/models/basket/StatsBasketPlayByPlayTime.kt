/*
 * Holds a play's clock; it is Serializable for the same reason, with seconds kept as text.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StatsBasketPlayByPlayTime : Serializable {

    @SerializedName("minutes")
    val minutes: Int = 0

    @SerializedName("seconds")
    val seconds: String? = null
}
