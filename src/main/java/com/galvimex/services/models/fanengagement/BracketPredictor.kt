/*
 * Pairs a BracketPredictorGame, passed to a FanEngagementEntity base typed with
 * BracketPredictorTeamVote twice, with a Competition read from JSON.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Competition

class BracketPredictor(
    game: BracketPredictorGame,
    @SerializedName("competition") val competition: Competition
) : FanEngagementEntity<
        BracketPredictorTeamVote,
        BracketPredictorTeamVote,
        BracketPredictorGame
        >(game)
