/*
 * Lineup extended with optional per-player vote shares read from "results".
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Lineup

class ManOfTheMatchLineup : Lineup() {

    @SerializedName("results")
    val results: List<PlayerIdVoteResult>? = null
}
