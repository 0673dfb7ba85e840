/*
 * A named group in a bracket round, counted as predicted only when exactly two team ids are
 * present; a null list gives false.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

data class BracketPredictGroup(
    val name: String?,
    @SerializedName("team_ids") val teamIds: List<String>? = null
) {
    fun isPredicted(): Boolean {
        return teamIds?.size == 2
    }
}
