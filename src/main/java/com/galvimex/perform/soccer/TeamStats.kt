/*
 * Holds the TeamStat list read from "stat", null if the key is absent.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class TeamStats {
    @SerializedName("stat")
    var stat: List<TeamStat>? = null
}
