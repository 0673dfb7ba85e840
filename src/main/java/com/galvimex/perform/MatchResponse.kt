package com.galvimex.perform

import com.google.gson.annotations.SerializedName
import com.galvimex.perform.soccer.SoccerMatch

/**
 * A page of matches from the sports feed's match list.
 */
class MatchResponse {
    @SerializedName("match")
    var matches: List<SoccerMatch>? = null
        private set
}
