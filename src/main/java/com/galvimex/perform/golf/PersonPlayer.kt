/*
 * Read-only golfer record: every setter is private, so the fields are set only by deserialisation
 * or from inside this class.
 */
package com.galvimex.perform.golf

import com.google.gson.annotations.SerializedName

/**
 * A golfer on a leaderboard: overall position and score, plus strokes per round (null when the
 * round is not played yet).
 */
class PersonPlayer {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("firstName")
    var firstName: String? = null
        private set

    @SerializedName("lastName")
    var lastName: String? = null
        private set

    @SerializedName("matchName")
    var matchName: String? = null
        private set

    /**
     * Unlike the other fields, nationality starts as an empty string, so it stays non-null when
     * the key is missing.
     */
    @SerializedName("nationality")
    var nationality: String = ""
        private set

    /**
     * Position, score and the round strokes are nullable Int, so a missing value reads as null
     * rather than zero.
     */
    @SerializedName("position")
    var position: Int? = null
        private set

    @SerializedName("score")
    var score: Int? = null
        private set

    @SerializedName("strokesRound1")
    var strokesRound1: Int? = null
        private set

    @SerializedName("strokesRound2")
    var strokesRound2: Int? = null
        private set

    @SerializedName("strokesRound3")
    var strokesRound3: Int? = null
        private set

    @SerializedName("strokesRound4")
    var strokesRound4: Int? = null
        private set
}
