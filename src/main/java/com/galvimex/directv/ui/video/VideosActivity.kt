/*
 * Hosts the phone video screen, a drawer activity whose view pager shows one tab per page in
 * VideoPagerAdapter's list. Each tab is a VideoListFragment. On tablets, getLaunchIntent returns
 * the tablet activity's intent instead. The lateinit binding must be set by inflateHeader before
 * onCreate sets up the pager or ottAlarmView is read, or that access throws.
 */
package com.galvimex.directv.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.databinding.ActivityVideosBinding
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.directv.view.ott.OttAlarmView

class VideosActivity : BaseDrawerActivity(), MenuCategoryName {

    companion object {
        /**
         * Joins "videos" and the page's enum name into the screen name, for example
         * "videos-PAGE_CLIPS".
         */
        private const val DASH = "-"

        /**
         * A single entry point for callers, where the device check picks the tablet screen or this
         * one.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent {
            return if (BaseActivity.isTablet(context)) {
                VideosTabletActivity.getLaunchIntent(context)
            } else {
                Intent(context, VideosActivity::class.java)
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is resumed.
     */
    class VideoPagerAdapter(
        private val context: Context,
        fragmentManager: FragmentManager
    ) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Only the clips page is listed, so the pager shows a single tab, and each page added here
         * adds a tab.
         */
        private val pages =  listOf(VideoPage.PAGE_CLIPS)

        override fun getCount(): Int = pages.size

        /**
         * Builds a new fragment for each position and passes the page's category as both the API
         * category and the analytics section. Tablets get GRID and phones get LINEAR_VERTICAL,
         * while isForLeague and sportItem keep their defaults.
         */
        override fun getItem(position: Int): Fragment = VideoListFragment.newInstance(
            pages[position],
            pages[position].category,
            mode = if (BaseActivity.isTablet(context)) VideoListMode.GRID else VideoListMode.LINEAR_VERTICAL,
            screenName = "videos" + DASH + pages[position].name,
            analyticsSection = pages[position].category
        )

        override fun getPageTitle(position: Int): CharSequence {
            // Covers every VideoPage value, so each new enum value needs a title here.
            return when (pages[position]) {
                VideoPage.PAGE_REPLAYS -> context.getString(R.string.video_tab_replay)
                VideoPage.PAGE_CLIPS -> context.getString(R.string.video_tab_clips)
                VideoPage.PAGE_PROGRAMS -> context.getString(R.string.video_tab_programs)
            }
        }
    }

    /**
     * The category is the API category string passed on to VideoListFragment.
     */
    enum class VideoPage(val category: String) {
        PAGE_REPLAYS("replay"), PAGE_CLIPS("clips"), PAGE_PROGRAMS("programas")
    }

    private lateinit var binding: ActivityVideosBinding

    override fun inflateHeader(contentContainer: ViewGroup) {
        binding =
            ActivityVideosBinding.inflate(layoutInflater, contentContainer, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so the adapter must
        // be set first.
        binding.viewPager.adapter = VideoPagerAdapter(this, supportFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override val currentMenuId: Int = R.id.menu_videos

    override val menuCategoryName: String = "videos"

    override val insideLayoutResId: Int = R.layout.activity_videos

    override val ottAlarmView: OttAlarmView get() = binding.ottAlarmView

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, not only when the activity is created.
        FirebaseAnalyticsUtils.trackScreen(this, "videos")
    }
}
