/*
 * Season level whose eventType list entries each carry their own matches.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchesSeason {

    @SerializedName("eventType") var eventType: List<StatsSoccerMatchesEventType>? = null
        private set
}
