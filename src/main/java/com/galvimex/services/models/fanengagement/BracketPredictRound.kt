/*
 * A bracket round holds groups or matches and is judged predicted when every entry in it is.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

data class BracketPredictRound(
    @SerializedName("round_id") val roundId: String?,
    @SerializedName("groups") var groups: List<BracketPredictGroup>? = null,
    @SerializedName("matches") var matches: List<BracketPredictMatch>? = null
) {
    fun isGroups(): Boolean {
        return groups != null
    }

    fun isPredicted(): Boolean {
        // A non-null groups list takes precedence over matches; an empty list counts as predicted,
        // a null one does not.
        return if (isGroups()) {
            groups?.all { it.isPredicted() } ?: false
        } else {
            matches?.all { it.isPredicted() } ?: false
        }
    }

    /**
     * Exactly one match marks the final.
     */
    fun isFinal(): Boolean {
        return matches?.size == 1
    }
}
