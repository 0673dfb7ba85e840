/*
 * Gson fills each section's ad settings from its JSON key by reflection: the six sections map to
 * ConfigAdItem and splash maps to SplashAd, and a missing key leaves null.
 */
package com.galvimex.directv.model.init.ad

import com.google.gson.annotations.SerializedName

class AppNexusGlobal {

    @SerializedName("article_details")
    val articleDetails: ConfigAdItem? = null

    @SerializedName("home")
    val home: ConfigAdItem? = null

    @SerializedName("en_vivo")
    val enVivo: ConfigAdItem? = null

    @SerializedName("match_\u0441enter")
    val matchCenter: ConfigAdItem? = null

    @SerializedName("social")
    val social: ConfigAdItem? = null

    @SerializedName("videos")
    val videos: ConfigAdItem? = null

    @SerializedName("splash")
    val splash: SplashAd? = null
}
