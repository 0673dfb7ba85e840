/*
 * Pairs a standings result's conference list with its division list, both fixed at construction.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.basketball

import com.galvimex.domainmodels.basket.standings.BasketConferenceEntity
import com.galvimex.domainmodels.basket.standings.BasketDivisionEntity

class BasketStandingsResponseEntity(
    val conference: List<BasketConferenceEntity>,
    val divisions: List<BasketDivisionEntity>
)
