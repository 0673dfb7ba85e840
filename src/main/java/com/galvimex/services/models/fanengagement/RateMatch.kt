/*
 * Binds a match rating game, whose votes are Int values, to the rated match.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Match

class RateMatch(
        game: RateMatchGame,
        @SerializedName("match")
        val match: Match
) : FanEngagementEntity<Int, Any, RateMatchGame>(game)
