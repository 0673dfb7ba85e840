/*
 * Loads American football standings once per view, keeps the wrapped response, and shows it in one
 * of three groupings picked from a floating action menu. onViewCreated attaches the adapter and
 * starts loadData. Its success handler stores the response, flattens it through fillData into
 * title, header and team rows, and builds the menu. Choosing a menu entry sets standingsType,
 * whose setter runs fillData again on the stored response without a new request, and the menu is
 * rebuilt after every click. The Rx subscription and the view binding are both released in
 * onDestroyView.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.amfoot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.databinding.FabItemSportBinding
import com.galvimex.directv.databinding.FragmentPerformersListBinding
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.matchcenter.league.performer.PerformersItemDecoration
import com.galvimex.directv.ui.matchcenter.league.standings.util.Conference
import com.galvimex.directv.ui.matchcenter.league.standings.util.Division
import com.galvimex.directv.ui.matchcenter.league.standings.util.RankingHeader
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.directv.util.mapper.MapperFactory
import com.galvimex.directv.util.normalize
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.amfoot.standing.AmfootStandingResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import kotlin.jvm.JvmStatic

class AmfootStandingsFragment : BaseContentFragment() {

    /**
     * Each grouping carries the icon drawn on its menu button and, while it is selected, on the
     * collapsed menu.
     */
    enum class StandingsType(val buttonIconRes: Int) {
        DIVISION(R.drawable.ic_tab_division),
        CONFERENCE(R.drawable.ic_tab_conference),
        LEAGUE(R.drawable.ic_tab_league),
    }

    companion object {

        private const val PARAM_SPORT_ITEM = "param_sport_item"

        @JvmStatic
        fun newInstance(sportItem: SportItem, screenName: String): AmfootStandingsFragment =
            AmfootStandingsFragment().withArguments {
                putParcelable(PARAM_SPORT_ITEM, sportItem)
                putString("extra_screen_name", screenName)
            }
    }

    private var _binding: FragmentPerformersListBinding? = null
    /**
     * Valid only between buildInsideLayout and onDestroyView; outside that span requireNotNull
     * throws IllegalArgumentException.
     */
    private val binding: FragmentPerformersListBinding get() = requireNotNull(_binding)

    /**
     * Kept after a successful load so that a grouping change can redraw without fetching again; it
     * is null until then.
     */
    private var amfootStandingResponse: AmfootStandingResponse? = null
    /**
     * The argument is required: if a fragment was built without newInstance, the !! throws on
     * first access.
     */
    private val sportItem: SportItem by lazy { requireArguments().getParcelable<SportItem>(PARAM_SPORT_ITEM)!! }
    private val adapter = AmfootStandingAdapter()
    private var disposable: Disposable? = null

    /**
     * Defaults to the conference grouping. Before the first load the setter only stores the value;
     * after it, every change rebuilds the adapter rows.
     */
    private var standingsType: StandingsType = StandingsType.CONFERENCE
        set(value) {
            field = value
            amfootStandingResponse?.let { fillData(it) }
        }

    /**
     * Section label passed to the load and no-data analytics events.
     */
    private val sectionName = "equipos"

    override val contentResId = R.layout.fragment_performers_list

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentPerformersListBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = this@AmfootStandingsFragment.adapter
            addItemDecoration(PerformersItemDecoration(view.context))
        }
        // The adapter is attached before loading starts, so assigning its data later redraws a
        // list that is already on screen.
        loadData()
    }

    private fun loadData() {
        FirebaseAnalyticsUtils.trackStartLoadingInLeagueDetail(sportItem, sectionName, activity)
        // Drops any subscription still pending from an earlier call, so only the latest response
        // can reach the callbacks.
        disposable?.dispose()
        disposable = DirectvApi.statsApiMAnager.getAmfootStandings()
                .map {
                    val mapper = MapperFactory.statsAmFootStandingsMapper
                    // Both lists are mapped from the same raw response, and the result is then
                    // wrapped together with the sport's team logo URL.
                    AmFootStandingsResponseEntity(
                            conference = mapper.mapStandingsConference(it),
                            divisions = mapper.mapStandingsDivisions(it)
                    )
                }
                .map {
                    AmfootStandingResponse(it, sportItem.teamLogosUrl)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<AmfootStandingResponse>() {
                    override fun onSuccess(amfootStandingResponse: AmfootStandingResponse) {
                        // Stored before fillData and initFabMenu, because initFabMenu reads the
                        // stored response to decide which groupings get a button.
                        this@AmfootStandingsFragment.amfootStandingResponse = amfootStandingResponse
                        fillData(amfootStandingResponse)
                        initFabMenu()
                        if (adapter.itemCount > 0) showContent()
                    }

                    override fun onError(e: Throwable) {
                        // A failure in the request or in either mapping step ends here and shows
                        // the empty state.
                        showNoContent()
                    }
                })
    }

    private fun fillData(amfootStandingResponse: AmfootStandingResponse) {
        val adapterData = mutableListOf<Any>()
        // Each branch builds the complete row list for one grouping, and the adapter's row types
        // depend on these classes. For example, the conference grouping with two conferences of 16
        // teams each gives 2 × (1 title + 1 header + 16 teams) = 36 rows.
        when (standingsType) {
            StandingsType.CONFERENCE ->
                amfootStandingResponse.conference?.forEach { conference ->
                    conference.ranking?.takeIf { it.isNotEmpty() }?.let { ranking ->
                        adapterData.add(Conference(conference.title))
                        adapterData.add(RankingHeader())
                        adapterData.addAll(ranking)
                    }
                }
            StandingsType.LEAGUE -> {
                // The header is added first. run only sequences the second add, and it there is
                // still the league ranking list, so the rows are the header followed by every
                // team.
                amfootStandingResponse.ranking?.let { adapterData.add(RankingHeader()).run { adapterData.addAll(it) } }
            }
            StandingsType.DIVISION -> {
                amfootStandingResponse.division?.let { divisions ->
                    val map = divisions.groupBy { it.conference }
                    map.forEach { (conference, divisions) ->
                        if (divisions.isNotEmpty()) {
                            adapterData.add(Conference(conference))
                            divisions.forEach { division ->
                                division.ranking?.let {
                                    adapterData.add(Division(division.title))
                                    adapterData.add(RankingHeader())
                                    adapterData.addAll(it)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Assigning the finished list triggers one full adapter redraw.
        adapter.data = adapterData

        // This also runs on every grouping change, so a grouping without rows switches to the
        // empty state.
        if (adapter.itemCount == 0) showNoContent() else showContent()
    }

    private fun initFabMenu() {
        // The tag holds the grouping in force when the menu was built, and the click handlers
        // compare against it.
        binding.fabMenu.tag = standingsType
        binding.fabMenu.visibility = View.VISIBLE
        binding.fabMenu.menuIconView.setImageDrawable(
                DrawableUtils.getFabTintedDrawable(
                        binding.fabMenu.context,
                        standingsType.buttonIconRes,
                ),
        )
        // initFabMenu runs again after every click, so the old buttons are removed first to avoid
        // duplicates.
        binding.fabMenu.removeAllMenuButtons()
        val filterTypes = mutableListOf<StandingsType>()

        // Only groupings with data get a button, in the order division, conference, league. The
        // current grouping can be missing from the menu if its data is empty.
        if (amfootStandingResponse?.division?.isNotEmpty() == true) {
            filterTypes.add(StandingsType.DIVISION)
        }
        if (amfootStandingResponse?.conference?.isNotEmpty() == true) {
            filterTypes.add(StandingsType.CONFERENCE)
        }
        if (amfootStandingResponse?.ranking?.isNotEmpty() == true) {
            filterTypes.add(StandingsType.LEAGUE)
        }

        filterTypes.forEach { type ->
            val button = FabItemSportBinding.inflate(LayoutInflater.from(context), binding.fabMenu, false)
            binding.fabMenu.addMenuButton(button.fab)
            button.fab.setLabelVisibility(View.VISIBLE)
            // Marks the button of the grouping in force.
            button.fab.isPressed = type == standingsType
            button.fab.setImageDrawable(
                    DrawableUtils.getFabTintedDrawable(
                            button.fab.context,
                            type.buttonIconRes,
                    ),
            )
            button.fab.setOnClickListener {
                // Closes the menu without animation before applying any change.
                binding.fabMenu.close(false)
                // Clicking the grouping already shown changes nothing except the rebuild below.
                // For enum constants, identity comparison gives the same result as equality.
                if (binding.fabMenu.tag as StandingsType !== type) {
                    binding.recyclerView.scrollToPosition(0)
                    binding.fabMenu.tag = type
                    // The setter refills the rows from the stored response. The scroll above makes
                    // the new list start at its first row.
                    standingsType = type
                    FirebaseAnalyticsUtils.trackFilterSelected(
                            sportItem = sportItem,
                            page = LeagueDetailActivity.Page.RANKING,
                            category = (activity as? MenuCategoryName)?.menuCategoryName,
                            filterName = type.name.normalize())
                }
                // Rebuilds the menu so that the collapsed icon and the pressed button match the
                // new grouping.
                initFabMenu()
            }
        }

        // Reports each open and close of the menu, with the current page and menu category.
        binding.fabMenu.setOnMenuToggleListener { isOpened ->
            FirebaseAnalyticsUtils.trackFilterButtonToogled(
                    isOpen = isOpened,
                    sportItem = sportItem,
                    page = LeagueDetailActivity.Page.RANKING,
                    category = (activity as? MenuCategoryName)?.menuCategoryName)
        }
        binding.fabMenu.setClosedOnTouchOutside(true)
        binding.fabMenu.isIconAnimated = false
    }

    override fun showNoContent(force: Boolean) {
        super.showNoContent(force)
        // Every no-data display, whether from a failed load or an empty grouping, is also reported
        // to analytics.
        FirebaseAnalyticsUtils.trackNoDataInLeagueDetail(sportItem, sectionName, activity)
    }

    override fun onDestroyView() {
        // Disposing first keeps a late success callback from reaching initFabMenu after the
        // binding is cleared, where binding would throw.
        disposable?.dispose()
        _binding = null
        super.onDestroyView()
    }
}
