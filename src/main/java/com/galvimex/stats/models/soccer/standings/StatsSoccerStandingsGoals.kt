/*
 * Gson model for a goals count, keeping only the overall total.
 */
package com.galvimex.stats.models.soccer.standings

import com.google.gson.annotations.SerializedName

class StatsSoccerStandingsGoals {
    @SerializedName("overall")
    val overall: Int = 0
}
