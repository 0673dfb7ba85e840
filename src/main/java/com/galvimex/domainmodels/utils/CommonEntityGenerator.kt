/*
 * Each call returns a new instance, but instances from separate calls are equal, because data
 * classes compare by value.
 */
package com.galvimex.domainmodels.utils

import com.galvimex.domainmodels.common.CommonCompetitionEntity
import com.galvimex.domainmodels.common.ScoreEntity

/**
 * Fixed sample entities shared by the sport generators.
 */
object CommonEntityGenerator {
    fun createScore(): ScoreEntity {
        // Home 21 and away 14, so the sample score is a home win.
        return ScoreEntity(
            21,
            14
        )
    }

    fun createCompetition(): CommonCompetitionEntity {
        return CommonCompetitionEntity(
            "competitionId",
            "Competition name",
            "Cmp"
        )
    }
}
