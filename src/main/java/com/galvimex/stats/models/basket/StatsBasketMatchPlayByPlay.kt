/*
 * Holds one play-by-play entry; it implements Serializable, so its nested playEvent and time types
 * must stay Serializable or Java serialization fails.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StatsBasketMatchPlayByPlay : Serializable {
    @SerializedName("homeScore")
    val homeScore: Int = 0

    /**
     * Nullable, unlike the other numbers, so a missing or null onCourtId can be told apart from 0.
     */
    @SerializedName("onCourtId")
    val onCourtId: Int? = null

    @SerializedName("period")
    val period: Int = 0

    @SerializedName("playEvent")
    val playEvent: StatsBasketPlayByPlayEvent? = null

    @SerializedName("playId")
    val playId: String? = null

    @SerializedName("playText")
    val playText: String? = null

    @SerializedName("pointsScored")
    val pointsScored: Int = 0

    @SerializedName("teamId")
    val teamId: Int = 0

    @SerializedName("time")
    val time: StatsBasketPlayByPlayTime? = null

    @SerializedName("visitorScore")
    val visitorScore: Int = 0
}
