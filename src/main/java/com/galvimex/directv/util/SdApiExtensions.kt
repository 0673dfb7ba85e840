package com.galvimex.directv.util

import com.galvimex.directv.api.DirectvApi
import com.galvimex.perform.soccer.MatchInfo

// The last sport that knows this competition wins; falls back to the competition's own name.
val MatchInfo.Competition?.displayName: String?
    get() {
        var sportName: String? = null
        // With no sports configured, the competition's own name is returned. A null receiver
        // returns null.
        val sports = DirectvApi.config.sports
        if (sports != null) {
            for (sport in sports) {
                val sportItem = sport.getSportItem(this?.id)
                if (sportItem != null) {
                    sportName = sportItem.name
                }
            }
        }
        return sportName ?: this?.name
    }
