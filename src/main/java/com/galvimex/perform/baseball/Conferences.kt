/*
 * Gson holder whose conference key becomes a list of Division.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

class Conferences {
    @SerializedName("conference")
    var conference: List<Division>? = null
}
