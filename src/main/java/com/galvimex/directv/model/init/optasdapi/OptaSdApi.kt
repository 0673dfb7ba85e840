/*
 * Gson model of the Opta SD API settings: base and pipeline URLs, an outlet auth token, and the
 * URL for team logos; each stays null when its key is absent.
 */
package com.galvimex.directv.model.init.optasdapi

import com.google.gson.annotations.SerializedName

class OptaSdApi {

    @SerializedName("base_url")
    val baseUrl: String? = null

    @SerializedName("outletAuthToken")
    val outletAuthToken: String? = null
    @SerializedName("team_logos_url")
    val teamLogosUrl: String? = null

    @SerializedName("base_url_pipeline")
    val baseUrlPipeline: String? = null
}
