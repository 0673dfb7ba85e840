/*
 * Extends PlayerWithStats with career start and end years as nullable strings that outside code
 * can read but not assign; Gson fills them by reflection.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class AllTimeXIPlayer: PlayerWithStats() {
    @SerializedName("career_start_year")
    var careerStartYear: String? = null
        private set
    @SerializedName("career_end_year")
    var careerEndYear: String? = null
        private set
}
