/*
 * Wraps the mapped divisions that the fragment passes into BaseballStandingResponse.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.baseball

import com.galvimex.domainmodels.baseball.standings.BaseballDivisionEntity

class BaseballStandingsResponseEntity(
    val divisions: List<BaseballDivisionEntity>
)
