/*
 * Shows one match's details on a phone: a header fragment above a tabbed ViewPager whose tabs
 * depend on the match once it loads. When the view is created, the code first asks the subclass
 * whether a timeline exists and then loads the match. The loaded match picks the tabs and sets up
 * the adapter. Both async steps store their subscription in the single `disposable` field, so each
 * new request replaces the previous one and onDestroyView disposes whichever is current. Every
 * page selection after the first is sent to Firebase Analytics with sport, competition, date,
 * teams and lineup team. Subclasses supply the two Singles and may override which tabs are shown.
 */
package com.galvimex.directv.ui.matchcenter.match

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.base.EmptyFragment
import com.galvimex.directv.ui.matchcenter.match.lineup.BaseLineUpFragment
import com.galvimex.directv.ui.matchcenter.match.preview.MatchPreviewFragment
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.normalize
import com.galvimex.perform.AbstractMatch

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Locale

abstract class MatchDetailPhoneFragment<MatchType : AbstractMatch> : BaseContentFragment() {

    override val contentResId = R.layout.fragment_soccer_match_details

    protected lateinit var tabLayout: TabLayout
    protected lateinit var viewPager: ViewPager

    /**
     * Read once from the arguments on first access and then fixed. It is null when the arguments
     * or the key are missing.
     */
    protected val sdapi: String? by lazy { arguments?.getString(PARAM_SPORT_ID) }
    protected val matchId: String? by lazy { arguments?.getString(PARAM_MATCH_ID) }
    /**
     * Unlike sdapi and matchId, this getter and isStatsApi below re-read the arguments on each
     * access. isStatsApi is false when the flag is absent.
     */
    val teamLogos: String?
        get() = arguments?.getString(PARAM_TEAM_LOGOS)
    protected val isStatsApi: Boolean
        get() = arguments?.getBoolean(PARAM_IS_STATS) == true

    /**
     * Starts false so the first onPageSelected, such as the jump to the timeline in onMatchLoaded,
     * is swallowed rather than reported.
     */
    private var needTrackPage: Boolean = false
    private val menuCategory: String?
        get() = (activity as? MatchDetailActivity)?.menuCategory
    private val competitionName: String?
        get() = (activity as? MatchDetailActivity)?.competitionName

    protected var isTimelineAvailable: Boolean = false

    protected var match: MatchType? = null
    protected var disposable: Disposable? = null

    protected var autoRefreshDisposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // commitAllowingStateLoss keeps the commit from throwing if the state has already been
        // saved. Each view creation replaces the header again.
        childFragmentManager.beginTransaction()
            .replace(R.id.collapsing_toolbar, MatchDetailsFragmentFactory.getMatchDetailsHeaderFragment(sdapi, matchId, isStatsApi))
            .commitAllowingStateLoss()

        tabLayout = view.findViewById<TabLayout>(R.id.tab_layout) as TabLayout
        viewPager = view.findViewById<ViewPager>(R.id.match_view_pager) as ViewPager

        // Clearing first ensures only this listener reacts, so a page change is not tracked twice.
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The first page selection is not tracked
                if (!needTrackPage) {
                    needTrackPage = true
                    return
                }

                // getOrNull turns an out-of-range position or a missing adapter into null, and
                // trackAnalytics then sends no event.
                val page = (viewPager.adapter as? MatchDetailPhoneFragment.MatchTabAdapter)?.pages?.getOrNull(position)

                trackAnalytics(page)
            }
        })

        checkIfTimeLineAvailable()
    }

    fun trackAnalytics(page: Page?) {
        var teamName: String? = null
        if (page == Page.LINEUP) {
            // The pager's pages live in childFragmentManager, so this finds the lineup page if it
            // has been created. Otherwise teamName stays null and "alineacion" is omitted.
            val fragment = childFragmentManager.fragments.firstOrNull { it is BaseLineUpFragment<*> } as BaseLineUpFragment<*>?
            teamName = fragment?.selectedTeamName
        }

        val params = Bundle().apply {
            putString("sport", sdapi?.toLowerCase())
            putString("sport_event", competitionName.normalize())
            match?.dateTime?.let {
                // Formatted as two-digit day and month, then a four-digit year, separated by
                // dashes, using English locale rules.
                putString("sport_event_date", SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(it))
            }
            teamName?.let { putString("alineacion", teamName.normalize()) }
            val homeTeam = match?.matchInfo?.homeTeam?.name
            val awayTeam = match?.matchInfo?.awayTeam?.name
            // game_name is sent only when both team names are known, for example "Home vs Away"
            // before normalize.
            if (homeTeam != null && awayTeam != null) {
                putString("game_name", "$homeTeam vs $awayTeam".normalize())
            }
            putString("menu_category", menuCategory)
        }

        // LIVE and a null page have no event name, so nothing is tracked for them.
        val eventName = when (page) {
            Page.PREVIEW -> "previa_nav"
            Page.TIMELINE -> "minuto_a_minuto_nav"
            Page.LINEUP -> "alineacion_nav"
            Page.STATS -> "estadisticas_nav"
            else -> null
        }
        eventName?.let { FirebaseAnalyticsUtils.trackEvent(it, params) }
    }

    abstract fun hasSingleMatchTimeline(): Single<Boolean>

    abstract fun getSingleMatch(): Single<MatchType>
    open fun onMatchLoaded(match: MatchType) {
        this.match = match

        val pages = getTabPages(match)
        val adapter = MatchTabAdapter(viewPager.context, childFragmentManager, pages, sdapi, matchId, isStatsApi)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)

        // A single tab, as in the Fixture case, hides the tab strip. Otherwise the pager opens on
        // the timeline: in the four-tab list indexOf gives 1.
        if (adapter.count < 2) {
            tabLayout.visibility = View.GONE
        } else {
            viewPager.currentItem = pages.indexOf(Page.TIMELINE)
        }
    }

    open fun getTabPages(match: MatchType): List<Page> {
        val pages = when {
            // A "Fixture" status wins over the other branches, so a match not yet played shows
            // only the preview, even with the stats flag set.
            match.liveData?.matchDetails?.matchStatus == "Fixture" -> {
                listOf<MatchDetailPhoneFragment.Page>(MatchDetailPhoneFragment.Page.PREVIEW)
            }
            // The timeline tab is added only when the stats flag is set or the timeline check
            // reported true.
            isStatsApi || isTimelineAvailable -> {
                listOf<MatchDetailPhoneFragment.Page>(
                    MatchDetailPhoneFragment.Page.PREVIEW,
                    MatchDetailPhoneFragment.Page.TIMELINE,
                    MatchDetailPhoneFragment.Page.LINEUP,
                    MatchDetailPhoneFragment.Page.STATS
                )
            }
            else -> {
                listOf<MatchDetailPhoneFragment.Page>(
                    MatchDetailPhoneFragment.Page.PREVIEW,
                    MatchDetailPhoneFragment.Page.LINEUP,
                    MatchDetailPhoneFragment.Page.STATS
                )
            }
        }
        return pages
    }

    /**
     * Disposing first drops any pending request. On success the tabs are built before showContent;
     * any error shows the empty state instead.
     */
    protected open fun loadMatch() {
        disposable?.dispose()
        disposable = getSingleMatch()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onMatchLoaded(it)
                showContent()
            }, {
                showNoContent()
            })
    }

    /**
     * The match is loaded whatever this check returns. On error isTimelineAvailable keeps its
     * prior value, false on a fresh fragment.
     */
    private fun checkIfTimeLineAvailable() {
        disposable?.dispose()
        disposable = hasSingleMatchTimeline()
            .subscribe({
                isTimelineAvailable = it
                loadMatch()
            }, {
                loadMatch()
            })
    }

    /**
     * Stops a pending request so its callback cannot touch viewPager or tabLayout after the view
     * is gone.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the other created pages
     * stay started. Fragments are created lazily through getItem.
     */
    class MatchTabAdapter(private val context: Context,
                          fm: FragmentManager,
                          val pages: List<Page>,
                          val sdapi: String?,
                          val matchId: String?,
                          val isStatsApi: Boolean) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * LIVE has no dedicated page and falls through to an EmptyFragment.
         */
        override fun getItem(position: Int): Fragment {
            val page = pages[position]

            return when (page) {
                Page.PREVIEW -> MatchPreviewFragment.newInstance(sdapi, matchId)
                Page.TIMELINE -> MatchDetailsFragmentFactory.getMatchDetailsTimelineFragment(sdapi, matchId, isStatsApi)
                Page.LINEUP -> MatchDetailsFragmentFactory.getMatchDetailsLineupFragment(sdapi, matchId)
                Page.STATS -> MatchDetailsFragmentFactory.getMatchDetailsStatsFragment(sdapi, matchId)
                else -> EmptyFragment.newInstance()
            }
        }

        override fun getCount() = pages.size

        /**
         * Titles are upper-cased with the default locale.
         */
        override fun getPageTitle(position: Int) = pages[position].getTextId(context, sdapi).toUpperCase()
    }

    enum class Page(private val textId: Int) {
        PREVIEW(R.string.match_details_tab_pregame),
        TIMELINE(R.string.match_details_tab_timeline),
        LINEUP(R.string.match_details_tab_lineup),
        STATS(R.string.match_details_tab_statistics),
        LIVE(R.string.match_details_tab_live);

        fun getTextId(context: Context, sdapi: String?): String {
            // Any sport other than "soccer", including a null sdapi, labels the timeline tab "play
            // by play".
            return if (this == TIMELINE && sdapi != "soccer") {
                context.getString(R.string.match_details_tab_play_by_play)
            } else {
                context.getString(textId)
            }
        }
    }

    companion object {
        private const val TAG = "MatchDetailPhoneFragment"

        /**
         * Argument keys read by the property getters near the top of the class.
         */
        const val PARAM_SPORT_ID = "param_sport_id"
        const val PARAM_MATCH_ID = "param_match_id"
        const val PARAM_TEAM_LOGOS = "param_team_logos"
        const val PARAM_IS_STATS = "param_is_stats"
    }
}
