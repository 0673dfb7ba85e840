/*
 * Game state for MatchSubstitutes votes, adding accuracy and official substitutions, both null
 * until Gson fills them from JSON.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class PredictSubstitutesGame : FanEngagementGame<MatchSubstitutes, Any>() {

    @SerializedName("accuracy")
    var accuracy: Double? = null
        private set

    @SerializedName("official_substitutions")
    var officialSubstitutions: MatchSubstitutes? = null
        private set
}
