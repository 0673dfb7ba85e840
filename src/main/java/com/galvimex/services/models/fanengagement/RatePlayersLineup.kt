/*
 * Extends Lineup with the given teamId and players, and adds a per-player vote results list that
 * may be null.
 */
package com.galvimex.services.models.fanengagement

import com.galvimex.services.models.Lineup
import com.galvimex.services.models.Player

class RatePlayersLineup(
        teamId: String = "",
        players: List<Player> = listOf(),
        val results: List<RatePlayerVoteResult>?
) : Lineup(
        teamId = teamId,
        players = players
)
