/*
 * Loads baseball standings from one of two APIs, keeps the last response, and flattens it into a
 * mixed list of titles, headers and Ranking items for BaseballStandingAdapter. onViewCreated sets
 * up the list and calls loadData. On success the response is stored before initFabMenu and
 * fillData run, since both read it. initFabMenu builds one floating button per grouping the
 * response contains, and picking one assigns standingsType, whose setter re-renders from the
 * stored response. onDestroyView cancels the pending request and drops the binding.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.baseball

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
import com.galvimex.perform.baseball.BaseballStandingResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

class BaseballStandingsFragment : BaseContentFragment() {

    companion object {
        private const val PARAM_SPORT_ITEM = "param_sport_item"

        @JvmStatic
        fun newInstance(item: SportItem, screenName: String): BaseballStandingsFragment {
            return BaseballStandingsFragment().withArguments {
                putParcelable(PARAM_SPORT_ITEM, item)
                putString("extra_screen_name", screenName)
            }
        }
    }

    private var _binding: FragmentPerformersListBinding? = null
    /**
     * Throws if read before buildInsideLayout or after onDestroyView has nulled the backing field.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * Resolved on first use; throws if the arguments lack the item, so use newInstance to create
     * the fragment.
     */
    private val sportItem by lazy { requireArguments().getParcelable<SportItem>(PARAM_SPORT_ITEM)!! }

    private val adapter = BaseballStandingAdapter()
    /**
     * Holds the in-flight request so a reload or onDestroyView can cancel it.
     */
    private var disposable: Disposable? = null
    /**
     * Null until the first successful load, so setting standingsType before then only stores the
     * value.
     */
    private var baseballStandingResponse: BaseballStandingResponse? = null

    // Changing the type re-renders the list from the last loaded response
    private var standingsType: StandingsType = StandingsType.CONFERENCE
        set(value) {
            field = value
            // When initFabMenu changes the type during onSuccess, this renders once before
            // onSuccess calls fillData itself.
            baseballStandingResponse?.let { fillData(it) }
        }

    private val sectionName = "equipos"

    /**
     * Each type carries the icon shown on its menu button and on the closed menu.
     */
    enum class StandingsType(@DrawableRes val buttonIconRes: Int) {
        DIVISION(R.drawable.ic_tab_division),
        CONFERENCE(R.drawable.ic_tab_conference),
        LEAGUE(R.drawable.ic_tab_league)
    }

    override val contentResId = R.layout.fragment_performers_list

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

    override fun showNoContent(force: Boolean) {
        super.showNoContent(force)
        FirebaseAnalyticsUtils.trackNoDataInLeagueDetail(sportItem, sectionName, activity)
    }

    /**
     * Every call, including each reload, logs a start-loading event.
     */
    private fun loadData() {
        FirebaseAnalyticsUtils.trackStartLoadingInLeagueDetail(sportItem, sectionName, activity)
        // Cancels any earlier request so an older response cannot arrive after this one.
        disposable?.dispose()
        // Stats sources are mapped into an entity holding only divisions plus the team logo URL.
        // Other sources come ready-made from the perform API, keyed by suffix and season.
        val single = if (sportItem.isStatsApi) {
            DirectvApi.statsApiMAnager.getBaseballStandings().map {
                val mapper = MapperFactory.statsBaseballStandingsMapper
                val entity = BaseballStandingsResponseEntity(
                    divisions = mapper.mapStandingsDivisions(it)
                )
                BaseballStandingResponse(entity, sportItem.teamLogosUrl)
            }
        } else {
            DirectvApi.performApiManager.getBaseballStandings(
                sportItem.optaSdapiSuffix,
                sportItem.optaSeason
            )
        }

        disposable = single.observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<BaseballStandingResponse>() {
                override fun onSuccess(t: BaseballStandingResponse) {
                    baseballStandingResponse = t
                    initFabMenu()
                    fillData(t)
                    if (adapter.itemCount > 0) showContent()
                }

                override fun onError(e: Throwable) {
                    // The error itself is dropped; the user sees the empty state.
                    showNoContent()
                }
            })
    }

    /**
     * Rebuilds the whole list for the current type and replaces the adapter data. Example for
     * CONFERENCE: conference A with 3 rankings and conference B with none gives [Conference(A),
     * RankingHeader, r1, r2, r3]. B is skipped entirely.
     */
    private fun fillData(t: BaseballStandingResponse) {
        val data = mutableListOf<Any>()
        when (standingsType) {
            StandingsType.CONFERENCE -> {
                t.getConferences()
                    ?.forEach { conference ->
                        conference.ranking?.takeIf { it.isNotEmpty() }?.let {
                            // A missing title only drops the title row; the header and rankings
                            // are still added.
                            conference.title?.let { data.add(Conference(it)) }
                            data.add(RankingHeader())
                            data.addAll(it)
                        }
                    }
            }
            StandingsType.LEAGUE -> {
                t.getLeague()?.let {
                    data.add(RankingHeader())
                    data.addAll(it)
                }
            }
            StandingsType.DIVISION -> {
                // groupBy keeps the order in which conferences first appear. For example,
                // divisions East(AL), West(AL), East(NL) give AL, East, West, then NL, East.
                // Divisions with a null conference group under a null key and get no conference
                // title.
                t.getDivisions()
                    ?.groupBy { it.conference }
                    ?.filter { it.value.isNotEmpty() }
                    ?.forEach {
                        it.key?.let { title -> data.add(Conference(title)) }
                        it.value.forEach { division ->
                            division.ranking?.let {
                                division.title?.let { title -> data.add(Division(title)) }
                                data.add(RankingHeader())
                                data.addAll(it)
                            }
                        }
                    }
            }
        }
        adapter.setData(data)
        // An empty result shows the no-content state, which also logs a no-data event.
        if (adapter.itemCount == 0) showNoContent() else showContent()
    }

    /**
     * Collects the groupings present, in the order DIVISION, CONFERENCE, LEAGUE. It runs after
     * every load and every button click.
     */
    private fun initFabMenu() {
        val standingTypes = mutableListOf<StandingsType>()

        baseballStandingResponse?.getDivisions()?.takeIf { it.isNotEmpty() }?.let {
            standingTypes.add(StandingsType.DIVISION)
        }

        baseballStandingResponse?.getConferences()?.takeIf { it.isNotEmpty() }?.let {
            standingTypes.add(StandingsType.CONFERENCE)
        }

        baseballStandingResponse?.getLeague()?.let {
            standingTypes.add(StandingsType.LEAGUE)
        }

        // If the current type has no data, it switches to the first available type, and the setter
        // re-renders. For example, the default CONFERENCE becomes LEAGUE when only league data
        // exists. With no groupings the type is kept.
        if (!standingTypes.contains(standingsType)) {
            standingsType = standingTypes.firstOrNull() ?: standingsType
        }

        // The tag records the selected type so click listeners can tell whether a tap changes
        // anything.
        binding.fabMenu.tag = standingsType
        binding.fabMenu.menuIconView.setImageDrawable(
            DrawableUtils.getFabTintedDrawable(binding.fabMenu.context, standingsType.buttonIconRes)
        )

        // The menu is shown only when there are at least two groupings to choose from.
        binding.fabMenu.visibility = if (standingTypes.size > 1) View.VISIBLE else View.GONE

        // Clears old buttons first, because each call rebuilds the whole menu.
        binding.fabMenu.removeAllMenuButtons()
        standingTypes.forEach { type ->
            val fabBinding =
                FabItemSportBinding.inflate(LayoutInflater.from(context), binding.fabMenu, false)
            binding.fabMenu.addMenuButton(fabBinding.fab)
            fabBinding.fab.setLabelVisibility(View.VISIBLE)
            fabBinding.fab.isPressed = type == standingsType
            fabBinding.fab.setImageDrawable(
                DrawableUtils.getFabTintedDrawable(fabBinding.fab.context, type.buttonIconRes)
            )
            fabBinding.fab.setOnClickListener {
                binding.fabMenu.close(false)
                // Tapping the already-selected type only closes and rebuilds the menu, with no
                // scroll or analytics.
                if (binding.fabMenu.tag as StandingsType != type) {
                    binding.recyclerView.scrollToPosition(0)
                    binding.fabMenu.tag = type
                    standingsType = type
                    FirebaseAnalyticsUtils.trackFilterSelected(
                        sportItem,
                        LeagueDetailActivity.Page.RANKING,
                        (activity as? MenuCategoryName)?.menuCategoryName,
                        type.name.normalize()
                    )
                }
                // Rebuilds so the pressed state and the closed-menu icon follow the new selection.
                initFabMenu()
            }
        }

        binding.fabMenu.setOnMenuToggleListener { opened ->
            FirebaseAnalyticsUtils.trackFilterButtonToogled(
                opened,
                sportItem,
                LeagueDetailActivity.Page.RANKING,
                (activity as? MenuCategoryName)?.menuCategoryName
            )
        }
        binding.fabMenu.setClosedOnTouchOutside(true)
        binding.fabMenu.setIconAnimated(false)
    }

    override fun onDestroyView() {
        // Disposing first keeps a late response from reaching fillData or initFabMenu after the
        // binding is gone.
        disposable?.dispose()
        _binding = null
        super.onDestroyView()
    }
}
