/*
 * Groups the conferences under one event type. A season holds a list of these, so standings may
 * come split across several.
 */
package com.galvimex.stats.models.amfoot.standings

import com.google.gson.annotations.SerializedName

class StatsAmFootStandingsEventType {
    @SerializedName("conferences")
    var conferences: List<StatsAmFootConference>? = null
        private set
}
