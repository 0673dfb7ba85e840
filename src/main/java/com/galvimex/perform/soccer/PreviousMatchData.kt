/*
 * Wraps the JSON "match" array of previous meetings; it stays null when absent.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class PreviousMatchData {
    @SerializedName("match")
    var matches: List<PreviousMatch>? = null
        private set
}
