/*
 * Favorite-team entity pairing a game whose vote and winner are TeamVoteResult with a Round.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Round

class FavoriteTeam(game : FanEngagementGame<TeamVoteResult, TeamVoteResult>,
                   @SerializedName("round")
                   val round : Round) : FanEngagementEntity<TeamVoteResult, TeamVoteResult, FanEngagementGame<TeamVoteResult, TeamVoteResult>>(game)
