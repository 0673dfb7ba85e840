package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Lineup

/**
 * The ids are a Set, so duplicates collapse, and it stays empty when "starting" is missing.
 */
class PredictSubstitutesLineup : Lineup() {
    /**
     * Stored as ids instead of players, because during one of workflow stages
     * there in no players at all in answer until it is played out
     */
    @SerializedName("starting")
    val startingPlayersIds: Set<String> = emptySet()
}
