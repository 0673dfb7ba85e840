/*
 * Holds the playEventId of a goal's play event; 0 when absent.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchGoalPlayEvent {

    @SerializedName("playEventId")  var playEventId: Int = 0
        private set
}
