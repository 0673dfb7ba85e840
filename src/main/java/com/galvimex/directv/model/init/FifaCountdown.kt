/*
 * Gson model for a countdown: a show flag and a timestamp kept as a string, both nullable.
 */
package com.galvimex.directv.model.init

import com.google.gson.annotations.SerializedName

data class FifaCountdown(
        @SerializedName("to_show") val toShow: Boolean?,
        @SerializedName("timestamp") val estimateTimestamp: String?
)
