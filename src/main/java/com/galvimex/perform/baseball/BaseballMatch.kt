/*
 * Fits parsed baseball match stats to the AbstractMatch shape by lifting matchInfo and liveData
 * out of the nested MatchStats. Timeline is always null.
 */
package com.galvimex.perform.baseball

import com.galvimex.directv.database.AlertMatchEventProvider
import com.galvimex.directv.util.calendar.CalendarEventProvider
import com.galvimex.perform.AbstractMatch
import com.galvimex.perform.soccer.LiveData
import com.galvimex.perform.soccer.MatchInfo

class BaseballMatch internal constructor(matchStats: BaseballMatchStats?) : AbstractMatch(), CalendarEventProvider, AlertMatchEventProvider {
    override val liveData: LiveData?
    override val matchInfo: MatchInfo?
    override val timeline: Any? = null

    init {
        // Both stay null when matchStats is null.
        matchInfo = matchStats?.matchStats?.matchInfo
        liveData = matchStats?.matchStats?.liveData
    }
}
