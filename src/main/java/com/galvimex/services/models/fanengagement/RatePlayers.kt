/*
 * Binds a player rating game with Boolean votes to a match, using the generic game type directly.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Match

class RatePlayers(
        game: FanEngagementGame<Boolean, Any>,
        @SerializedName("match")
        val match: Match
) : FanEngagementEntity<Boolean, Any, FanEngagementGame<Boolean, Any>>(game)
