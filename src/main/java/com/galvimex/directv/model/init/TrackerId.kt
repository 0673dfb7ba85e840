/*
 * Gson model pairing a tracker name with its tracking id.
 */
package com.galvimex.directv.model.init

import com.google.gson.annotations.SerializedName

data class TrackerId(
        @SerializedName("name") val name: String,
        @SerializedName("tracking_id") val trackingId: String
)
