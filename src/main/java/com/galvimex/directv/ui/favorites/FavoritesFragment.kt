/*
 * Shows a grid of sports with their leagues and sub-levels, where each season loader row fetches
 * that season's matches and replaces itself with the contestants as selectable team tiles.
 * prepareDataSetAsync builds the tree once when the view is created, and loadTeams runs for each
 * loader. loadTeams appends the fetched matches to the view model's matchesList. Selecting a team
 * reports analytics, saves or removes the favorite through the view model, and passes each of the
 * team's upcoming matches in matchesList to trackMatchAlert.
 */
package com.galvimex.directv.ui.favorites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.databinding.FragmentAddFavoritsBinding
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.matchcenter.match.timeline.amfoot.AbstractExpandableItem
import com.galvimex.directv.ui.settings.viewmodel.SetupAlertsViewModel
import com.galvimex.directv.util.analytics.Analytics
import com.galvimex.directv.util.lazyFast
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.SoccerMatch

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoritesFragment : BaseContentFragment() {

    /**
     * Holds the view binding only between buildInsideLayout and onDestroyView; binding throws when
     * it is read outside that window.
     */
    private var _binding: FragmentAddFavoritsBinding? = null
    override val contentResId: Int = R.layout.fragment_add_favorits

    private val binding: FragmentAddFavoritsBinding
        get() = requireNotNull(_binding)

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentAddFavoritsBinding.inflate(inflater, parent, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the old view hierarchy after its view is
        // destroyed.
        _binding = null
    }

    internal val viewModel by viewModels<SetupAlertsViewModel>()
    /**
     * Built on first use. The callback receives the tapped item, its new selection state and
     * whether the item should be saved as a favorite or removed.
     */
    private val adapter by lazyFast {
        createFavoritesAdapter { teamItem, isSelected, needSave ->
            if ((teamItem.team?.national == 0)) {
                Analytics.trackSelectionItem(
                    teamItem.title,
                    isSelected,
                    item_category_1 = Analytics.CATEGORY_FAVORITES_TEAMS,
                    screen_name = Analytics.Pages.MENU_FAVORITES
                )
            } else if (teamItem.team?.national == 1) {
                Analytics.trackSelectionItem(
                    teamItem.title,
                    isSelected,
                    item_category_1 = Analytics.CATEGORY_FAVORITES_NATIONAL,
                    screen_name = Analytics.Pages.MENU_FAVORITES
                )
            }
            // Skeleton items are never written to favorites, though the analytics above and the
            // match alerts below still run for them.
            if (!teamItem.isSkeleton) {
                if (needSave) {
                    viewModel.addTeamToFavorites(teamItem.team, teamItem.title)
                } else {
                    viewModel.removeTeamFromFavorites(teamItem.team, teamItem.title)
                }
            }
            // Searches the view model's matchesList, to which loadTeams appends each loaded
            // league's matches; alerts are tracked whether the team was added or removed.
            context?.let {
                teamItem.team?.let { team ->
                    getFutureMatchesForTeam(viewModel.matchesList, team).forEach { match ->
                        viewModel.trackMatchAlert(match, it)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showContent()

        binding.recyclerView.run {
            // With 4 spans and each team tile taking 1, up to four teams fill a row, while sport,
            // league and loader rows take the whole width.
            val manager = GridLayoutManager(this@FavoritesFragment.context, GRID_SPAN_COUNT)
            // Teams share a row, every other item takes the full width
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (this@FavoritesFragment.adapter.getItem(position) is TeamItem) 1
                    else GRID_SPAN_COUNT
            }
            layoutManager = manager
            adapter = this@FavoritesFragment.adapter
        }
        buildData(context)
    }

    private var subscription: Disposable? = null

    override fun onDestroy() {
        subscription?.dispose()
        super.onDestroy()
    }

    private fun buildData(
        context: Context?
    ) {
        // Without a context nothing is loaded and the list stays empty.
        if (context == null) {
            return
        }
        launch(Dispatchers.Main) {
            // Waits for the tree from prepareDataSetAsync, then gives the adapter a copy of it via
            // toList.
            val dataSet = prepareDataSetAsync().await()

            adapter.updateDataSet(dataSet.toList())
        }
    }

    /**
     * The loader row under a league brings in its teams: the contestants of the league's season
     * matches (the sports feed, or the stats API for its leagues), in the loader's place.
     */
    private fun loadTeams(loader: LoaderItem) {
        launch(Dispatchers.Main) {
            val sportItem = loader.sportItem
            // Runs the blocking fetch on the IO dispatcher; any failure leaves the loader row in
            // place and adds nothing to the list.
            val matches = try {
                withContext(Dispatchers.IO) {
                    (if (sportItem.isStatsApi) DirectvApi.statsApiMAnager.getMatches(sportItem)
                    else DirectvApi.performApiManager.getSoccerMatches(sportItem.optaSdapiSuffix, sportItem.optaSeason)).blockingGet()
                }
            } catch (e: Exception) {
                return@launch
            }
            // Appended before the league check, so these matches are used for later match alerts
            // even if the league lookup below fails.
            viewModel.matchesList += matches
            val league = adapter.getExpandableOf(loader) as? ExpandableLeagueItem ?: return@launch
            // A contestant appears in several matches, so contestants are merged by id and ordered
            // by name: matches A–B and B–C give A, B, C.
            val teams = matches.flatMap { it.matchInfo?.contestant.orEmpty() }.distinctBy { it.id }.sortedBy { it.name }
            val items = teams.map { TeamItem(viewModel, sportItem, it, getFutureMatchesForTeam(matches, it)) }
            // the league's own sub-items, which folding hides and unfolding shows again
            league.setSubItems(items)
            // The teams go in first, at the league's first child slot. The loader's position is
            // looked up only afterwards because the insert shifts it down.
            adapter.addSubItems(adapter.getGlobalPositionOf(league), 0, items)
            adapter.removeItem(adapter.getGlobalPositionOf(loader))
        }
    }

    private fun getFutureMatchesForTeam(
        matchList: List<SoccerMatch>,
        team: MatchInfo.Team
    ): List<SoccerMatch> {
        val result = arrayListOf<SoccerMatch>()

        matchList.forEach {
            // A match counts only if the team is one of its contestants, it is flagged as future
            // and its start time is later than now; a missing matchInfo or dateTime excludes it.
            if (it.matchInfo?.contestant?.any { it.id == team.id } == true && it.isFutureMatch && it.matchInfo?.dateTime?.after(Date()) == true) {
                result.add(it)
            }
        }

        return result
    }

    private fun prepareDataSetAsync() = async {
        val tempList = ArrayList<AbstractExpandableItem<*>>()
        // Only sports with children get a row; a missing sports list gives an empty tree.
        DirectvApi.config.sports?.forEach {
            if (it.hasChildren) {
                // A null sport name shows as an empty title.
                val parent = ExpandableSportItem(
                    it.name ?: "",
                    it.getSportIcon(), it.hasChildren
                )
                tempList.add(parent)
                // Opta soccer competitions are left out
                it.getMenuList()?.filter { it.optaId == null || it.optaSdapiSuffix != "soccer" }
                    ?.forEach {
                        // The number passed with each league row is its depth under the sport: 1,
                        // then 2, then 3.
                        val sport = ExpandableLeagueItem(
                            it,
                            1
                        )
                        parent.addSubItem(sport)
                        // A loader goes only under a menu item with no children. At level 1 that
                        // item needs an optaSeason or the stats API; at levels 2 and 3 it needs an
                        // optaSeason.
                        if (!it.menuItems.isNullOrEmpty()) {
                            it.menuItems?.forEach {
                                val subsport = ExpandableLeagueItem(
                                    it,
                                    2
                                )
                                sport.addSubItem(subsport)
                                if (!it.menuItems.isNullOrEmpty()) {
                                    it.menuItems?.forEach {
                                        val category = ExpandableLeagueItem(
                                            it,
                                            3
                                        )
                                        subsport.addSubItem(category)
                                        if (!it.optaSeason.isNullOrEmpty()) {
                                            val loaderItem = LoaderItem(it, ::loadTeams)
                                            category.addSubItem(loaderItem)
                                        }
                                    }
                                } else if (!it.optaSeason.isNullOrEmpty()) {
                                    subsport.addSubItem(LoaderItem(it, ::loadTeams))
                                }
                            }
                        } else if (!it.optaSeason.isNullOrEmpty() || it.isStatsApi) {
                            sport.addSubItem(LoaderItem(it, ::loadTeams))
                        }
                    }
            }
        }
        return@async tempList
    }

    companion object {
        /**
         * Number of grid columns, which is also the span of every row that is not a team.
         */
        private const val GRID_SPAN_COUNT = 4
        @JvmStatic
        fun newInstance() = FavoritesFragment()
        internal const val TAG = "FavoritesFragment"
    }
}
