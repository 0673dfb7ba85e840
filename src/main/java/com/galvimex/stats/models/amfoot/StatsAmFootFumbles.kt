/*
 * Gson model of fumble counts: the total number and how many were lost.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootFumbles {
    @SerializedName("lost")
    val lost: Int = 0

    @SerializedName("number")
    val number: Int = 0
}
