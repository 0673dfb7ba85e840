/*
 * Loads a full-screen AppNexus interstitial and shows it as soon as it arrives, with the manager
 * acting as its own AdListener. createInterstitialAd builds and loads the view only when the
 * placement is non-empty and the activity reports hasAd. The onAdLoaded and onLazyAdLoaded
 * callbacks then call show(). The host must forward onStart, onStop and onDestroy so the view
 * follows the activity lifecycle.
 */
package com.galvimex.directv.ui.ads

import android.util.Log
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.InterstitialAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.util.PreferenceUtils

class InterstitialManager(private var adsInterface: AdsInterface?) : AdListener {
    private var interstitialAd: InterstitialAdView? = null
    private var hasAd: Boolean = false

    fun createInterstitialAd(context: BaseActivity, placement: String?) {
        // A null or empty placement returns before hasAd is updated, so hasAd keeps its previous
        // value.
        if (placement.isNullOrEmpty()) return
        hasAd = context.hasAd()
        if (isInterstitialAvailable()) {
            interstitialAd = InterstitialAdView(context).apply {
                placementID = "YOUR_APPNEXUS_PLACEMENT_ID"
                adListener = this@InterstitialManager
                // The close-button delay is set only when the init config and its value are both
                // non-null.
                PreferenceUtils.getInitConfig()?.interestitialAutoCloseTime?.let {
                    setCloseButtonDelay(it)
                }
                clickThroughAction = ANClickThroughAction.OPEN_DEVICE_BROWSER
                loadAd()
            }

        }
    }

    /**
     * onStart maps to activityOnResume and onStop maps to activityOnPause on the ad view.
     */
    fun onStart() {
        interstitialAd?.activityOnResume()
    }

    fun onStop() {
        interstitialAd?.activityOnPause()
    }

    fun onDestroy() {
        interstitialAd?.activityOnDestroy()
        // Once the reference is cleared, later onStart and onStop calls do nothing until
        // createInterstitialAd runs again.
        interstitialAd = null
    }

    override fun onAdLoaded(av: AdView) {
        Log.d("onAdLoaded", "The ad has loaded, now we can show it...")
        (av as InterstitialAdView).show()
    }

    override fun onLazyAdLoaded(av: AdView) {
        Log.d("onAdLoaded", "The lazy ad has loaded, now we can show it...")
        (av as InterstitialAdView).show()
    }

    override fun onAdRequestFailed(av: AdView, rc: ResultCode) {
        Log.d("onAdRequestFailed", "Not sure why the ad request failed; try again? Return code ==> " + rc.message)
    }

    override fun onAdClicked(av: AdView) {
        Log.d("onAdClicked", "The user clicked your ad.  Congrats!")
    }

    override fun onAdClicked(adView: AdView, clickUrl: String) {
    }

    override fun onAdExpanded(av: AdView) {
    }

    override fun onAdCollapsed(av: AdView) {
    }

    override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {
    }

    private fun getAdUnitId() = adsInterface?.interstitialTag.orEmpty()

    private fun isInterstitialAvailable(): Boolean {
        return hasAd
    }
}
