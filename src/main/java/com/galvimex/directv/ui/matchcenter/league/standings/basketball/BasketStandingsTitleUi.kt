/*
 * Title row whose id is its title, or empty when the title is null.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.basketball

class BasketStandingsTitleUi(title: String?) : BasketStandingsUi(title ?: "")
