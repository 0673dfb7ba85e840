/*
 * Describes one past meeting between two teams as read from JSON. The private setters keep every
 * field read-only outside the class, so values come only from deserialization. Scores are kept as
 * strings, and all fields stay null when the JSON omits them.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class PreviousMatch {
    @SerializedName("contestants")
    var contentstants: Contenstants? = null
        private set

    @SerializedName("date")
    var date: String? = null
        private set

    /**
     * Holds the home and away ids, names and scores of that meeting.
     */
    class Contenstants {
        @SerializedName("awayContestantId")
        var awayContestantId: String? = null
            private set

        @SerializedName("awayContestantName")
        var awayContestantName: String? = null
            private set

        @SerializedName("awayScore")
        var awayScore: String? = null
            private set

        @SerializedName("homeContestantId")
        var homeContestantId: String? = null
            private set

        @SerializedName("homeContestantName")
        var homeContestantName: String? = null
            private set

        @SerializedName("homeScore")
        var homeScore: String? = null
            private set
    }
}
