/*
 * Loads top American football players for passing, receiving and rushing at once and lists each
 * category under its own title and header. onViewCreated wires the list and starts loading;
 * getRequest fetches one category and turns it into rank-sorted Player rows; the three results are
 * zipped and flattened into the adapter's data. The single disposable is shared by loadData and
 * onDestroyView, so a pending request stops with the view.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.amfoot

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.ui.matchcenter.league.standings.util.RankingHeader
import com.galvimex.directv.util.withArguments
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.observers.DisposableSingleObserver

class AmfootPlayersFragment : BaseContentFragment() {
    override val contentResId: Int = R.layout.fragment_performers_list
    private var disposable: Disposable? = null
    private val adapter = AmfootPlayersAdapter()

    companion object {
        fun newInstance(screenName: String) =
            AmfootPlayersFragment().withArguments { putString("extra_screen_name", screenName) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        loadData()
    }

    private fun loadData() {
        // Drops any earlier request so two loads never both write to the adapter.
        disposable?.dispose()
        val request1 = getRequest("passing", "totalPassingYards")
        val request2 = getRequest("receiving", "yardsPerReception")
        val request3 = getRequest("rushing", "totalRushingYards")

        // zip waits for all three and keeps this order, so sections always appear as passing,
        // receiving, rushing; each request replaces its own error with an empty list, so one
        // failed category gives an empty section instead of failing the whole zip.
        disposable = Single.zip(request1, request2, request3, Function3 { t1: PlayerData, t2: PlayerData, t3: PlayerData ->
            listOf(t1, t2, t3)
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<PlayerData>>() {
                override fun onSuccess(data: List<PlayerData>) {
                    val newData = mutableListOf<Any>()
                    data.forEach {
                        // Only the five lowest ranks survive, since the list was sorted by rank.
                        val players = it.players.take(5)
                        if (players.isNotEmpty()) {
                            newData += Title(it.statDetailType)
                            newData += RankingHeader()
                            newData.addAll(players)
                        }
                    }
                    adapter.data = newData
                    // Empty only when every category had no players.
                    if (newData.isEmpty()) showNoContent() else showContent()
                }

                override fun onError(e: Throwable) {
                    showNoContent()
                }
            })
    }

    private fun getRequest(type: String, detailStatType: String): Single<PlayerData> = DirectvApi
        .performApiManager
        .getAmfootPlayerRanking(type)
        .map { response ->
            response.playerRanking?.player
                ?.map { amfootPlayer -> Player(amfootPlayer, amfootPlayer.getStatByName(detailStatType)) }
                ?.filter {
                    // Players lacking the requested stat, or whose rank came out as 0 or below,
                    // are dropped.
                    it.stat != null && it.rank > 0
                }
                ?.sortedBy { it.rank }
                .orEmpty()
        }
        .onErrorResumeNext { _: Throwable -> Single.just(listOf<Player>()) }
        .map {
            // Tags the list with its stat name so Title can pick the section label.
            PlayerData(detailStatType, it)
        }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }
}
