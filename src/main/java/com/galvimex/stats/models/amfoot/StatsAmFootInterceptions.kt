/*
 * Gson model holding one interception count, 0 when absent.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootInterceptions {
    @SerializedName("number")
    val number: Int = 0
}
