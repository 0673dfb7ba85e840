/*
 * Maps a stat name to the string resource for its section heading, or 0 for any other name.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.amfoot

import com.galvimex.directv.R

class Title(statDetailType: String) {
    val textId =
        when (statDetailType) {
            "totalPassingYards" -> R.string.player_stat_amfoot_pass
            "totalRushingYards" -> R.string.player_stat_amfoot_rush
            "yardsPerReception" -> R.string.player_stat_amfoot_receive
            else -> 0
        }
}
