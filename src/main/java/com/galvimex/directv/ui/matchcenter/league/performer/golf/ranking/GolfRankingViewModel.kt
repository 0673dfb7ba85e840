/*
 * Loads golf rankings of one type from the repository, sorts them by position and publishes them
 * as a Resource on LiveData, with a Boolean LiveData for the refresh spinner. Reading rankingList
 * starts the first load, and loadRanking refreshes. Each load disposes the previous subscription,
 * and onCleared disposes the last one.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.ranking

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvimex.directv.base.livedata.Resource
import com.galvimex.directv.ui.matchcenter.league.performer.golf.GolfRepository
import com.galvimex.perform.golf.Ranking
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class GolfRankingViewModel(
    private val repository: GolfRepository,
    private val rankingType: String
) : ViewModel() {

    val swipeRefreshIsRefreshing: MutableLiveData<Boolean> = MutableLiveData()

    private val rankingListLiveData: MutableLiveData<Resource<List<Ranking>>> = MutableLiveData()

    var rankingListDisposable: Disposable? = null

    /**
     * Starts a load only while no result has been posted. Reads made before the first result
     * arrive restart the pending request.
     */
    val rankingList: MutableLiveData<Resource<List<Ranking>>>
        get() {
            if (rankingListLiveData.value == null) {
                loadRanking()
            }
            return rankingListLiveData
        }

    fun loadRanking() {
        swipeRefreshIsRefreshing.value = true
        rankingListDisposable?.dispose()
        // Keeps only the ranking list from the response, then delivers it on the main thread,
        // where LiveData values must be set.
        rankingListDisposable = repository.getGolfRanking(rankingType)
            .map { it.rankings.ranking }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Sorts ascending by position, so position 1 comes first whatever order the
                    // response used.
                    rankingList.value = Resource.success(it.sortedBy { ranking -> ranking.position })
                    swipeRefreshIsRefreshing.value = false
                },
                {
                    Log.e(TAG, "getGolfRanking() error", it)
                    // On error an empty list is posted, so observers never get null data.
                    rankingList.value = Resource.error(it, emptyList())
                    swipeRefreshIsRefreshing.value = false
                }
            )
    }

    override fun onCleared() {
        rankingListDisposable?.dispose()
    }

    companion object {
        private const val TAG = "GolfRankingViewModel"
    }
}
