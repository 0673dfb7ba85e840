/*
 * Header row of the standings model; its id is always fixed.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.basketball

class BasketStandingsHeaderUi : BasketStandingsUi("BasketStandingsHeaderUi")
