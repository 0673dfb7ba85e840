/*
 * Base for match statistics screens that poll a match source every 30 seconds and pass each result
 * to the subclass. onViewCreated wires up swipe-refresh and calls loadData. Pull-to-refresh and
 * regained connectivity call loadData again, which disposes the previous subscription first, so
 * only one poll runs at a time. Subclasses supply the refresh view, the observable for the ids
 * stored in the arguments, and setData.
 */
package com.galvimex.directv.ui.matchcenter.match.matchstats

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseContentFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class MatchStatsFragment<MatchType> : BaseContentFragment() {

    protected abstract val contentRefreshLayout: SwipeRefreshLayout
    /**
     * Holds the last delivered match; it stays null until the first success, and the error path
     * checks it.
     */
    protected var match: MatchType? = null
    protected var disposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        contentRefreshLayout.setOnRefreshListener(this)

        showContent()
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the interval so its callbacks do not touch a destroyed view.
        disposable?.dispose()
    }

    override fun onRefresh() {
        loadData()
    }

    /**
     * Opts into the connectivity callbacks below.
     */
    override fun trackConnection() = true
    override fun onNetworkConnectivityChanged(internetConnectionIsAvailable: Boolean) {
        if (internetConnectionIsAvailable) {
            loadData()
        }
    }

    open fun loadData() {
        contentRefreshLayout.isRefreshing = true

        val sdapi = this.arguments?.getString(PARAM_SDAPI)
        val matchId = this.arguments?.getString(PARAM_MATCH_ID)

        // Prevents overlapping polls when refresh or reconnect calls arrive.
        disposable?.dispose()
        // Ticks at 0 s and then every 30 s; switchMap drops a request still in flight when the
        // next tick arrives, so a fetch taking 40 s is replaced at 30 s.
        disposable = Observable.interval(0, 30, TimeUnit.SECONDS)
                .switchMap { getMatchObservable(sdapi!!, matchId!!) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    contentRefreshLayout.isRefreshing = false
                    // Kept so that a later error can tell whether content was ever shown.
                    match = it
                    setData(it)
                    showContent()
                }) {
                    Log.e(TAG, "error in loadData: ", it)
                    contentRefreshLayout.isRefreshing = false
                    // After an earlier success the old content stays on screen; either way the
                    // error ends the stream until loadData is called again.
                    if (match == null) {
                        showNoContent()
                    }
                }
    }

    abstract fun getMatchObservable(sdapi: String, matchId: String): Observable<MatchType>

    abstract fun setData(match: MatchType?)

    companion object {
        private const val TAG = "MatchStatsFragment"

        const val PARAM_SDAPI = "param_sd_api"
        const val PARAM_MATCH_ID = "param_match_id"
        const val defValue = "0"
    }
}
