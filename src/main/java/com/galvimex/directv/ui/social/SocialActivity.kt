/*
 * Shows the social feeds screen within the drawer layout: a ViewPager of SocialFragment pages, one
 * per SocialPages value, tied to a tab strip, plus a bottom banner ad. The view binding is set
 * only in inflateHeader, so onCreate needs that call to have happened inside super.onCreate before
 * it touches binding. Each page switch and each resume sends an analytics event.
 */
package com.galvimex.directv.ui.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.databinding.ActivitySocialBinding
import com.galvimex.directv.model.init.ad.ConfigAdItem
import com.galvimex.directv.ui.ads.BannerAdsFragment
import com.galvimex.directv.ui.news.BaseFragmentPagerAdapter
import com.galvimex.directv.util.FirebaseAnalyticsUtils

class SocialActivity : BaseDrawerActivity() {
    override val insideLayoutResId = R.layout.activity_social
    private lateinit var binding: ActivitySocialBinding

    override val currentMenuId = R.id.menu_social

    /**
     * Read from the loaded config on each access; null when there is no global ad config or it has
     * no social entry.
     */
    override val adPlacement: ConfigAdItem?
        get() {
            val appNexusGlobal = DirectvApi.config.appNexusGlobal
            return appNexusGlobal?.social
        }

    override fun inflateHeader(contentContainer: ViewGroup) {
        binding = ActivitySocialBinding.inflate(layoutInflater, contentContainer, true)
    }

    companion object {
        const val DASH = "-"
        fun getLaunchIntent(context: Context): Intent {
            // Tablets get a separate activity's intent, so this class is only launched directly on
            // phones.
            return if (BaseActivity.isTablet(context)) {
                SocialTabletActivity.getLaunchIntent(context)
            } else {
                Intent(context, SocialActivity::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = SocialPagerAdapter(this, supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Reports the SocialPages value at the new position; items is the same values list
                // the adapter was built with.
                FirebaseAnalyticsUtils.trackSocialPage(adapter.items[position])
            }
        })
        supportFragmentManager.beginTransaction()
            .replace(R.id.bottom_ad_container, BannerAdsFragment.newInstance("redes sociales all"))
            .commit()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsUtils.trackScreen(this, "redes sociales")
    }

    /**
     * Pages follow the declaration order of SocialPages for the count, the titles and the
     * fragments alike.
     */
    class SocialPagerAdapter(val context: Context, fm: FragmentManager) : BaseFragmentPagerAdapter<SocialPages>(SocialPages.values().asList(), fm) {

        override fun getCount(): Int {
            return SocialPages.values().size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return context.getString(SocialPages.values()[position].nameResId)
        }

        override fun getItem(position: Int): BaseFragment {
            val page = SocialPages.values()[position]
            // The screen name joins "redes sociales", DASH and the page's analyticsName, e.g.
            // "redes sociales-" followed by that name.
            return SocialFragment.newInstance(page, "redes sociales" + DASH + page.analyticsName)
        }
    }
}
