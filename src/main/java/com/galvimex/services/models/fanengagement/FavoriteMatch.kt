/*
 * Favorite-match entity pairing a game whose vote and winner are MatchVoteResult with a Round.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Round

class FavoriteMatch(
    game: FanEngagementGame<MatchVoteResult, MatchVoteResult>,
    @SerializedName("round")
    val round: Round
) : FanEngagementEntity<MatchVoteResult, MatchVoteResult, FanEngagementGame<MatchVoteResult, MatchVoteResult>>(game)
