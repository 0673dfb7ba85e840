/*
 * The tournament key holds an array, which Gson reads into tournaments.
 */
package com.galvimex.perform.golf

import com.google.gson.annotations.SerializedName

class GolfTournamentResponse {
    @SerializedName("tournament")
    var tournaments: List<Tournament>? = null
        private set
}
