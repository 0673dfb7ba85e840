/*
 * Gives AdListener no-op defaults, so ad code can subclass it and override only the callbacks it
 * needs.
 */
package com.galvimex.directv.util

import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode

open class SimpleAdListener : AdListener {
    override fun onAdLoaded(ad: NativeAdResponse) = Unit
    override fun onAdLoaded(ad: AdView) = Unit
    override fun onLazyAdLoaded(ad: AdView) = Unit
    override fun onAdRequestFailed(adView: AdView, responseCode: ResultCode) = Unit
    override fun onAdClicked(adView: AdView) = Unit
    override fun onAdClicked(adView: AdView, clickUrl: String) = Unit
    override fun onAdExpanded(adView: AdView) = Unit
    override fun onAdCollapsed(adView: AdView) = Unit
}
