/*
 * Player with an is_correct flag that stays null when the JSON leaves it out and cannot be set
 * outside this class.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Player

class SubstitutePlayer :Player() {
    @SerializedName("is_correct")
    var isCorrect: Boolean? = null
        private set
}
