/*
 * Builds a match-details block from BasketMatchEntity, AmFootMatchEntity or BaseballMatchEntity: a
 * status string, a Scores breakdown, and period and time numbers. Each entity constructor maps the
 * entity's MatchStatusEntity to one of the companion's status strings and passes the entity to the
 * matching Scores constructor. Scores wraps the overall score and, where the entity has them,
 * quarter and overtime scores in MatchScore objects. No constructor here sets any field with a
 * private setter, so those fields change only when Gson fills them from JSON.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.amfoot.AmFootMatchEntity
import com.galvimex.domainmodels.baseball.BaseballMatchEntity
import com.galvimex.domainmodels.basket.BasketMatchEntity
import com.galvimex.domainmodels.soccer.MatchStatusEntity

class MatchDetails {

    @SerializedName("matchStatus")
    val matchStatus: String?

    @SerializedName("scores")
    val scores: Scores?

    @SerializedName("periodId")
    var periodId: Int = 0
        private set

    @SerializedName("matchTime")
    var matchTime: Int = 0
        private set

    /**
     * Gson uses a no-argument constructor when one exists, so fields absent from the JSON keep
     * these nulls and zeros.
     */
    constructor() {
        scores = null
        matchStatus = null
    }

    constructor(match: BasketMatchEntity) {
        scores = Scores(match)
        // PRE_MATCH becomes "Fixture", FINISHED "Played" and LIVE "Playing". Any other value falls
        // through to "Postponed".
        matchStatus = when (match.matchStatus) {
            MatchStatusEntity.PRE_MATCH -> STATUS_FIXTURE
            MatchStatusEntity.FINISHED -> STATUS_PLAYED
            MatchStatusEntity.LIVE -> STATUS_LIVE
            else -> STATUS_POSTPONED
        }
    }

    constructor(match: AmFootMatchEntity) {
        scores = Scores(match)
        // Same status mapping as the BasketMatchEntity constructor, kept separately for this
        // entity type.
        matchStatus = when (match.matchStatus) {
            MatchStatusEntity.PRE_MATCH -> STATUS_FIXTURE
            MatchStatusEntity.FINISHED -> STATUS_PLAYED
            MatchStatusEntity.LIVE -> STATUS_LIVE
            else -> STATUS_POSTPONED
        }
    }

    constructor(match: BaseballMatchEntity) {
        scores = Scores(match)
        matchStatus = when (match.matchStatus) {
            MatchStatusEntity.PRE_MATCH -> STATUS_FIXTURE
            MatchStatusEntity.FINISHED -> STATUS_PLAYED
            MatchStatusEntity.LIVE -> STATUS_LIVE
            else -> STATUS_POSTPONED
        }
    }

    /**
     * Which fields are filled depends on the source. The et, ht, penalty, innings, totalHits and
     * totalErrors fields are never set by a constructor here.
     */
    class Scores {
        @SerializedName("ft")
        val ft: MatchScore?

        @SerializedName("et")
        var et: MatchScore? = null
            private set

        @SerializedName("ht")
        var ht: MatchScore? = null
            private set

        @SerializedName("pen")
        var penalty: MatchScore? = null
            private set

        @SerializedName("total")
        val total: MatchScore?

        @SerializedName("q1")
        val q1: MatchScore?

        @SerializedName("q2")
        val q2: MatchScore?

        @SerializedName("q3")
        val q3: MatchScore?

        @SerializedName("q4")
        val q4: MatchScore?

        @SerializedName("ot")
        val ot: List<MatchScore>?

        @SerializedName("i1")
        var i1: MatchScore? = null
            private set

        @SerializedName("i2")
        var i2: MatchScore? = null
            private set

        @SerializedName("i3")
        var i3: MatchScore? = null
            private set

        @SerializedName("i4")
        var i4: MatchScore? = null
            private set

        @SerializedName("i5")
        var i5: MatchScore? = null
            private set

        @SerializedName("i6")
        var i6: MatchScore? = null
            private set

        @SerializedName("i7")
        var i7: MatchScore? = null
            private set

        @SerializedName("i8")
        var i8: MatchScore? = null
            private set

        @SerializedName("i9")
        var i9: MatchScore? = null
            private set

        @SerializedName("i10")
        var i10: MatchScore? = null
            private set

        @SerializedName("totalHits")
        var totalHits: MatchScore? = null
            private set

        @SerializedName("totalErrors")
        var totalErrors: MatchScore? = null
            private set


        constructor() {
            ft = null
            total = null
            q1 = null
            q2 = null
            q3 = null
            q4 = null
            ot = null
        }

        constructor(match: BasketMatchEntity) {
            // ft and total are two separate MatchScore objects built from the same score, so both
            // are null when score is null.
            ft = match.score?.let { MatchScore(it) }
            total = match.score?.let { MatchScore(it) }
            // A missing details object or quarter leaves that quarter null, not zero.
            q1 = match.details?.qt1?.let { MatchScore(it) }
            q2 = match.details?.qt2?.let { MatchScore(it) }
            q3 = match.details?.qt3?.let { MatchScore(it) }
            q4 = match.details?.qt4?.let { MatchScore(it) }
            // Keeps one MatchScore per otScores entry in the same order. A null otScores gives
            // null, and an empty one gives an empty list.
            ot = match.details?.otScores?.map { MatchScore(it) }
        }

        constructor(match: AmFootMatchEntity) {
            ft = match.score?.let { MatchScore(it) }
            total = match.score?.let { MatchScore(it) }
            // Same as the BasketMatchEntity constructor, but reads matchDetails instead of
            // details.
            q1 = match.matchDetails?.qt1?.let { MatchScore(it) }
            q2 = match.matchDetails?.qt2?.let { MatchScore(it) }
            q3 = match.matchDetails?.qt3?.let { MatchScore(it) }
            q4 = match.matchDetails?.qt4?.let { MatchScore(it) }
            ot = match.matchDetails?.otScores?.map { MatchScore(it) }
        }

        constructor(match: BaseballMatchEntity) {
            ft = match.score?.let { MatchScore(it) }
            total = match.score?.let { MatchScore(it) }
            // No quarter or overtime scores come from BaseballMatchEntity, and i1 to i10 stay null
            // as well.
            q1 = null
            q2 = null
            q3 = null
            q4 = null
            ot = null
        }
    }

    companion object {

        /**
         * Status strings the entity constructors write into matchStatus.
         */
        const val STATUS_FIXTURE = "Fixture"
        const val STATUS_PLAYED = "Played"
        const val STATUS_LIVE = "Playing"
        const val STATUS_POSTPONED = "Postponed"

        /**
         * Period codes are not consecutive: they jump from 5 to 10 and from 14 to 16.
         */
        const val PERIOD_FIRST_HALF = 1
        const val PERIOD_SECOND_HALF = 2
        const val PERIOD_EXTRA_TIME_FIRST_HALF = 3
        const val PERIOD_EXTRA_TIME_SECOND_HALF = 4
        const val PERIOD_PENALTY_SHOOTOUT = 5
        const val PERIOD_HALF_TIME = 10
        const val PERIOD_END_SECOND_HALF = 11
        const val PERIOD_EXTRA_TIME_HALF_TIME = 12
        const val PERIOD_END_EXTRA_TIME = 13
        const val PERIOD_FULL_TIME = 14
        const val PERIOD_PRE_MATCH = 16
    }
}
