/*
 * Configures an SDK banner view and starts its ad request in one call. The banner is set to fit
 * screen width as requested, and clicks open in the device browser. Only clicks are acted on,
 * reported to analytics with the placement, a size label, the section and the sport item of the
 * hosting league screen.
 */
package com.galvimex.directv.util

import androidx.fragment.app.Fragment
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity

fun BannerAdView.loadAd(
    placement: String?,
    width: Int,
    height: Int,
    section: String?,
    sportItem: SportItem?,
    fragment: Fragment? = null,
    fitWidth: Boolean = true,
) {
    // Resolved once when the banner is set up; this is null when there is no fragment or the
    // hosting activity is not a LeagueDetailActivity, and the click callbacks reuse this captured
    // value.
    val originalSportItem: SportItem? = (AppHelper.lookupActivity(fragment?.context) as? LeagueDetailActivity)?.originalSportItem
    setExpandsToFitScreenWidth(fitWidth)
    setClickThroughAction(ANClickThroughAction.OPEN_DEVICE_BROWSER)
    setAdListener(object: AdListener {
        override fun onAdLoaded(ad: AdView?) {
        }

        override fun onAdLoaded(nativeAdResponse: NativeAdResponse?) {
        }

        override fun onAdRequestFailed(ad: AdView?, resultCode: ResultCode?) {
        }

        override fun onAdExpanded(ad: AdView?) {
        }

        override fun onAdCollapsed(ad: AdView?) {
        }

        override fun onAdClicked(ad: AdView?) {
            // Both click callbacks report the same event, with a size label such as "320x100" for
            // width 320 and height 100.
            FirebaseAnalyticsUtils.trackAdClicked(ad?.context, placement, "${width}x${height}", section, originalSportItem, fragment)
        }

        override fun onAdClicked(ad: AdView?, clickUrl: String?) {
            FirebaseAnalyticsUtils.trackAdClicked(ad?.context, placement, "${width}x${height}", section, originalSportItem, fragment)
        }

        override fun onLazyAdLoaded(ad: AdView?) {
        }

    })
    // This resolves to the SDK's own three-argument loadAd, because this extension requires
    // section and sportItem and cannot take three arguments.
    loadAd(placement, width, height)
}
