/*
 * Holds match details, goal and card events and team line-ups, built from a BasketMatchEntity,
 * AmFootMatchEntity or BaseballMatchEntity, or filled by Gson. Every constructor leaves goals and
 * cards null, and their setters are private.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.amfoot.AmFootMatchEntity
import com.galvimex.domainmodels.baseball.BaseballMatchEntity
import com.galvimex.domainmodels.basket.BasketMatchEntity

class LiveData {
    @SerializedName("matchDetails")
    val matchDetails: MatchDetails?

    @SerializedName("goal")
    var goals: List<MatchEvent>? = null
        private set

    @SerializedName("card")
    var cards: List<MatchEvent>? = null
        private set

    @SerializedName("lineUp")
    val lineUps: List<TeamLineUp>?

    constructor() {
        matchDetails = null
        lineUps = null
    }

    constructor(match: BasketMatchEntity) {
        matchDetails = MatchDetails(match)
        // Always two entries, the true flag first and the false flag second; what the flag selects
        // lies in TeamLineUp.
        lineUps = listOf(TeamLineUp(match, true), TeamLineUp(match, false))
    }

    constructor(match: AmFootMatchEntity) {
        matchDetails = MatchDetails(match)
        lineUps = listOf(TeamLineUp(match, true), TeamLineUp(match, false))
    }

    constructor(match: BaseballMatchEntity) {
        matchDetails = MatchDetails(match)
        // BaseballMatchEntity gives no line-ups, so lineUps stays null.
        lineUps = null
    }
}
