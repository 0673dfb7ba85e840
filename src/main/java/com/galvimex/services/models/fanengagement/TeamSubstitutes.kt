/*
 * Groups one team's substitutions under its team_id. T fixes the player subtype for every
 * Substitution in the list, and accuracy is null when the JSON does not supply it.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Player

data class TeamSubstitutes<T: Player>(@SerializedName("team_id") val teamId: String
                                   , @SerializedName("substitutions") val substitutions: List<Substitution<T>>
                                   , @SerializedName("accuracy") val accuracy: Double? = null)
