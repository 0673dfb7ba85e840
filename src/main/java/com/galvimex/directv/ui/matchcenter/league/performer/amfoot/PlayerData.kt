/*
 * Pairs one category's stat name with its ranked players.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.amfoot

class PlayerData(val statDetailType: String, val players: List<Player>)
