/*
 * One play-by-play timeline entry whose colon-separated time text yields minute and second values,
 * which alone decide its sort order.
 */
package com.galvimex.perform.basketball

import com.google.gson.annotations.SerializedName
import com.galvimex.directv.ui.matchcenter.match.timeline.TimelineMessage

data class BasketballMessage(
    @SerializedName("id")
    override var id: String,
    @SerializedName("homeScore")
    var homeScore: Int? = null,
    @SerializedName("awayScore")
    var awayScore: Int? = null,
    @SerializedName("contestantId")
    var contestantId: String? = null,
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("lastModified")
    var lastModified: String? = null,
    @SerializedName("time")
    var time: String? = null): Comparable<BasketballMessage>, TimelineMessage {

    companion object {
        private const val delimiter = ":"

        /**
         * Sorts in descending order, minutes by subtraction and then seconds, e.g. 12:30 against
         * 10:05 gives 10 - 12 = -2, so 12:30 comes first.
         */
        private val comparator = Comparator<BasketballMessage> { left, right ->
            when {
                right.min != left.min -> right.min - left.min
                right.sec > left.sec -> 1
                right.sec < left.sec -> -1
                else -> 0
            }
        }
    }

    /**
     * These are not constructor properties, so data class equals and hashCode ignore them.
     */
    var min: Int = 0

    var sec: Float = 0F

    var scoreChanged = false

    var period: Int? = null

    /**
     * Runs after the constructor properties are set; a null, missing or non-numeric part becomes
     * 0, e.g. "7:05.5" gives 7 and 5.5.
     */
    init {
        val split = time?.split(delimiter)
        min = split?.getOrNull(0)?.toIntOrNull() ?: 0
        sec = split?.getOrNull(1)?.toFloatOrNull() ?: 0F
    }

    override fun compareTo(other: BasketballMessage) = comparator.compare(this, other)
}
