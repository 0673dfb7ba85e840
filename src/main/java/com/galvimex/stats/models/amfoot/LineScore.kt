/*
 * Gson model pairing period and score integers, both 0 when the JSON omits them.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class LineScore {
    @SerializedName("period")
    val period:Int = 0

    @SerializedName("score")
    val score: Int = 0
}
