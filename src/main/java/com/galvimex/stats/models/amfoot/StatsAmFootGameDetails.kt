/*
 * Gson model holding a match's attendance as a nullable string.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootGameDetails {
    @SerializedName("attendance")
    val attendance: String? = null
}
