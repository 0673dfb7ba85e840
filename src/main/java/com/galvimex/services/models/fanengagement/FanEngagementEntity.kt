/*
 * Base wrapper that holds a typed game under the "game" key.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

open class FanEngagementEntity<VOTE, WINNER, GAME : FanEngagementGame<VOTE, WINNER>>(@SerializedName("game") val game: GAME)
