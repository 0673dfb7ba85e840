/*
 * Gson-mapped bracket round carrying either matches or groups.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class BracketPredictorRound {

    @SerializedName("round_id")
    val roundId: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("matches")
    val matches: List<BracketPredictorMatch>? = null

    @SerializedName("groups")
    val groups: List<BracketPredictorGroup>? = null

    /**
     * True if groups was present, even when empty.
     */
    fun isGroups(): Boolean = groups != null

    /**
     * A single match means this is the final; null matches yields false.
     */
    fun isFinal(): Boolean = matches?.size == 1
}
