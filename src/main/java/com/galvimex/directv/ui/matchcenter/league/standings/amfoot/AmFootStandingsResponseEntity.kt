/*
 * Pairs the conference and division standings lists mapped from one stats response, before they
 * are wrapped for display.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.amfoot

import com.galvimex.domainmodels.amfoot.standings.AmFootConferenceEntity
import com.galvimex.domainmodels.amfoot.standings.AmFootDivisionEntity

class AmFootStandingsResponseEntity(
        val conference: List<AmFootConferenceEntity>,
        val divisions: List<AmFootDivisionEntity>
)
