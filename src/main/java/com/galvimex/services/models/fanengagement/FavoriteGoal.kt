/*
 * Favorite-goal entity pairing a game whose vote and winner are MatchEventVoteResult with a Round.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Round

class FavoriteGoal(game : FanEngagementGame<MatchEventVoteResult, MatchEventVoteResult>,
                   @SerializedName("round")
                   val round : Round) : FanEngagementEntity<MatchEventVoteResult, MatchEventVoteResult, FanEngagementGame<MatchEventVoteResult, MatchEventVoteResult>>(game)
