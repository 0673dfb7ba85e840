/*
 * Pairs American football match info and live data with a timeline of periods, built either by
 * Gson or from an AmFootMatchEntity.
 */
package com.galvimex.perform.amfoot

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.amfoot.AmFootMatchEntity
import com.galvimex.perform.AbstractMatch
import com.galvimex.perform.soccer.LiveData
import com.galvimex.perform.soccer.MatchInfo

data class AmFootMatch(
    @SerializedName("matchInfo") override var matchInfo: MatchInfo? = null,
    @SerializedName("liveData") override val liveData: LiveData? = null,
    @SerializedName("period") override val timeline: List<AmFootPeriod>? = null
) : AbstractMatch() {
    constructor(match: AmFootMatchEntity, teamLogos: String?) : this(MatchInfo(match, teamLogos), LiveData(match), buildPeriods(match, teamLogos))

    companion object {
        // Creates one AmFootPeriod per distinct drive periodId, in order of first appearance; the
        // result is null when the match has no details or drives.
        private fun buildPeriods(match: AmFootMatchEntity, teamLogos: String?) = match.matchDetails?.drives?.map {
            it.periodId
        }?.distinct()?.map {
            AmFootPeriod(it, match.matchDetails?.drives, teamLogos)
        }
    }
}
