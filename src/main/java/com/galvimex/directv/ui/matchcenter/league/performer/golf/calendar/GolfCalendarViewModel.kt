/*
 * Loads a season's golf tournaments, fetches each tournament's leaderboard, turns the results into
 * rounds, and groups them by date into a sorted map published as a Resource. The refresh flag is
 * set true when a load starts and false on success or error. Each reload disposes the previous
 * subscription first, and onCleared disposes it too.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.calendar

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galvimex.directv.base.livedata.Resource
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.entities.golf.GolfRoundEntity
import com.galvimex.directv.ui.entities.golf.GolfRoundEntityMapper
import com.galvimex.directv.ui.matchcenter.league.performer.golf.GolfRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.SortedMap

class GolfCalendarViewModel(
    private val repository: GolfRepository,
    private val sportItem: SportItem
): ViewModel() {
    /**
     * Kept so that a new load or onCleared can cancel the chain that is still running.
     */
    private var golfRoundsListDisposable: Disposable? = null

    val swipeRefreshIsRefreshing: MutableLiveData<Boolean> = MutableLiveData()
    val golfRoundsMap = MutableLiveData<Resource<SortedMap<Date, Collection<GolfRoundEntity>>>>()

    init {
        loadGolfRounds()
    }

    fun loadGolfRounds() {
        swipeRefreshIsRefreshing.value = true

        // Cancelling the earlier chain stops a slower, older response from overwriting the newer
        // result.
        golfRoundsListDisposable?.dispose()
        // flatMap runs the leaderboard requests concurrently, so rounds arrive in no fixed order.
        // toMultimap emits only after every request completes, and one failing request fails the
        // whole load.
        golfRoundsListDisposable = repository.getGolfTournament(sportItem.optaSeason, -1)
                .toObservable()// request calendar
                .flatMapIterable {
                    Log.d(TAG, "flatMapIterable() called with ${it.tournaments?.size} tournaments")
                    // A null tournaments list gives no rounds, so the load ends with an empty map
                    // rather than an error.
                    it.tournaments ?: emptyList() // extract tournaments list from calendar
                }
                .flatMap { tournament ->  // make async request leader boards using tournament ids
                    repository.getGolfLeaderBoard(tournament.id)
                            .map { response -> // map response to list of rounds
                                GolfRoundEntityMapper().mapFrom(response.leaderBoard?.tournament ?: tournament)
                            }
                            .toObservable()
                }
                .flatMapIterable { it } // split list of rounds to single rounds
                .filter { it.midnightDate != null }
                .distinct { it.eventId }
                .toMultimap { it.midnightDate!! } // group by date
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ map ->
                    Log.d(TAG, "onSuccess() called with: [${map.size}] size")
                    swipeRefreshIsRefreshing.value = false
                    // The map from toMultimap has no defined key order, so it is sorted here to
                    // give ascending dates.
                    golfRoundsMap.value = Resource.success(map.toSortedMap())

                }, { e ->
                    swipeRefreshIsRefreshing.value = false
                    // On failure, observers get an empty sorted map together with the error.
                    golfRoundsMap.value = Resource.error(e, sortedMapOf())
                    Log.e(TAG, "onError() called: ", e)
                })
    }

    override fun onCleared() {
        golfRoundsListDisposable?.dispose()
    }

    companion object {
        private const val TAG = "GolfCalendarViewModel"
    }
}
