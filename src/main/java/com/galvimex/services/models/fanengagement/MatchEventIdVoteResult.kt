/*
 * Vote share for one match event given by id, with the percentage passed to VoteResults.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class MatchEventIdVoteResult(
    @SerializedName("match_event_id")
    val matchEventId: String,
    percentage: Double
) : VoteResults(percentage)
