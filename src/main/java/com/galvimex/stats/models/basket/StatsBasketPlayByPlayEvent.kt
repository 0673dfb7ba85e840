/*
 * Holds a play's event code; it is Serializable so a play-by-play entry containing it can be
 * serialized.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StatsBasketPlayByPlayEvent : Serializable {
    @SerializedName("playEventId")
    val playEventId: Int = 0
}
