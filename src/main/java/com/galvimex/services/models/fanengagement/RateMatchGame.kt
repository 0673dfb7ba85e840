package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

/**
 * Has the concrete psuedo-webservice type for game of Rate Match entity.
 */
class RateMatchGame : FanEngagementGame<Int, Any>() {

    /**
     * This stays 0.0 when the response omits it, and only Gson writes it.
     */
    @SerializedName("average_result")
    var averageResult: Double = 0.0
        private set
}
