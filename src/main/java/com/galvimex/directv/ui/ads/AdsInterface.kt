package com.galvimex.directv.ui.ads

import com.galvimex.directv.model.init.ad.ConfigAdItem

/**
 * Implemented by a parent fragment or the host activity. Every member has a default, so
 * implementers override only what they need.
 */
interface AdsInterface {

    /**
     * Default interstitialTag .
     */
    val interstitialTag: String? get() = null

    /**
     * Default bannerTag .
     */
    val bannerTag: String? get() = null

    /**
     * Default test bannerTag .
     */
    val testBannerTag get() = "ca-app-pub-3940256099942544/6300978111"

    /**
     * Default test interstitialTag .
     */
    val testInterstitialTag get() = "ca-app-pub-3940256099942544/1033173712"

    /**
     * Checks if the fragment has banner.
     */
    val hasBannerAd: Boolean get() = false

    /**
     * Returns the placement of the banner ad.
     * @see ConfigAdItem
     */
    val adPlacement: ConfigAdItem? get() = null
}
