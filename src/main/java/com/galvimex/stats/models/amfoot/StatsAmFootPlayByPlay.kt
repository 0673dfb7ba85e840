/*
 * Holds one play from a play-by-play feed, filled by Gson from the JSON keys named in each
 * annotation, and classifies the play by comparing each team's score before and after it. Keys
 * missing from the JSON leave the defaults of zero or null.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootPlayByPlay {

    @SerializedName("playId")
    val playId: Int = 0
    @SerializedName("period")
    val period: Int = 0
    @SerializedName("time")
    val time: String? = null
    @SerializedName("playText")
    val playText: String? = null
    @SerializedName("playType")
    val playType: StatsAmFootPlayType? = null
    @SerializedName("driveId")
    val driveId: Int = 0
    @SerializedName("homeScoreAfter")
    val homeScoreAfter: Int = 0
    @SerializedName("homeScoreBefore")
    val homeScoreBefore: Int = 0
    @SerializedName("awayScoreAfter")
    val awayScoreAfter: Int = 0
    @SerializedName("awayScoreBefore")
    val awayScoreBefore: Int = 0
    @SerializedName("down")
    val down: String? = null
    @SerializedName("distance")
    val distance: String? = null
    @SerializedName("yardLine")
    val yardLine: String? = null

    /**
     * True when either team gained exactly 6 points on this play, e.g. home 14 before and 20 after
     * gives 6 and so true.
     */
    val isTouchDown get() = homeScoreAfter - homeScoreBefore == 6 || awayScoreAfter - awayScoreBefore == 6
    val isExtraPoint get() = homeScoreAfter - homeScoreBefore == 1 || awayScoreAfter - awayScoreBefore == 1
    val isFieldGoal get() = homeScoreAfter - homeScoreBefore == 3 || awayScoreAfter - awayScoreBefore == 3
    val scoreChanged get() = homeScoreBefore != homeScoreAfter || awayScoreBefore != awayScoreAfter
    /**
     * Needs both a score change and a play type id equal to the constant; a null play type makes
     * the comparison false.
     */
    val isSafety get() = scoreChanged && playType?.playTypeId == PLAY_TYPE_SAFETY
    val is2ptConversion get() = scoreChanged && playType?.playTypeId == PLAY_TYPE_TWO_POINT_CONVERTION

    companion object {
        private const val PLAY_TYPE_SAFETY = 20
        private const val PLAY_TYPE_TWO_POINT_CONVERTION = 52
    }
}
