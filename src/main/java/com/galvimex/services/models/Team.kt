/*
 * Describes a team that Gson parses from JSON, carrying its lineup as a list of Player records.
 */
package com.galvimex.services.models

import com.google.gson.annotations.SerializedName

data class Team(
    @SerializedName("team_id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("trigram") val trigram: String,
    @SerializedName("lineup") val lineup: List<Player>,
    @SerializedName("flag") val flag: String
)
