/*
 * Wraps the standings response as a list of stages, but the three getters read only the first
 * stage. The entity constructor builds exactly one stage. commit walks through every stage so that
 * each division, conference and league table works out its games back.
 */
package com.galvimex.perform.basketball.standing

import com.google.gson.annotations.SerializedName
import com.galvimex.directv.ui.matchcenter.league.standings.basketball.BasketStandingsResponseEntity

class BasketballStandingResponse {
    @SerializedName("stage")
    private val stage: List<Stage>?

    constructor() {
        this.stage = null
    }

    constructor(entity: BasketStandingsResponseEntity, logosUrl: String?) {
        this.stage = listOf(Stage(entity, logosUrl))
    }

    fun getConference() = stage?.firstOrNull()?.conference

    fun getDivision() = stage?.firstOrNull()?.division

    fun getLeague() = stage?.firstOrNull()?.league

    fun commit() {
        stage?.let { list ->
            list.forEach { stage ->
                stage.division?.forEach {
                    it.commit()
                }
                stage.conference?.forEach {
                    it.commit()
                }
                stage.league?.commit()
            }
        }
    }
}
