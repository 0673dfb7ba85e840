/*
 * Holds a game's status code and clock; seconds is text and needs parsing before any arithmetic.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketEventStatus {

    @SerializedName("eventStatusId")
    val eventStatusId: Int = 0

    @SerializedName("minutes")
    val minutes: Int = 0

    @SerializedName("period")
    val period: Int = 0

    @SerializedName("seconds")
    val seconds: String? = null

    // Known values of eventStatusId
    companion object {
        /**
         * No constant names 3 or any other code, so a when over eventStatusId needs an else
         * branch.
         */
        const val PRE_MATCH = 1
        const val IN_PROGRESS = 2
        const val FINAL = 4
    }
}
