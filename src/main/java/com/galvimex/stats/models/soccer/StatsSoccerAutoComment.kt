/*
 * Gson target for one commentary entry with headline, text, period, clock and sequence number; the
 * setters are private, so values come only from deserialization or from inside the class.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerAutoComment {

    @SerializedName("headline") var headline: String? = null
        private set
    @SerializedName("period") var period: Int = 0
        private set
    @SerializedName("text") var text: String? = null
        private set
    @SerializedName("time") var time: StatsSoccerTime? = null
        private set
    /**
     * sequenceNumber stays 0 when the key is absent, so a real 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("sequenceNumber") var sequenceNumber: Int = 0
        private set
}
