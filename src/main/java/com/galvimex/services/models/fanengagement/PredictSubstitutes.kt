/*
 * Ties a substitutes-prediction game, whose votes are MatchSubstitutes, to the match it is about.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Match

class PredictSubstitutes(
    game: PredictSubstitutesGame,
    @SerializedName("match")
    val match: Match
) : FanEngagementEntity<MatchSubstitutes, Any, PredictSubstitutesGame>(game) {

    companion object {
        /**
         * Per-team substitution count, fixed at three.
         */
        const val MAX_SUBSTITUTIONS_PER_TEAM = 3
    }
}
