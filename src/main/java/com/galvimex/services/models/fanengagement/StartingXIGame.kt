/*
 * State for a starting eleven game: an accuracy score that defaults to 0.0, and an official lineup
 * that may be null.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class StartingXIGame(@SerializedName("accuracy") val accuracy: Double = 0.0,
                     @SerializedName("official_lineup") val officialLineup: StartingXILineup?) : FanEngagementGame<StartingXILineup, Any>()
