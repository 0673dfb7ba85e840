/*
 * Pairs an AllTimeXIGame, passed to the FanEngagementEntity base, with a Competition read from
 * JSON.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Competition

class AllTimeXI(
    game: AllTimeXIGame,
    @SerializedName("competition") val competition: Competition
) : FanEngagementEntity<AllTimeXILineup, Any, AllTimeXIGame>(game)
