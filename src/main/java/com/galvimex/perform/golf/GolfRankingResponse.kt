/*
 * Ranking reply read by Gson: rankings carries a type and its Ranking list; missing keys leave an
 * empty Rankings and an empty list.
 */
package com.galvimex.perform.golf

import com.google.gson.annotations.SerializedName

class GolfRankingResponse {
    @SerializedName("rankings")
    var rankings: Rankings = Rankings()
        private set

    class Rankings {
        @SerializedName("type")
        var type: String? = null
            private set

        @SerializedName("ranking")
        var ranking: List<Ranking> = emptyList()
            private set
    }
}
