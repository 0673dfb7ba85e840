/*
 * Vote result keyed by a team id string, with the percentage held by VoteResults.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class TeamIdVoteResult(@SerializedName("team_id") val teamId: String,
                       percentage: Double) : VoteResults(percentage)
