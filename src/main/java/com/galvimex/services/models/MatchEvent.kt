/*
 * Event at a given minute, filled by Gson, that nests full Team, Match and Player objects, so one
 * payload carries the whole context of the event.
 */
package com.galvimex.services.models

import com.google.gson.annotations.SerializedName

data class MatchEvent(
        @SerializedName("match_event_id")
        val id: String,
        @SerializedName("minute")
        val minute: Int,
        @SerializedName("team")
        val team: Team,
        @SerializedName("match")
        val match: Match,
        @SerializedName("player")
        val player: Player
)
