/*
 * Basketball match that fills the AbstractMatch contract either from JSON via Gson or from a
 * domain entity, with the JSON messages key feeding timeline.
 */
package com.galvimex.perform.basketball

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.basket.BasketMatchEntity
import com.galvimex.perform.AbstractMatch
import com.galvimex.perform.soccer.LiveData
import com.galvimex.perform.soccer.MatchInfo

data class BasketballMatch(
    @SerializedName("matchInfo")
    override var matchInfo: MatchInfo? = null,
    @SerializedName("liveData")
    override val liveData: LiveData? = null,
    @SerializedName("messages")
    override var timeline: BasketballMessages? = null) : AbstractMatch() {

    /**
     * Builds all three parts from the same entity, passing teamLogos only to MatchInfo.
     */
    constructor(match: BasketMatchEntity, teamLogos: String?) : this(
        MatchInfo(match, teamLogos),
        LiveData(match),
        BasketballMessages(match))
}
