/*
 * Shows a pull-to-refresh list of golf rankings. newInstance packs the SportItem and screen name
 * into arguments. onViewCreated adds the header, sets up the RecyclerView with GolfRankingAdapter,
 * builds the repository and ViewModel through its factory, and then observes the ranking list and
 * the spinner state. The view binding is usable only between buildInsideLayout and onDestroyView.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.base.livedata.Status
import com.galvimex.directv.databinding.FragmentPerformersListBinding
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.league.performer.PerformersItemDecoration
import com.galvimex.directv.ui.matchcenter.league.performer.golf.GolfRepository
import com.galvimex.directv.ui.matchcenter.league.performer.golf.GolfRepositoryImpl
import com.galvimex.directv.util.lazyFast
import com.galvimex.directv.util.withArguments

class GolfRankingFragment : BaseContentFragment() {

    companion object {
        private const val PARAM_SPORT_ITEM = "param_sport_item"

        fun newInstance(sportItem: SportItem, screenName: String) =
            GolfRankingFragment().withArguments {
                putParcelable(PARAM_SPORT_ITEM, sportItem)
                putString("extra_screen_name", screenName)
            }
    }

    override val contentResId: Int = R.layout.fragment_performers_list

    /**
     * Holds the view binding only while the view exists. It is set in buildInsideLayout and
     * cleared in onDestroyView.
     */
    private var _binding: FragmentPerformersListBinding? = null

    /**
     * requireNotNull throws IllegalArgumentException if this is read outside that window.
     */
    private val binding: FragmentPerformersListBinding
        get() = requireNotNull(_binding)

    /**
     * Read lazily on first use, so missing arguments throw only when sportItem is first needed,
     * here in onViewCreated.
     */
    private val sportItem by lazyFast {
        arguments?.getParcelable<SportItem>(PARAM_SPORT_ITEM) ?: throw
        IllegalArgumentException("sport item required but missed")
    }

    override fun isRefreshNoContentAvailable(): Boolean = false

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentPerformersListBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With attachToRoot true, the header views are added straight into binding.header. The
        // cast throws if that view is not a ViewGroup.
        LayoutInflater.from(context).inflate(
            R.layout.ranking_golf_header,
            binding.header as ViewGroup,
            true
        )
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager =
            LinearLayoutManager(view.context)
        val adapter = GolfRankingAdapter()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(PerformersItemDecoration(view.context))

        val repository: GolfRepository = GolfRepositoryImpl(DirectvApi.performApiManager)

        val rankingType = getRankingType(sportItem.id)

        // The ViewModel is scoped to this fragment, so it survives configuration changes, and the
        // factory is only used when none exists yet.
        val model =
            ViewModelProviders.of(this, GolfRankingViewModelFactory(repository, rankingType))
                .get(GolfRankingViewModel::class.java)

        // Reading rankingList starts the first load if no result has been posted yet.
        model.rankingList.observe(viewLifecycleOwner) {
            if (it?.status == Status.SUCCESS) {
                showContent()
                adapter.setItems(it.data)
            } else {
                // A failed refresh keeps the list already shown. The no-content state appears only
                // when nothing has loaded.
                if (adapter.data.isEmpty()) {
                    showNoContent()
                }
            }
        }

        model.swipeRefreshIsRefreshing.observe(viewLifecycleOwner) {
            // A null value is treated as not refreshing.
            binding.swipeRefreshLayout.isRefreshing = it ?: false
        }

        binding.swipeRefreshLayout.isEnabled = true

        binding.swipeRefreshLayout.setOnRefreshListener { model.loadRanking() }
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the destroyed view hierarchy from being held while the
        // fragment lives on.
        _binding = null
        super.onDestroyView()
    }

    private fun getRankingType(rankingId: String?): String {
        // The ranking type is fixed; rankingId is not used yet.
        return "pgamoney"
    }
}
