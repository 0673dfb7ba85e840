/*
 * Gson-mapped bracket match with its own id and the ids of both teams, plus a parser that turns a
 * position id into a tree and index.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class BracketPredictorMatch(
    @SerializedName("match_id")
    val matchId: String? = null,
    @SerializedName("home_team_id")
    val homeTeamId: String? = null,
    @SerializedName("away_team_id")
    val awayTeamId: String? = null
) {
    companion object {
        /**
         * Splits on hyphens, so "B-4" becomes ("B", 3) with the number shifted to base 0; a null
         * id, a missing part or a non-integer number (toInt throws, caught below) gives null.
         */
        fun convertToPosition(id: String?): Pair<String, Int>? {
            return id?.split("-")?.let {
                val treeId = it.getOrNull(0)
                val number = try {
                    it.getOrNull(1)?.toInt()
                } catch (e: Exception) {
                    null
                }
                if (treeId != null && number != null) {
                    treeId to number - 1 // convert from base 1 to 0.
                } else null
            }
        }
    }
}
