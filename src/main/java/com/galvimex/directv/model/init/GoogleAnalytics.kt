/*
 * Gson model holding the Android tracker ids listed under the android key.
 */
package com.galvimex.directv.model.init

import com.google.gson.annotations.SerializedName

data class GoogleAnalytics(
        @SerializedName("android") val androidTrackers: List<TrackerId>
)
