/*
 * An id and name pair read by Gson, null when missing.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

class Ruleset {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null
}
