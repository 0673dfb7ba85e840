/*
 * Maps a player's role code to a localized position label, and roles other than the four known
 * codes are returned unchanged.
 */
package com.galvimex.services.commons.extentions

import android.content.Context
import com.galvimex.services.commons.R
import com.galvimex.services.models.Player

fun Player.localizedPosition(context: Context) = when (role) {
    "forward" -> context.getString(R.string.netco_player_position_striker)
    "goalkeeper" -> context.getString(R.string.netco_player_position_goalkeeper)
    "defender" -> context.getString(R.string.netco_player_position_defender)
    "midfielder" -> context.getString(R.string.netco_player_position_midfielder)
    else -> role
}
