/*
 * Holds one list of matches within a season; it stays null when missing.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchesEventType {

    @SerializedName("matches") var matches: List<StatsSoccerMatchItem>? = null
        private set
}
