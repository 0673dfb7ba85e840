/*
 * Gson holder with private setters; each field is set only from the ranking JSON.
 */
package com.galvimex.perform.golf

import com.google.gson.annotations.SerializedName

/**
 * A golfer's place in a money or points ranking; currency is an ISO 4217 code.
 */
class Ranking {
    @SerializedName("position")
    var position: Int? = null
        private set

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("matchName")
    var matchName: String? = null
        private set

    @SerializedName("nationality")
    var nationality: String? = null
        private set

    /**
     * events is a nullable Int, null when the key is absent.
     */
    @SerializedName("events")
    var events: Int? = null
        private set

    /**
     * With the key missing, currency stays USD and moneyEarned 0.0.
     */
    @SerializedName("currency")
    var currency: String = "USD"
        private set

    @SerializedName("moneyEarned")
    var moneyEarned: Double = 0.0
        private set
}
