/*
 * Teams offered for voting, with optional per-team vote shares keyed by team id.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Team

class FavoriteTeamData(@SerializedName("teams")
                       val teams : List<Team>,
                       @SerializedName("results")
                       val results : List<TeamIdVoteResult>?)
