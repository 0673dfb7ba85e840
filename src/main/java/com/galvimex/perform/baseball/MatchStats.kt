/*
 * Gson shape for a baseball match's "matchInfo" and "liveData", reusing the soccer model types.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName
import com.galvimex.perform.soccer.LiveData
import com.galvimex.perform.soccer.MatchInfo

data class MatchStats(
    @SerializedName("matchInfo") val matchInfo: MatchInfo,
    @SerializedName("liveData") val liveData: LiveData
)
