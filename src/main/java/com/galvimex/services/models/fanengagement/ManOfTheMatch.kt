/*
 * Man-of-the-match entity pairing a game whose vote and winner are PlayerVoteResult with the Match
 * it concerns.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Match

class ManOfTheMatch(game: FanEngagementGame<PlayerVoteResult, PlayerVoteResult>,
                    @SerializedName("match")
                    val match : Match) : FanEngagementEntity<PlayerVoteResult, PlayerVoteResult, FanEngagementGame<PlayerVoteResult, PlayerVoteResult>>(game)
