/*
 * Matches offered for voting, with optional vote shares keyed by match id.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Match

class FavoriteMatchesData(
    @SerializedName("matches")
    val matches: List<Match>,

    @SerializedName("results")
    val results: List<MatchIdVoteResult>?
)
