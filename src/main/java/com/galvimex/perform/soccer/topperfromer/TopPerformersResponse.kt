package com.galvimex.perform.soccer.topperfromer

import com.google.gson.annotations.SerializedName

/**
 * Player rankings of a season, one ranking per statistic (Goals, Assists, YellowCards, RedCards,
 * TotalGames...).
 */
class TopPerformersResponse {
    @SerializedName("player")
    var players: Players? = null
        private set

    class Players {
        @SerializedName("ranking")
        var rankings: List<StatRanking>? = null
            private set

        /**
         * The players ranked for the given statistic name, or null when the feed has no such
         * ranking.
         */
        fun getPerformerRankings(type: String): List<PerformerRanking>? =
            rankings?.firstOrNull { it.name == type }?.players
    }

    class StatRanking {
        @SerializedName("name")
        var name: String? = null
            private set

        @SerializedName("player")
        var players: List<PerformerRanking>? = null
            private set
    }

    class PerformerRanking {
        @SerializedName("id")
        var id: String? = null
            private set

        @SerializedName("rank")
        var rank: Int = 0
            private set

        @SerializedName("contestantId")
        var contestantId: String? = null
            private set

        @SerializedName("matchName")
        var matchName: String? = null
            private set

        @SerializedName("value")
        var value: Int = 0
            private set
    }
}
