/*
 * Sealed base for standings rows, where every subclass must pass a string id.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.basketball

sealed class BasketStandingsUi(val id: String) {

}
