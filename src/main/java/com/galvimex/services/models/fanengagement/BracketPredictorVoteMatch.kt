/*
 * Gson-mapped voted bracket match with its id, a winner string, and full home and away Team
 * objects, all nullable.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Team

class BracketPredictorVoteMatch {

    @SerializedName("match_id")
    val matchId: String? = null

    @SerializedName("winner")
    val winner: String? = null

    @SerializedName("home_team")
    val homeTeam: Team? = null

    @SerializedName("away_team")
    val awayTeam: Team? = null
}
