/*
 * Team row that carries a rank; a null name gives an empty id.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.basketball

class BasketStandingsTeamUi(val rank: Int, val name: String?) : BasketStandingsUi(name ?: "")
