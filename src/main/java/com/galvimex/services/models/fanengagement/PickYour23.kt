package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Competition

/**
 * Has the concrete psuedo-webservice type for team lineup entity.
 */
class PickYour23(
        game: Pick23Game,
        @SerializedName("competition")
        val competition: Competition
) : FanEngagementEntity<Pick23VoteData, Any, Pick23Game>(game) {
    companion object {
        /**
         * Number of players one full lineup holds. It is a compile-time constant, so it also works
         * in annotations.
         */
        const val TEAM_SIZE = 23
    }
}
