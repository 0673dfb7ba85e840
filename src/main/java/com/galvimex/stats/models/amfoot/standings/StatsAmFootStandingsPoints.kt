/*
 * Point totals counted two ways, over all games and over conference games only. A team row holds
 * one for points scored and one for points allowed.
 */
package com.galvimex.stats.models.amfoot.standings

import com.google.gson.annotations.SerializedName

class StatsAmFootStandingsPoints {
    @SerializedName("conference")
    var conference: Int = 0
        private set
    @SerializedName("overall")
    var overall: Int = 0
        private set
}
