/*
 * Shows one league's basketball standings as a list that can be switched between division,
 * conference and league views from a floating action menu. loadData fetches the standings from
 * either the stats API, whose result is mapped into the same response type, or the perform API,
 * and keeps the response. It then builds the menu and fills the adapter. Later changes to
 * standingsType refill the list from that kept response without reloading. fillData flattens
 * titles, headers and ranking rows into one mixed list and picks the content or empty state from
 * its size.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.basketball

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.galvimex.directv.util.normalize
import com.galvimex.directv.util.withArguments
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.directv.util.mapper.MapperFactory
import com.galvimex.perform.basketball.standing.BasketballStandingResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

class BasketballStandingsFragment : BaseContentFragment() {

    /**
     * Read lazily from the arguments that newInstance sets; the `!!` throws if the fragment was
     * created without them.
     */
    private val sportItem: SportItem by lazy {
        requireArguments().getParcelable<SportItem>(PARAM_SPORT_ITEM)!!
    }

    private val adapter = BasketballStandingAdapter()

    private var disposable: Disposable? = null

    /**
     * The setter refills the list only when a response is already cached; before the first success
     * it just stores the value. initFabMenu may replace the CONFERENCE default when that view has
     * no data.
     */
    private var standingsType = StandingsType.CONFERENCE
        set(value) {
            field = value
            basketballStandingResponse?.let(::fillData)
        }

    private val sectionName = "equipos"

    private var _binding: FragmentPerformersListBinding? = null
    /**
     * Valid only between buildInsideLayout and onDestroyView; requireNotNull throws outside that
     * window.
     */
    private val binding
        get() = requireNotNull(_binding)

    /**
     * Last successful response, kept so that switching the standings type does not trigger a new
     * request.
     */
    private var basketballStandingResponse: BasketballStandingResponse? = null
    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentPerformersListBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(PerformersItemDecoration(view.context))

        loadData()
    }

    private fun loadData() {
        FirebaseAnalyticsUtils.trackStartLoadingInLeagueDetail(sportItem, sectionName, activity)

        // Cancels any earlier request so that its result cannot arrive after, and overwrite, the
        // new one.
        disposable?.dispose()

        val standingSingle =
            if (sportItem.isStatsApi) {
                // Mapping to BasketballStandingResponse here lets one observer handle both
                // sources; conference and division lists come from the mapper and logo URLs from
                // sportItem.
                DirectvApi.statsApiMAnager.getBasketStandings(sportItem)
                    .map {
                        val statsBasketStandingsMapper = MapperFactory.statsBasketStandingsMapper
                        BasketballStandingResponse(
                            BasketStandingsResponseEntity(
                                conference = statsBasketStandingsMapper.mapStandingsConference(it),
                                divisions = statsBasketStandingsMapper.mapStandingsDivisions(it)
                            ),
                            sportItem.teamLogosUrl
                        )
                    }
            } else {
                DirectvApi.performApiManager.getBasketballStandings(sportItem.optaSdapiSuffix, sportItem.optaSeason)
            }

        // Results are observed on the main thread because every callback touches views.
        disposable =
            standingSingle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : DisposableSingleObserver<BasketballStandingResponse>() {
                        override fun onSuccess(standingsResponse: BasketballStandingResponse) {
                            // Stored before initFabMenu, which reads it to decide the available
                            // types. If initFabMenu changes standingsType, the setter fills the
                            // list, and the fillData call below repeats it with the same data.
                            basketballStandingResponse = standingsResponse
                            initFabMenu()
                            fillData(standingsResponse)
                            showContent()
                        }

                        override fun onError(e: Throwable) {
                            // Any failure shows the unforced empty state, which also logs the
                            // no-data event through the override below.
                            showNoContent(false)
                        }
                    }
                )
    }

    /**
     * Every empty-state display, whether from a load error or from an empty fillData result, also
     * sends a no-data analytics event.
     */
    override fun showNoContent(force: Boolean) {
        super.showNoContent(force)

        FirebaseAnalyticsUtils.trackNoDataInLeagueDetail(sportItem, sectionName, activity)
    }

    /**
     * Builds a single list mixing Conference and Division titles, RankingHeader items and ranking
     * rows, in display order, for the current standingsType.
     */
    private fun fillData(standingsResponse: BasketballStandingResponse) {
        val newData: ArrayList<Any> = arrayListOf()
        when (standingsType) {
            StandingsType.CONFERENCE -> {
                // A conference entry adds its title (if any), a header and its rows only when its
                // ranking is non-empty; entries with a null or empty ranking add nothing.
                standingsResponse.getConference()?.forEach { division ->
                    division.ranking?.takeIf { it.isNotEmpty() }?.let { ranking ->
                        division.title?.let { title ->
                            newData.add(Conference(title))
                        }
                        newData.add(RankingHeader())
                        newData.addAll(ranking)
                    }
                }
            }
            StandingsType.LEAGUE -> {
                // A non-null but empty league ranking still adds a header, so itemCount becomes 1
                // and the content state is shown.
                standingsResponse.getLeague()?.let { league ->
                    league.ranking?.let { rankingList ->
                        newData.add(RankingHeader())
                        newData.addAll(rankingList)
                    }
                }
            }
            StandingsType.DIVISION -> {
                // groupBy keeps conferences in first-seen order; a group whose conference is null
                // gets no Conference title, only its divisions.
                standingsResponse.getDivision()?.groupBy { it.conference }?.forEach { (conference, divisions) ->
                    if (divisions.isNotEmpty()) {
                        conference?.let { newData.add(Conference(it)) }

                        // Each division with a non-null ranking is sorted and renumbered in place
                        // on the cached items. For example, win percentages 0.5, 0.75 and 0.25
                        // come out in the order 0.75, 0.5, 0.25 with ranks "1", "2" and "3".
                        divisions.forEach { division ->
                            division.ranking?.let { ranking ->
                                division.title?.let { newData.add(Division(it)) }
                                newData.add(RankingHeader())
                                // Division rankings are re-ranked by win percentage, highest first
                                newData.addAll(
                                    ranking
                                        .sortedByDescending { it.getWinPercent().toFloat() }
                                        .mapIndexed { index, basketballRankingItem -> basketballRankingItem.apply { rank = (index + 1).toString() } }
                                )
                            }
                        }
                    }
                }
            }
        }

        adapter.setData(newData)

        // An empty list, such as one with no types having data, switches to the empty state
        // instead of showing a blank list.
        if (adapter.itemCount == 0) {
            showNoContent(false)
        } else {
            showContent()
        }
    }

    /**
     * Clearing the binding and disposing the request keep a late response from touching views of a
     * destroyed layout.
     */
    override fun onDestroyView() {
        _binding = null
        disposable?.dispose()
        super.onDestroyView()
    }

    override val contentResId = R.layout.fragment_performers_list

    /**
     * Each type carries the icon used for its own menu button and for the closed menu while it is
     * selected.
     */
    enum class StandingsType(@DrawableRes val buttonIconRes: Int) {
        DIVISION(R.drawable.ic_tab_division),
        CONFERENCE(R.drawable.ic_tab_conference),
        LEAGUE(R.drawable.ic_tab_league)
    }

    companion object {

        private const val PARAM_SPORT_ITEM = "param_sport_item"

        @JvmStatic
        fun newInstance(sportItem: SportItem, screenName: String): BasketballStandingsFragment =
            BasketballStandingsFragment().withArguments {
                putParcelable(PARAM_SPORT_ITEM, sportItem)
                putString("extra_screen_name", screenName)
            }
    }

    /**
     * Rebuilds the menu from the cached response, offering types in the order DIVISION,
     * CONFERENCE, LEAGUE. Division and conference need non-empty lists, while league only needs a
     * non-null value.
     */
    private fun initFabMenu() {
        binding.fabMenu.run {
            val availableStandings = mutableListOf<StandingsType>()
            basketballStandingResponse?.getDivision()?.takeIf { it.isNotEmpty() }?.let {
                availableStandings.add(StandingsType.DIVISION)
            }
            basketballStandingResponse?.getConference()?.takeIf { it.isNotEmpty() }?.let {
                availableStandings.add(StandingsType.CONFERENCE)
            }
            basketballStandingResponse?.getLeague()?.let {
                availableStandings.add(StandingsType.LEAGUE)
            }

            // Falls back to the first available type, and keeps the current one when none is
            // available; assigning through the setter also refills the list.
            if (!availableStandings.contains(standingsType)) {
                standingsType = availableStandings.getOrNull(0) ?: standingsType
            }

            // The tag holds the current selection so the click handlers can tell a new choice from
            // a repeated one.
            tag = standingsType

            menuIconView.setImageDrawable(
                DrawableUtils.getFabTintedDrawable(context, standingsType.buttonIconRes)
            )

            // The menu is hidden when at most one type is available, since there is nothing to
            // switch to.
            visibility = if (availableStandings.size > 1) View.VISIBLE else View.GONE

            // Clearing the buttons first keeps repeated rebuilds, which happen after every click,
            // from stacking duplicate buttons.
            removeAllMenuButtons()
            availableStandings.forEach { remType ->
                val fabItemBinding = FabItemSportBinding.inflate(
                    LayoutInflater.from(this@BasketballStandingsFragment.context),
                    binding.fabMenu,
                    false
                )
                binding.fabMenu.addMenuButton(fabItemBinding.fab)

                fabItemBinding.fab.setLabelVisibility(View.VISIBLE)
                // The pressed state marks the button of the currently shown type.
                fabItemBinding.fab.isPressed = remType == standingsType
                fabItemBinding.fab.setImageDrawable(
                    DrawableUtils.getFabTintedDrawable(fabItemBinding.fab.context, remType.buttonIconRes)
                )
                fabItemBinding.fab.setOnClickListener {
                    binding.fabMenu.close(false)

                    val sel = binding.fabMenu.tag as StandingsType
                    // Choosing the already shown type only closes and rebuilds the menu, with no
                    // refill and no filter analytics event.
                    if (sel != remType) {
                        // Scrolls to the top before the setter swaps in the new list.
                        binding.recyclerView.scrollToPosition(0)

                        binding.fabMenu.tag = remType
                        standingsType = remType

                        FirebaseAnalyticsUtils.trackFilterSelected(sportItem, LeagueDetailActivity.Page.RANKING, (activity as? MenuCategoryName)?.menuCategoryName, remType.name.normalize())
                    }
                    // Rebuilding after every click moves the pressed state and menu icon to the
                    // new selection.
                    initFabMenu()
                }
            }
            // Replaced on each rebuild, so only one toggle listener sends analytics at a time.
            binding.fabMenu.setOnMenuToggleListener { isOpened ->
                FirebaseAnalyticsUtils.trackFilterButtonToogled(isOpened, sportItem, LeagueDetailActivity.Page.RANKING, (activity as? MenuCategoryName)?.menuCategoryName)
            }
            binding.fabMenu.setClosedOnTouchOutside(true)
            binding.fabMenu.setIconAnimated(false)
        }
    }
}
