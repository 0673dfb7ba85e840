/*
 * Tablet screen that shows the Twitter and Facebook feeds side by side with a banner ad below. On
 * first creation it places one SocialFragment per network in its own container and a
 * BannerAdsFragment in the bottom container. Each time the screen resumes, it reports the screen
 * view to analytics.
 */
package com.galvimex.directv.ui.social

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.ui.ads.BannerAdsFragment
import com.galvimex.directv.util.FirebaseAnalyticsUtils

class SocialTabletActivity : BaseDrawerActivity() {

    override val insideLayoutResId = R.layout.activity_social_tablet

    override val currentMenuId = R.id.menu_social

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing fragments, so adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            // The feed fragments commit allowing state loss, while the ad fragment uses a plain
            // commit.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.twitterContainer, SocialFragment.newInstance(
                            SocialPages.TWITTER, getSocialScreenName(SocialPages.TWITTER)))
                    .commitAllowingStateLoss()

            supportFragmentManager.beginTransaction()
                    .replace(R.id.facebookContainer, SocialFragment.newInstance(
                            SocialPages.FACEBOOK, getSocialScreenName(SocialPages.FACEBOOK)))
                    .commitAllowingStateLoss()

            supportFragmentManager.beginTransaction()
                    .replace(R.id.bottom_ad_container, BannerAdsFragment.newInstance(SocialPages.ALL.analyticsName))
                    .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsUtils.trackScreen(this, "redes sociales")
    }

    /**
     * Builds names such as "redes sociales-" followed by the page's analytics name.
     */
    private fun getSocialScreenName(page: SocialPages) = "redes sociales" + DASH + page.analyticsName

    companion object {
        private const val DASH = "-"
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, SocialTabletActivity::class.java)
        }
    }
}
