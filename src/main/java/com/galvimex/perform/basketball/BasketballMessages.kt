/*
 * Groups an entity's play-by-play events into periods, one BasketballPeriod per distinct period id
 * in first-seen order, each holding that period's events as BasketballMessage entries; null
 * details or playByPlays leave period null.
 */
package com.galvimex.perform.basketball

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.basket.BasketMatchEntity

class BasketballMessages() {

    @SerializedName("period")
    var period: List<BasketballPeriod>? = null

    constructor(match: BasketMatchEntity): this() {
        period = match.details?.playByPlays?.map { it.periodId }
                ?.distinct()
                ?.map { periodId -> BasketballPeriod(
                        periodId,
                        match.details?.playByPlays?.filter { it.periodId == periodId }?.map {
                            // Builds time as minutes:seconds, padding seconds under 10 with a zero
                            // and keeping a fraction only when present, e.g. 5 and 7.0 give
                            // "5:07", 5 and 7.5 give "5:07.5".
                            BasketballMessage(
                                    it.id,
                                    it.homeScore,
                                    it.awayScore,
                                    it.teamId,
                                    it.comment,
                                    null,
                                    StringBuilder(it.minutes.toString()).apply { append(":") }.apply {
                                        if (it.seconds < 10) append("0")
                                        val isFloat = (it.seconds - it.seconds.toInt()) != 0F
                                        append(if(isFloat) it.seconds.toString() else it.seconds.toInt().toString())
                                    }.toString()
                            ).apply {
                                // Set after construction since scoreChanged is not a constructor
                                // parameter; any positive pointsScored counts as a score change.
                                scoreChanged = it.pointsScored > 0
                            }
                        }
                ) }
    }
}
