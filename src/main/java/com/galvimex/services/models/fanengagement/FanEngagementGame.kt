/*
 * Generic Gson-mapped game base with status, id, type, begin and end times, and a vote and winner
 * whose types each game kind picks. Status defaults to UNKNOWN, the id and type to empty, and the
 * dates to 0.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Status

open class FanEngagementGame<VOTE, WINNER> {
    @SerializedName("status")
    val status: Status = Status.UNKNOWN

    @SerializedName("game_id")
    val id = ""

    @SerializedName("type")
    val type = ""

    @SerializedName("begin_date")
    val beginDate = 0L

    @SerializedName("end_date")
    val endDate = 0L

    @SerializedName("vote")
    val vote: VOTE? = null

    @SerializedName("winner")
    val winner: WINNER? = null
}
