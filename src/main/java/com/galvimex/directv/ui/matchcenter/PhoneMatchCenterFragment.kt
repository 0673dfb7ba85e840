/*
 * Shows a match center screen: a view pager of sport tabs linked to a tab strip and, in full mode,
 * a calendar header of days around today. Picking a date stores it and forwards it to every child
 * page that listens for dates. Page and date changes are reported to analytics, but the first
 * event of each kind is not reported. The binding exists only between buildInsideLayout and
 * onDestroyView, and the mode must come from newInstance before any lazy member reads it.
 */
package com.galvimex.directv.ui.matchcenter

import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.databinding.FragmentMatchCenterBinding
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.lazyFast
import com.galvimex.directv.util.withArguments
import com.galvimex.directv.view.header.CalendarHeader
import com.galvimex.perform.AbstractSportEvent
import java.util.Date

class PhoneMatchCenterFragment : BaseContentFragment(), OnMatchesLoadedListener {
    override var selectedDate: Date? = null
        private set

    /**
     * Stays false until the first onPageSelected call, which only sets it, so that first selection
     * is never tracked.
     */
    private var shouldTrack = false
    private var shouldTrackCalendar = false
    override val contentResId: Int = R.layout.fragment_match_center
    /**
     * Null when the init config, its sport entry or the ad unit is missing.
     */
    override val bannerTag: String? by lazyFast {
        PreferenceUtils.getInitConfig()?.getSport("rusia_2018")?.dfpAdUnit
    }
    override val hasBannerAd: Boolean by lazyFast {
        mode == MatchCenterMode.FULL
    }

    private var _binding: FragmentMatchCenterBinding? = null
    /**
     * Throws if read before the view is built or after it is destroyed.
     */
    private val binding: FragmentMatchCenterBinding
        get() = requireNotNull(_binding)

    private val pagerAdapter by lazy { MatchCenterPagerAdapter(requireContext(), childFragmentManager, mode) }
    /**
     * Casting a missing argument fails here, so create the fragment through newInstance.
     */
    private val mode by lazy { arguments?.getSerializable(EXTRA_MODE) as MatchCenterMode }
    /**
     * Holds the tab list that the calendar tracking label uses. It is indexed by the pager
     * position, separately from pagerAdapter.tabs.
     */
    private val tabs by lazy { DirectvApi.config.getMatchCenterTabs(requireContext()) }

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View =
        FragmentMatchCenterBinding.inflate(inflater, parent, false).also {
            _binding = it
        }.root

    override fun onDestroyView() {
        // Drops the reference so the fragment does not keep the destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showContent()
        val fromToolbar = (activity as? MatchCenterActivity)?.fromToolbar == true
        binding.pager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.pager)
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (!shouldTrack) {
                    shouldTrack = true
                    return
                }
                Log.d(TAG, "onPageSelected() called with: position = [$position]")
                val tab = pagerAdapter.tabs[position]
                // Unknown tab ids give null, and then nothing is tracked.
                val trackName = when (tab.id) {
                    "baseball" -> "beisbol_nav"
                    "tennis" -> "tenis_nav"
                    "american-football" -> "nlf_nav"
                    "all" -> "todos_nav"
                    "golf" -> "golf_nav"
                    "rugby" -> "rugby_nav"
                    "football" -> "futbol_nav"
                    "basketball" -> "basquetbol_nav"
                    else -> null
                }
                if (trackName != null) {
                    FirebaseAnalyticsUtils.trackTabs(trackName, if (fromToolbar) "match_center-icon" else "match-center")
                }
            }
        })
        binding.calendarHeader.onDateSelectedListener = object : CalendarHeader.OnDateSelectListener {
            override fun onDateSelected(date: Date) {
                Log.d(TAG, "onDateSelected() called with: date = [$date]")
                selectedDate = date
                // Dates are forwarded before the tracking check, so the first date also reaches
                // every page.
                for (i in 0 until pagerAdapter.count) {
                    (pagerAdapter.getFragment(i) as? OnDateSelectedListener)?.onDateSelected(date)
                }
                if (!shouldTrackCalendar) {
                    shouldTrackCalendar = true
                    return
                }
                // getOrNull sends a null label when the pager position is past the end of the
                // configured tabs.
                val tab = tabs.getOrNull(binding.pager.currentItem)
                FirebaseAnalyticsUtils.trackCalendarSliderPicked(date, tab?.text, activity)
            }
        }
        if (mode == MatchCenterMode.COMPACT) {
            // The header is hidden but still filled by initDatesHeader below.
            binding.calendarHeader.visibility = View.GONE
        }
        initDatesHeader()
    }

    override fun onMatchesLoaded(sportId: String, matches: Map<Date, Collection<AbstractSportEvent>>) {

    }

    private fun initDatesHeader() {
        // Fill the header only once, with days from -period to +period around today
        if (binding.calendarHeader.dates.isNullOrEmpty()) {
            val period = DirectvApi.config.scoreCenterDaysPeriod
            val dates = ArrayList<Date>()
            val now = System.currentTimeMillis()
            // With a period of 3 this adds 7 days, from three days back to three ahead, with today
            // at index 3, each passed through AppHelper.toMidnight.
            for (i in -period..period) {
                dates.add(AppHelper.toMidnight(i * DateUtils.DAY_IN_MILLIS + now))
            }
            binding.calendarHeader.setDates(dates)
        }
    }

    fun loadData() {
        // Only pages that are SportMatchCenterFragment instances reload; other pages are skipped.
        for (i in 0 until pagerAdapter.count) {
            (pagerAdapter.getFragment(i) as? SportMatchCenterFragment)?.loadData()
        }
    }

    companion object {
        val TAG: String = PhoneMatchCenterFragment::class.java.simpleName
        const val EXTRA_MODE = "extra_mode"

        @JvmStatic
        fun newInstance(mode: MatchCenterMode) = PhoneMatchCenterFragment().withArguments {
            putSerializable(EXTRA_MODE, mode)
        }
    }

    /**
     * FULL shows the calendar and a banner ad; COMPACT hides the calendar and has no banner.
     */
    enum class MatchCenterMode {
        FULL,
        COMPACT
    }
}
