/*
 * Fetches a golf tournament leaderboard from the repository, turns its tournament into a list of
 * GolfRoundEntity and publishes it as a Resource on LiveData, while a separate Boolean LiveData
 * drives a pull-to-refresh spinner. getGolfLeaderBoard starts the first load lazily, and
 * loadLeaderBoard can be called again to refresh. Each load cancels the request still in flight,
 * and onCleared cancels the last one. Results are switched to the main thread before any LiveData
 * value is set.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.leaderboard

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvimex.directv.base.livedata.Resource
import com.galvimex.directv.ui.entities.golf.GolfRoundEntity
import com.galvimex.directv.ui.entities.golf.GolfRoundEntityMapper
import com.galvimex.directv.ui.matchcenter.league.performer.golf.GolfRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class GolfLeaderBoardViewModel(
    private val repository: GolfRepository,
    private val competitionId: String?,
) : ViewModel() {
    /**
     * Set to true at the start of every load and back to false on both success and error.
     */
    val swipeRefreshIsRefreshing: MutableLiveData<Boolean> = MutableLiveData()

    private val golfLeaderBoardLiveData: MutableLiveData<Resource<List<GolfRoundEntity>>> =
        MutableLiveData()

    private var golfLeaderBoardDisposable: Disposable? = null

    fun getGolfLeaderBoard(): MutableLiveData<Resource<List<GolfRoundEntity>>> {
        // No load starts once success or error has been posted. While the first request is pending
        // the value is still null, so another call restarts it.
        if (golfLeaderBoardLiveData.value == null) {
            loadLeaderBoard()
        }
        return golfLeaderBoardLiveData
    }

    fun loadLeaderBoard() {
        swipeRefreshIsRefreshing.value = true
        // Dropping the pending subscription keeps an older response from overwriting a newer one.
        golfLeaderBoardDisposable?.dispose()
        golfLeaderBoardDisposable = repository.getGolfLeaderBoard(competitionId)
            .toObservable()
            .map { response ->
                response.leaderBoard?.tournament?.let { tournament ->
                    GolfRoundEntityMapper(-1).mapFrom(tournament)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.d(TAG, "onSuccess() called with: [${it?.size}] size")
                    swipeRefreshIsRefreshing.value = false
                    getGolfLeaderBoard().value = Resource.success(it)
                },
                {
                    // RxJava 2 rejects null items, so a response without a leaderboard or
                    // tournament also ends up here. Observers then get an empty list instead of
                    // null.
                    swipeRefreshIsRefreshing.value = false
                    getGolfLeaderBoard().value = Resource.error(it, emptyList())
                    Log.e(TAG, "onError() called: ", it)
                }
            )
    }

    override fun onCleared() {
        // Stops callbacks from writing into LiveData after the ViewModel is gone.
        golfLeaderBoardDisposable?.dispose()
    }

    companion object {
        private const val TAG = "GolfLeaderBoardViewModel"
    }
}
