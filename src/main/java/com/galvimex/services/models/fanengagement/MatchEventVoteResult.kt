/*
 * Vote share for a full MatchEvent, with the percentage passed to VoteResults.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.MatchEvent

class MatchEventVoteResult(
    @SerializedName("match_event")
    val event: MatchEvent,
    percentage: Double
) : VoteResults(percentage)
