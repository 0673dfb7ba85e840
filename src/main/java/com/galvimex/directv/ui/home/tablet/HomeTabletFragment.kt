/*
 * Shows the tablet home screen as a tabbed pager of news lists, with a right-bar fragment in a
 * side container that follows the selected tab. Selecting a tab records its color, moves the
 * pager, and either creates the right-bar fragment or updates its category. A news click, arriving
 * through NewsInteractor, hides the pager and shows a details fragment in its place. If the right
 * bar has one page, the click also opens its news list at that article. Closing news reverses both
 * steps, and the binding exists only between view creation and onDestroyView.
 */
package com.galvimex.directv.ui.home.tablet

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.databinding.FragmentHomeTabletBinding
import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.home.HomeNewsMode
import com.galvimex.directv.ui.news.NewsDetailsFragment
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.TutorialUtils
import com.galvimex.directv.util.lazyFast
import com.galvimex.directv.view.tab.DirectvTabIndicator

class HomeTabletFragment : BaseContentFragment(), NewsInteractor {

    private var _binding: FragmentHomeTabletBinding? = null
    /**
     * Throws if read before buildInsideLayout or after onDestroyView, so any code touching views
     * must run only while the view exists.
     */
    private val binding get() = requireNotNull(_binding)

    override val contentResId: Int = R.layout.fragment_home_tablet
    /**
     * Resolved once on first read, and null when there is no init config or no entry for that key,
     * since every step is a safe call.
     */
    override val bannerTag: String? by lazyFast {
        PreferenceUtils.getInitConfig()?.getSport("rusia_2018")?.dfpAdUnit
    }
    override val hasBannerAd: Boolean = true

    /**
     * onTabSelected indexes this list with pager positions, so it must match the adapter's own
     * list in order and size.
     */
    private val homeTabs by lazy {
        DirectvApi.config.getHomeTabs(requireContext())
    }
    private val pagerAdapter: HomePagerTabletAdapter by lazy {
        HomePagerTabletAdapter(requireContext(), childFragmentManager)
    }
    /**
     * Holds the selected tab's color, which is copied into each clicked article as its
     * placeholderColor.
     */
    private var placeholderColor: Int = Color.BLACK
    /**
     * Created on the first tab selection and kept until onDestroy, so later selections update this
     * instance instead of adding another.
     */
    private var rightBarPagerFragment: HomeRightBarPagerFragment? = null

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentHomeTabletBinding.inflate(inflater, parent, false)
        return binding.root
    }

    /**
     * Called by the page listener and once with 0 at view creation; it throws if position is
     * outside homeTabs.
     */
    private fun onTabSelected(position: Int) {
        val itemTabInfo = homeTabs[position]
        placeholderColor = itemTabInfo.color
        binding.homePager.currentItem = position
        updateRightBarPagerFragment(itemTabInfo)
        // Any open article is dismissed whenever the tab changes.
        onNewsClosed()
    }


    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showContent()
        with(binding) {
            homePager.adapter = pagerAdapter
            directvTabIndicator.setupWithViewPager(homePager)
            homePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    onNewsClosed()
                    onTabSelected(position)
                }
            })
        }
        // Sets up the first tab's color and right bar explicitly, which requires at least one home
        // tab.
        onTabSelected(0)
        // The cast fails if the host activity is not a BaseDrawerActivity.
        TutorialUtils.showHomeTutorialTablet(activity as BaseDrawerActivity)
    }

    private fun showDetailsFragment(article: News) =
        with(binding) {
            homePager.isVisible = false
            detailFragmentContainer.isVisible = true
            // Replace keeps at most one details fragment in the container, and allowing state loss
            // lets a click after the state is saved still commit.
            childFragmentManager.beginTransaction().apply {
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                replace(R.id.detailFragmentContainer, NewsDetailsFragment.newInstance(article))
            }.commitAllowingStateLoss()
        }


    override fun onNewsClosed(): Boolean {
        // switchToNewsListMode always returns true, so the right bar is always asked to hide. The
        // result is false when the right bar is missing or not resumed.
        return switchToNewsListMode() && hideRightNewsListFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        rightBarPagerFragment = null
    }

    private fun switchToNewsListMode(): Boolean {
        with(binding) {
            homePager.isVisible = true
            detailFragmentContainer.isVisible = false
        }
        return true
    }

    override fun onNewsClicked(article: News) {
        // Copying attaches the current tab color without changing the caller's article.
        showDetailsFragment(article.copy(placeholderColor = placeholderColor))
        showRightNewsListFragment(article)
    }

    private fun hideRightNewsListFragment(): Boolean {
        return rightBarPagerFragment?.takeIf { it.isResumed }
            ?.hideRightNewsListFragment()
            ?: false
    }

    private fun showRightNewsListFragment(article: News) {
        rightBarPagerFragment?.apply {
            // Acts only when the right bar shows a single page; otherwise the click changes
            // nothing on the right.
            if (adapter.count == 1) {
                showRightNewsListFragment()
                setCurrentItem(2)
                scrollRightNewsListFragmentToPosition(article)
            }
        }
    }

    private fun updateRightBarPagerFragment(itemTabInfo: DirectvTabIndicator.Tab) {
        // The first selection adds the fragment under TAG in matchCenterContainer, and later ones
        // only pass the new url and color.
        if (rightBarPagerFragment == null) {
            rightBarPagerFragment = HomeRightBarPagerFragment.newInstance(
                itemTabInfo.mediaContentUrl,
                itemTabInfo.color
            )
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.matchCenterContainer,
                    rightBarPagerFragment!!,
                    HomeRightBarPagerFragment.TAG
                )
                .commitAllowingStateLoss()
        } else {
            rightBarPagerFragment?.updateCategory(itemTabInfo.mediaContentUrl, itemTabInfo.color)
        }
    }

    companion object {
        val TAG: String = HomeTabletFragment::class.java.simpleName

        private const val DASH = "-"

        @JvmStatic
        fun newInstance() = HomeTabletFragment()
    }

    /**
     * Only the visible page is resumed, while off-screen pages stay at most started.
     */
    private class HomePagerTabletAdapter(context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Loaded separately from the fragment's homeTabs, through the same config call.
         */
        val homeTabs = DirectvApi.config.getHomeTabs(context)

        override fun getCount(): Int = homeTabs.size

        /**
         * Each page is a news list for that tab's url and color in GRID_WITH_LARGE_FIRST mode,
         * tagged with the screen name from getScreenName.
         */
        override fun getItem(position: Int) = homeTabs[position].let {
            HomeNewsListTabletFragment.newInstance(
                it.mediaContentUrl,
                it.color,
                getScreenName(),
                HomeNewsMode.GRID_WITH_LARGE_FIRST
            )
        }

        /**
         * Uppercased with the Spanish locale, and null when the tab has no text.
         */
        override fun getPageTitle(position: Int): CharSequence? = homeTabs[position].text?.uppercase(AppHelper.LOCALE_SPANISH)

        // Always recreate pages when the adapter is notified of changes
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

        /**
         * Returns "home-" for every page.
         */
        fun getScreenName(): String {
            return "home" + DASH
        }

    }
}
