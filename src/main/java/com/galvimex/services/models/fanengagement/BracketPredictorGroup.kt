/*
 * Gson-mapped group within a bracket round, holding a name and its member teams, both nullable.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Team

class BracketPredictorGroup {

    @SerializedName("name")
    val name: String? = null

    @SerializedName("teams")
    val teams: List<Team>? = null
}
