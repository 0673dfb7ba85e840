/*
 * Goal match events offered for voting, with optional per-event vote shares keyed by event id.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.MatchEvent

data class FavoriteGoalsData(
    @SerializedName("match_events")
    val goals: List<MatchEvent>,

    @SerializedName("results")
    val results: List<MatchEventIdVoteResult>?
)
