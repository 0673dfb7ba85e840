/*
 * Shows one sport's news and videos as swipeable tabs inside the drawer layout, chosen by a sport
 * id passed in the launch intent. onCreate resolves the sport from the shared config and closes
 * the screen if none matches. Otherwise it wires a pager adapter, section analytics and the tab
 * strip. The adapter picks tablet grid or phone list fragments. Tapping an article opens the
 * league news list for the same sport's content URL.
 */
package com.galvimex.directv.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.base.EmptyFragment
import com.galvimex.directv.databinding.ActivitySportDetailBinding
import com.galvimex.directv.model.init.sport.Sport
import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.home.HomeNewsListPhoneFragment
import com.galvimex.directv.ui.home.HomeNewsMode
import com.galvimex.directv.ui.home.tablet.HomeNewsListTabletFragment
import com.galvimex.directv.ui.home.tablet.NewsInteractor
import com.galvimex.directv.ui.matchcenter.league.LeagueNewsListTabletActivity
import com.galvimex.directv.ui.matchcenter.league.getSportMenuId
import com.galvimex.directv.ui.video.VideoListFragment
import com.galvimex.directv.ui.video.VideoListMode
import com.galvimex.directv.ui.web.WebFragment
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.directv.util.normalize

open class SportDetailsActivity : BaseDrawerActivity(), NewsInteractor, MenuCategoryName {

    companion object {
        private const val EXTRA_SPORT_ID = "sport_id"
        private const val DASH = "-"

        @JvmStatic
        fun getLaunchIntent(context: Context, sportId: String?): Intent {
            return Intent(context, SportDetailsActivity::class.java)
                    .putExtra(EXTRA_SPORT_ID, sportId)
        }
    }

    /**
     * Read from the extra on first access. A missing extra yields null, which the config lookup
     * and getSportMenuId receive unchanged.
     */
    private val sportId by lazy { intent.getStringExtra(EXTRA_SPORT_ID) }

    private lateinit var binding: ActivitySportDetailBinding

    override val insideLayoutResId: Int = R.layout.activity_sport_detail

    override val currentMenuId: Int get() {
        return getSportMenuId(sportId)
    }

    /**
     * Maps English sport ids to the category label; for example, american-football gives nfl.
     * Unknown or null ids map to null, which becomes an empty string after normalize and orEmpty.
     */
    override val menuCategoryName: String get() {
        val normalizedSport = when (sportId) {
            "football" -> "futbol"
            "basketball" -> "basquetbol"
            "baseball" -> "beisbol"
            "tennis" -> "tenis"
            "rugby" -> "rugby"
            "american-football" -> "nfl"
            "golf" -> "golf"
            "all" -> "todos"
            else -> null
        }
        return normalizedSport.normalize().orEmpty()
    }

    /**
     * onCreate reads binding right after super.onCreate, so this inflation into the content
     * container must have run by then, or the lateinit access throws.
     */
    override fun inflateHeader(contentContainer: ViewGroup) {
        binding = ActivitySportDetailBinding.inflate(layoutInflater, contentContainer, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestScreenOrientation()
        super.onCreate(savedInstanceState)
        val sport = DirectvApi.config.getSport(sportId)
        // Without a matching sport the activity finishes and returns early, so no pager, listener
        // or tabs are set up.
        if (sport == null) {
            finish()
            return
        }
        val adapter = SportPagerAdapter(this@SportDetailsActivity, supportFragmentManager, sport)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The adapter supplies only pages 0 and 1, so the null section name is never
                // reached in practice.
                val sectionName = when (position) {
                    0 -> "noticias_nav"
                    1 -> "videos_nav"
                    else -> null
                }
                FirebaseAnalyticsUtils.trackLeagueDetailPageSection(sectionName, null, this@SportDetailsActivity)
            }
        })
        // Tab titles come from the adapter's getPageTitle, one per page counted by getCount.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onNewsClicked(article: News) {
        // The sport is looked up again here and may be null; in that case a null content URL is
        // passed on.
        val sport = DirectvApi.config.getSport(sportId)
        startActivity(LeagueNewsListTabletActivity
                .getLaunchIntent(this, sport?.mediaContentUrl, article))
    }

    override fun onNewsClosed(): Boolean {
        return false
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state,
     * while the other pages stay started.
     */
    class SportPagerAdapter(private val context: Context,
                            fm: FragmentManager,
                            private val sport: Sport?) :
            FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * A null sport or name turns into the text null through toString, giving null-news; a name
         * of Golf gives Golf-news.
         */
        private fun getNewsScreenName(): String {
            return (sport?.name.toString()) + DASH + "news"
        }

        private fun getVideoScreenName(): String {
            return (sport?.name.toString()) + DASH + "videos"
        }

        /**
         * Tablets get grid layouts for both tabs, and phones get a news list and a vertical video
         * list. Every page is keyed by the sport's content URL, and the news page is also given
         * app_blue.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> if (BaseActivity.isTablet(context)) {
                    HomeNewsListTabletFragment.newInstance(
                            sport?.mediaContentUrl,
                            ContextCompat.getColor(context, R.color.app_blue),
                            getNewsScreenName(), HomeNewsMode.GRID)
                } else {
                    HomeNewsListPhoneFragment.newInstance(sport?.mediaContentUrl,
                            ContextCompat.getColor(context, R.color.app_blue),
                            getNewsScreenName(), sport?.name, null,
                            "noticias")
                }
                1 -> VideoListFragment.newInstance(null,
                        sport?.mediaContentUrl, true,
                        if (BaseActivity.isTablet(context)) VideoListMode.GRID else VideoListMode.LINEAR_VERTICAL, getVideoScreenName())
                // With getCount at 2, the pager never asks for position 2 or the EmptyFragment
                // branch. An absent resultsView would load an empty URL.
                2 -> WebFragment.newInstance(sport?.resultsView ?: "")
                else -> EmptyFragment.newInstance()
            }
        }

        /**
         * Sets the tab count; raising it to 3 would expose the results page that getItem and
         * getPageTitle already handle.
         */
        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> context.getString(R.string.league_tab_news)
                1 -> context.getString(R.string.menu_videos)
                2 -> context.getString(R.string.league_tab_results)
                else -> ""
            }
        }
    }
}
