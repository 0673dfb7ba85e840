/*
 * Models one contestant's row in a standings table as read by Gson: rank, points, match and goal
 * counts, and identity. Its setters are private, so values come only from deserialization.
 * Equality and hashing use contestantId alone, so two rows for the same contestant are equal even
 * when their figures differ.
 */
package com.galvimex.perform.soccer.standing

import com.google.gson.annotations.SerializedName

class Standing {
    @SerializedName("goalsFor")
    var goalsFor: Int = 0
        private set
    @SerializedName("goalsAgainst")
    var goalsAgainst: Int = 0
        private set
    @SerializedName("contestantName")
    var contestantName: String? = null
        private set
    /**
     * Kept as raw text read from the lowercase "goaldifference" key, not computed from goalsFor
     * and goalsAgainst.
     */
    @SerializedName("goaldifference")
    var goaldifference: String? = null
        private set
    @SerializedName("rank")
    var rank: Int = 0
        private set
    @SerializedName("points")
    var points: Int = 0
        private set
    @SerializedName("matchesPlayed")
    var matchesPlayed: Int = 0
        private set
    @SerializedName("matchesWon")
    var matchesWon: Int = 0
        private set
    @SerializedName("matchesDrawn")
    var matchesDrawn: Int = 0
        private set
    @SerializedName("matchesLost")
    var matchesLost: Int = 0
        private set
    @SerializedName("contestantId")
    var contestantId: String? = null
        private set
    @SerializedName("contestantShortName")
    var contestantShortName: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other is Standing && contestantId == other.contestantId
    }

    override fun hashCode(): Int {
        // Every row with a null contestantId hashes to 0, and such rows also equal one another.
        return contestantId?.hashCode() ?: 0
    }
}
