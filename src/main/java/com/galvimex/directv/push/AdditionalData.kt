/*
 * Carries the competition, season and match identifiers that Gson reads from a push notification's
 * extra data.
 */
package com.galvimex.directv.push

import com.google.gson.annotations.SerializedName

class AdditionalData {
    @SerializedName("competition_id")
    var competitionId: String? = null

    @SerializedName("season_id")
    var seasonId: String? = null

    @SerializedName("match_id")
    var matchId: String? = null
}
