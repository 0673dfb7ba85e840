/*
 * Wraps the numeric play type id that play-by-play scoring checks compare against.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootPlayType {

    @SerializedName("playTypeId")
    val playTypeId: Int = 0
}
