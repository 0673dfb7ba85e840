/*
 * Lineup read from the JSON keys formation, players and team. Unlike RatePlayersLineup, it does
 * not extend Lineup, and none of its fields is nullable or has a default.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Formation
import com.galvimex.services.models.Player
import com.galvimex.services.models.Team

class StartingXILineup(@SerializedName("formation") val formation: Formation,
                       @SerializedName("players") val players: List<Player>,
                       @SerializedName("team") val team: Team)
