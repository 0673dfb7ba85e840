package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

/**
 * A team's recent results; lastSix holds one letter per match (W, D, L), oldest first.
 */
class Form {
    @SerializedName("contestantId")
    var contestantId: String? = null
        private set

    @SerializedName("lastSix")
    var lastSix: String? = null
        private set
}
