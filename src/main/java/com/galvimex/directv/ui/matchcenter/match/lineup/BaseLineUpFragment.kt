package com.galvimex.directv.ui.matchcenter.match.lineup

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.perform.AbstractMatch
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

abstract class BaseLineUpFragment<MatchType : AbstractMatch> : BaseContentFragment() {

    /**
     * Set by subclasses to the name of the team currently shown.
     */
    var selectedTeamName: String? = null

    protected abstract val contentRefreshLayout: SwipeRefreshLayout

    protected abstract val playerList: RecyclerView

    abstract fun getMatchStats(sdapi: String?, matchId: String?): Single<MatchType>

    abstract val adapter: BaseBindingAdapter

    private var disposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerList.layoutManager = LinearLayoutManager(context)
        playerList.adapter = adapter
        initSwipeRefreshLayout(contentRefreshLayout)
    }

    protected open fun initSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.isEnabled = true
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded on every resume, not only the first time.
        loadData()
    }

    override fun onRefresh() {
        loadData()
    }

    /**
     * Only regaining connectivity triggers a reload; losing it leaves the current content.
     */
    override fun onNetworkConnectivityChanged(internetConnectionIsAvailable: Boolean) {
        if (internetConnectionIsAvailable) {
            loadData()
        }
    }

    override fun isRefreshNoContentAvailable() = false

    override fun trackConnection() = true

    abstract fun setData(match: MatchType?)

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a late result from calling setData or showContent after the views
        // are gone.
        disposable?.dispose()
    }

    protected open fun loadData() {
        val sdapi = arguments?.getString(PARAM_SDAPI)
        val matchId = arguments?.getString(PARAM_MATCH_ID)
        // Cancel any load still running so overlapping triggers (resume, pull-to-refresh,
        // reconnect) only ever apply the latest result.
        disposable?.dispose()
        disposable = getMatchStats(sdapi, matchId)
            .doOnSubscribe { contentRefreshLayout.isRefreshing = true }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { contentRefreshLayout.isRefreshing = false }
            .subscribe({ data ->
                setData(data)
                showContent()
            }, { error ->
                Log.e(TAG, "error in loadData: ", error)
                // A failed reload keeps whatever list is already shown; the empty state appears
                // only when nothing has loaded yet.
                if (adapter.itemCount == 0) {
                    showNoContent()
                }
            })
    }

    companion object {
        private const val TAG = "BaseLineUpFragment"
        const val PARAM_MATCH_ID = "param_match_id"
        const val PARAM_SDAPI = "param_sd_api"
    }
}
