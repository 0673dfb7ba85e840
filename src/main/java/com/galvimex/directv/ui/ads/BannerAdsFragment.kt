/*
 * Shows a bottom banner ad in an AppNexus BannerAdView. onAttach finds the ad configuration
 * holder, onViewCreated picks a size and placement tag for tablet or phone and starts the load,
 * and the later lifecycle callbacks pass resume, pause and destroy on to the banner view.
 */
package com.galvimex.directv.ui.ads

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.appnexus.opensdk.BannerAdView
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.util.loadAd
import com.galvimex.directv.util.withArguments

/**
 * A simple [Fragment] subclass.
 * Use the [BannerAdsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BannerAdsFragment : BaseFragment() {

    companion object {
        private const val TAG = "BannerAdsFragment"

        fun newInstance(screenName: String) = BannerAdsFragment().withArguments {
            putString("extra_screen_name", screenName)
        }
    }

    private var adsInterface: AdsInterface? = null

    override val layoutResId = R.layout.fragment_banner_ads

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so it wins over the host activity; if neither
        // implements AdsInterface, adsInterface stays null and the tag passed to loadAd is null.
        if (parentFragment is AdsInterface) {
            adsInterface = parentFragment as AdsInterface
        } else if (context is AdsInterface) {
            adsInterface = context
        }
    }

    private var isTablet = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isTablet has to be set before createAdView, because it chooses the banner size and tag.
        isTablet = BaseActivity.isTablet(view.context)
        // banner is assigned here, so lifecycle calls made before onViewCreated skip it through
        // the safe calls.
        banner = view.findViewById(R.id.banner)
        changeVisibilityAdContainer(false)
        createAdView()
    }

    override fun onStart() {
        super.onStart()
        loadBanner()
    }

    override fun onResume() {
        super.onResume()
        banner?.activityOnResume()
    }

    override fun onPause() {
        super.onPause()
        banner?.activityOnPause()
    }

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy runs.
        banner?.activityOnDestroy()
        super.onDestroy()
    }

    private var banner: BannerAdView? = null
    private fun createAdView() {
        if (hasAd().not()) return
        // On a tablet this gives size 1024 to 90 with tabletBottom1024x90; on a phone it gives 320
        // to 50 with phoneBottom320x50.
        val (size: Pair<Int, Int>, tag: String?) = if(isTablet) {
            Pair(1024 to 90, adsInterface?.adPlacement?.tabletBottom1024x90)
        } else {
            Pair(320 to 50, adsInterface?.adPlacement?.phoneBottom320x50)
        }
        banner?.loadAd(tag, size.first, size.second, null, null, this)
        banner?.loadAd()
        view?.findViewById<TextView>(R.id.adsTag)?.visibility = View.GONE
    }

    private fun loadBanner() {
        if (hasAd().not()) return
        Log.d(TAG, "loadBanner")
        changeVisibilityAdContainer(true)
    }

    private fun changeVisibilityAdContainer(isVisible: Boolean) {
    }

    private fun hasAd(): Boolean {
        return true
    }
}
