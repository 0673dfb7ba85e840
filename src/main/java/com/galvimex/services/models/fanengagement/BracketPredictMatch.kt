/*
 * A bracket match whose mutable winner marks it as predicted once non-null, with no check against
 * the home or away team id.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class BracketPredictMatch(
    @SerializedName("match_id") val matchId: String?,
    @SerializedName("winner") var winner: String? = null,
    @SerializedName("home_team_id") val homeTeamId: String? = null,
    @SerializedName("away_team_id") val awayTeamId: String? = null
) {
    fun isPredicted(): Boolean {
        return winner != null
    }
}
