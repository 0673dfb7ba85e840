/*
 * Gson-mapped video counts that start at zero and stay zero when the JSON omits a key.
 */
package com.galvimex.directv.model.video

import com.google.gson.annotations.SerializedName

class VideoStatistics {
    @SerializedName("FullReplay")
    val fullReplay: Int = 0
    @SerializedName("LiveScheduledCount")
    val liveScheduledCount: Int = 0
    @SerializedName("LiveCount")
    val liveCount: Int = 0
}
