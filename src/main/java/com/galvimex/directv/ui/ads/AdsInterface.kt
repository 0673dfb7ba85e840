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
    fun getInterstitialTag(): String? = null

    /**
     * Default bannerTag .
     */
    fun getBannerTag(): String? = null

    /**
     * Default test bannerTag .
     */
    fun getTestBannerTag() = "ca-app-pub-3940256099942544/6300978111"

    /**
     * Default test interstitialTag .
     */
    fun getTestInterstitialTag() = "ca-app-pub-3940256099942544/1033173712"

    /**
     * Checks if the fragment has banner.
     */
    fun getHasBannerAd() = false

    /**
     * Returns the placement of the banner ad.
     * @see ConfigAdItem
     */
    fun getAdPlacement(): ConfigAdItem? = null
}
