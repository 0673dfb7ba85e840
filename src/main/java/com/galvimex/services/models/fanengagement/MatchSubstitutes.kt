/*
 * Holds one match's substitutes, split into the home_team and away_team JSON keys by Gson.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

data class MatchSubstitutes(
    @SerializedName("home_team")
    val homeTeamSubstitutes: TeamSubstitutes<SubstitutePlayer>,
    @SerializedName("away_team")
    val awayTeamSubstitutes: TeamSubstitutes<SubstitutePlayer>
)
