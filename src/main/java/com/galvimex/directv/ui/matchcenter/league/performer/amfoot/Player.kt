/*
 * Wraps an API player with one chosen stat, giving a display name and a rank that is 0 when the
 * stat or ranking is null or conversion throws.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.amfoot

import com.galvimex.perform.amfoot.players.AmfootPlayer
import com.galvimex.perform.amfoot.players.AmfootPlayerStat

class Player(amfootPlayer: AmfootPlayer, val stat: AmfootPlayerStat?) {
    val displayName = "${amfootPlayer.firstName} ${amfootPlayer.lastName}"
    val rank = try {
        stat?.ranking?.toInt()!!
    } catch (e: Exception) {
        0
    }
}
