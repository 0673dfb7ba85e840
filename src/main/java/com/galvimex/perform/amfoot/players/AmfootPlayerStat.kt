/*
 * One statistic of an AmfootPlayer, found by exact name through getStatByName; Gson fills value
 * and ranking as text.
 */
package com.galvimex.perform.amfoot.players

import com.google.gson.annotations.SerializedName

class AmfootPlayerStat {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("value")
    var value: String? = null
        private set

    @SerializedName("ranking")
    var ranking: String? = null
        private set
}
