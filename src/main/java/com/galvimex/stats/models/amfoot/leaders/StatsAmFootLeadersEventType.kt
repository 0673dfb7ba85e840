/*
 * Holds the leader categories for one event type within a season.
 */
package com.galvimex.stats.models.amfoot.leaders

import com.google.gson.annotations.SerializedName

class StatsAmFootLeadersEventType {

    @SerializedName("leaderCategory")
    val leaderCategory: List<StatsAmFootLeaderCategory>? = null
}
