/*
 * A team's location type as a name plus a numeric id; the companion holds TYPE_HOME, an Int id
 * constant.
 */
package com.galvimex.stats.models.common

import com.google.gson.annotations.SerializedName

class TeamLocationType {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("teamLocationTypeId")
    var teamLocationTypeId: Int = 0
        private set

    companion object {
        const val TYPE_HOME = 1
    }
}
