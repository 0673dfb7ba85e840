/*
 * Holds one bracket prediction for a game, with rounds empty by default and the winning team id
 * null until set.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

data class BracketPredict(
    @SerializedName("game_id") val gameId: String,
    @SerializedName("rounds") var rounds: List<BracketPredictRound> = listOf(),
    @SerializedName("winner_team_id") var winnerTeamId: String? = null
)
