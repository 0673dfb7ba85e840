/*
 * Holds one statistic read by Gson, whose value comes from "value" or "name". It derives a Float
 * from that value and a TeamStatType by matching type against each entry's textType.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class TeamStat {
    @SerializedName("value", alternate = ["name"])
    var value: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("fh")
    var fh: String? = null
    @SerializedName("sh")
    var sh: String? = null

    /**
     * Null when value is null or not a number: "54.3" gives 54.3f, "abc" gives null.
     */
    val valueAsFloat: Float?
        get() = value?.toFloatOrNull()

    val statType: TeamStatType?
        get() {
            try {
                // Returns null when type is null or no entry matches.
                for (currentType in TeamStatType.values()) {
                    if (currentType.textType == type) {
                        return currentType
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }
}
