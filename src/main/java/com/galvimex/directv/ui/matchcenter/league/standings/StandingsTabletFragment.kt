/*
 * Shows a league's standings on tablet in a list under an inflated header. The list is backed by a
 * StandingsTabletAdapter. The view is built first, then the fragment loads data. It makes one
 * standings request for the sport item passed through newInstance. On success it feeds the first
 * stage's divisions to the adapter and shows content. On failure it shows the no-content state,
 * but only when the list is empty. The pending request is disposed when a new load starts or the
 * view is destroyed.
 */
package com.galvimex.directv.ui.matchcenter.league.standings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.league.performer.PerformersItemDecoration
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.soccer.standing.StandingResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

class StandingsTabletFragment : BaseContentFragment() {

    companion object {

        private const val PARAM_SPORT_ITEM = "param_sport_item"
        private const val EXTRA_SCREEN_NAME = "extra_screen_name"

        @JvmStatic
        fun newInstance(item: SportItem, screenName: String) =
            StandingsTabletFragment().withArguments {
                putParcelable(PARAM_SPORT_ITEM, item)
                putString(EXTRA_SCREEN_NAME, screenName)
            }
    }

    /**
     * Reads the sport item lazily on first use; the !! throws if the fragment was built without
     * newInstance arguments.
     */
    private val sportItem by lazy { requireArguments().getParcelable<SportItem>(PARAM_SPORT_ITEM)!! }

    override val contentResId: Int = R.layout.fragment_standings_tablet

    /**
     * The adapter belongs to the fragment, not the view, so rows loaded earlier survive view
     * recreation.
     */
    val adapter = StandingsTabletAdapter()

    private var disposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inflater = LayoutInflater.from(view.context)
        // attachToRoot is true, so the header layout is added as a child of the header container.
        inflater.inflate(R.layout.performers_header_standings_tablet, view.findViewById(R.id.header), true)
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            PerformersItemDecoration(
                view.context,
                R.color.app_black_10
            )
        )
        loadData()
    }

    override fun showNoContent(force: Boolean) {
        super.showNoContent(force)
        FirebaseAnalyticsUtils.trackNoDataInLeagueDetail(sportItem, sectionName, activity)
    }

    private val sectionName = "equipos"

    private fun loadData() {
        FirebaseAnalyticsUtils.trackStartLoadingInLeagueDetail(sportItem, sectionName, activity)
        // Dropping any earlier subscription keeps a single request in flight.
        disposable?.dispose()
        disposable = DirectvApi.performApiManager
            .getSoccerStandings(sportItem.optaSdapiSuffix, sportItem.optaSeason)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<StandingResponse>() {

                override fun onError(e: Throwable) {
                    // An error over rows already shown, for example kept from an earlier view,
                    // leaves them visible instead of switching to no content.
                    if (adapter.itemCount == 0) {
                        showNoContent()
                    }
                }

                override fun onSuccess(t: StandingResponse) {
                    // Only the first stage is used. A missing or empty stage list gives an empty
                    // list, which gives zero rows, yet content is still shown.
                    adapter.setData(t.stage?.firstOrNull()?.division ?: emptyList())
                    showContent()
                }
            })
    }

    override fun onDestroyView() {
        // Disposing first stops a late result from calling showContent or showNoContent after the
        // view is gone.
        disposable?.dispose()
        super.onDestroyView()
    }
}
