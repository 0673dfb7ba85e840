/*
 * Gson target for a match's status block, held by StatsSoccerMatchItem.eventStatus; the status id,
 * period and active flag are read-only vals that get defaults in init and are then overwritten by
 * reflection when their keys are present.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerEventStatus {

    /**
     * Int codes that can be read without an instance, for example
     * StatsSoccerEventStatus.STATUS_LIVE is 2.
     */
    companion object {
        const val STATUS_PRE_MATCH = 1
        const val STATUS_LIVE = 2
        const val STATUS_FINISHED = 4
        const val STATUS_POSTPONED = 5
        const val STATUS_CANCELLED = 9
    }

    @SerializedName("eventStatusId")  val eventStatusId: Int
    @SerializedName("time")  var time: StatsSoccerTime? = null
        private set
    @SerializedName("period")  val period: Int
    @SerializedName("isActive")  val isActive: Boolean

    // Defaults only; Gson fills these read-only fields by reflection
    init {
        eventStatusId = Integer.parseInt("0")
        period = Integer.parseInt("0")
        isActive = false
    }


}
