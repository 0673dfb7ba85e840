/*
 * Start date and time delivered as separate numeric parts plus a full text form and a dateType
 * label. Gson fills them, and missing numbers read as 0.
 */
package com.galvimex.stats.models.common

import com.google.gson.annotations.SerializedName

class StatsStartDate {
    @SerializedName("date")
    var date: Int = 0
        private set

    @SerializedName("dateType")
    var dateType: String? = null
        private set

    @SerializedName("full")
    var full: String? = null
        private set

    @SerializedName("hour")
    var hour: Int = 0
        private set

    @SerializedName("minute")
    var minute: Int = 0
        private set

    /**
     * month is the raw number from JSON, with no zero-based conversion applied here.
     */
    @SerializedName("month")
    var month: Int = 0
        private set

    @SerializedName("year")
    var year: Int = 0
        private set

    companion object {
        const val TYPE_UTC = "UTC"
    }
}
