/*
 * Gson holder: the ranking key becomes a list of Ranking.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

class League {
    @SerializedName("ranking")
    var ranking: List<Ranking>? = null
}
