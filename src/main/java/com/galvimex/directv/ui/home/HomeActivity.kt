/*
 * Phone home screen where a ViewPager shows one news-list fragment per home tab from the app
 * config, with the tab strip bound to the pager. Each tab id maps to a Spanish section key for its
 * fragment. Separately, each id maps to an analytics section name that is reported when a page is
 * selected and exposed for screen tracking. The adapter is built lazily during onCreate, after
 * super.onCreate has set up the binding, and its tab list is fixed at creation. getLaunchIntent
 * picks the tablet or phone activity and carries the deep link and the sports-icon flag.
 */
package com.galvimex.directv.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.databinding.ActivityHomeBinding
import com.galvimex.directv.ui.home.tablet.HomeTabletActivity
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.TutorialUtils
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.directv.util.analytics.SectionName
import com.galvimex.directv.util.normalize
import com.galvimex.directv.view.tab.DirectvTabIndicator

class HomeActivity : BaseHomeActivity(), MenuCategoryName, SectionName {

    private lateinit var binding: ActivityHomeBinding
    /**
     * Read once when the activity is constructed, unlike the base's getter-based
     * interstitialPlacement, which re-reads the config on each access.
     */
    override val interstitialTag: String? = DirectvApi.config.appNexusGlobal?.home?.interestitial

    override val insideLayoutResId = R.layout.activity_home

    override fun inflateHeader(contentContainer: ViewGroup) {
        // Must run before the pager is wired in onCreate; otherwise reading the lateinit binding
        // throws.
        binding = ActivityHomeBinding.inflate(layoutInflater, contentContainer, true)
    }

    override val menuCategoryName: String get() {
        // Reads the current intent, which onNewIntent replaces, so a relaunch with the flag set
        // switches the category from "home" to "sports_icon".
        return if (intent.getBooleanExtra(EXTRA_SPORT_ICON, false)) "sports_icon" else "home"
    }

    /**
     * Falls back to an empty string when the current tab's id has no mapping.
     */
    override val analyticsSectionName: String get() = getSectionName().orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.pager.adapter = pagerAdapter

        val tabLayout = binding.tabLayout
        tabLayout.setupWithViewPager(binding.pager)
        val listener = object : ViewPager.SimpleOnPageChangeListener() {
            // Ignores position and reads the pager's current item instead. For example, selecting
            // the golf tab reports "golf_nav" with "home" or "sports_icon", and unmapped tabs
            // report nothing.
            override fun onPageSelected(position: Int) {
                getSectionName()?.let {
                    FirebaseAnalyticsUtils.trackTabs(it, menuCategoryName)
                }
            }
        }
        binding.pager.addOnPageChangeListener(listener)
        TutorialUtils.showHomeTutorial(this@HomeActivity)
    }

    private fun getSectionName(): String? {
        // Indexes the tab list by the current page, so it assumes at least one tab exists; an
        // empty list makes this throw.
        return when (pagerAdapter.homeTabs[binding.pager.currentItem].id) {
            "all" -> "todos_nav"
            "american-football" -> "nlf_nav"
            "golf" -> "golf_nav"
            "basketball" -> "basquetbol_nav"
            "football" -> "futbol_nav"
            "baseball" -> "beisbol_nav"
            "rugby" -> "rugby_nav"
            "tennis" -> "tenis_nav"
            else -> null
        }
    }

    private val pagerAdapter by lazy { HomePagerAdapter(this@HomeActivity, supportFragmentManager) }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The base has already copied the new data onto the old intent; replacing the whole intent
        // here also exposes the new extras, such as EXTRA_SPORT_ICON.
        setIntent(intent)
    }

    /**
     * With this behaviour only the visible page's fragment reaches the resumed state, while
     * off-screen pages stay at most started.
     */
    private class HomePagerAdapter(context: Context, fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        val homeTabs: List<DirectvTabIndicator.Tab> = DirectvApi.config.getHomeTabs(context)

        override fun getCount(): Int {
            return homeTabs.size
        }

        override fun getItem(position: Int): Fragment {
            val homeTab = homeTabs[position]
            val mediaContentUrl = homeTab.mediaContentUrl
            val color = homeTab.color
            return HomeNewsListPhoneFragment.newInstance(
                mediaContentUrl, color, screenName,
                section = (
                    when (homeTab.id) {
                        "basketball" -> "basquetbol"
                        "tennis" -> "tenis"
                        "american-football" -> "nfl"
                        "baseball" -> "beisbol"
                        "all" -> "todos"
                        "rugby" -> "rugby"
                        "football" -> "futbol"
                        "golf" -> "golf"
                        else -> homeTab.id
                    }
                ).normalize()
            )
        }

        /**
         * Always evaluates to "home-".
         */
        private val screenName: String
            get() = "home" + DASH

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles are uppercased with the Spanish locale; a tab with null text gets a null
            // title.
            return homeTabs[position].text?.toUpperCase(AppHelper.LOCALE_SPANISH)
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE makes the pager rebuild every page whenever the adapter
            // reports a data change.
            return PagerAdapter.POSITION_NONE
        }
    }

    companion object {

        const val EXTRA_SPORT_ICON = "extra_sport_icon"

        @JvmStatic
        fun getLaunchIntent(context: Context, extra: Uri? = null, sportIcon: Boolean = false): Intent {
            val intent: Intent
            // On tablets the tablet activity builds the base intent, and its data is set again
            // below.
            if (BaseActivity.isTablet(context)) {
                intent = HomeTabletActivity.getLaunchIntent(context, extra)
            } else {
                intent = Intent(context, HomeActivity::class.java)
            }
            if (extra != null) {
                intent.data = extra
            }
            intent.putExtra(EXTRA_SPORT_ICON, sportIcon)
            // CLEAR_TOP closes any activities above an existing instance of the target in the
            // task.
            return intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        const val DASH = "-"
    }
}
