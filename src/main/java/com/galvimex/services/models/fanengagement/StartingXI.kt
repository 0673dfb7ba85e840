/*
 * Wraps a StartingXIGame in the generic fan engagement entity and keeps the match read from the
 * JSON key "match".
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Match

class StartingXI(game: StartingXIGame
                 , @SerializedName("match") val match: Match) : FanEngagementEntity<StartingXILineup, Any, StartingXIGame>(game)
