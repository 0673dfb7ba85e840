/*
 * Adds an accuracy value from JSON to the FanEngagementGame base.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class AllTimeXIGame(
    @SerializedName("accuracy") val accuracy: Double
) : FanEngagementGame<AllTimeXILineup, Any>()
