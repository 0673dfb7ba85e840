/*
 * Vote result that carries the full Team object rather than only its id, plus the inherited
 * percentage.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Team

class TeamVoteResult(@SerializedName("team") val team: Team,
                     percentage: Double) : VoteResults(percentage)
