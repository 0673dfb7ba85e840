/*
 * Holds an all-time-XI lineup as a formation plus the list of players in it, both read from JSON.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Formation
import com.galvimex.services.models.Player

class AllTimeXILineup(
    @SerializedName("formation") val formation: Formation,
    @SerializedName("players") val players: List<Player>
)
