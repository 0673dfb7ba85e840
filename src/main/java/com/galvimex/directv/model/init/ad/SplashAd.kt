/*
 * Splash screen settings bound by Gson: phone and tablet banner strings plus a hint text, each
 * null when its key is missing.
 */
package com.galvimex.directv.model.init.ad

import com.google.gson.annotations.SerializedName

class SplashAd {

    @SerializedName("phone_bottom_98x32")
    val phoneBanner: String? = null

    @SerializedName("tablet_bottom_98x32")
    val tabletBanner: String? = null

    @SerializedName("hint_text")
    val hintText: String? = null
}
