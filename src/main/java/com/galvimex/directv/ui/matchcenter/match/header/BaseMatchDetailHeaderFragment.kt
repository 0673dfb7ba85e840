/*
 * Shows a match header that polls match data and hands each result to a subclass to draw.
 * onViewCreated loads the ids of matches already in the calendar, but only when READ_CALENDAR is
 * already granted, and then starts polling. Each emitted match is stored in match and passed to
 * fillMatch on the main thread. loadMatch and onDestroyView share one disposable, so only one poll
 * runs at a time and it stops when the view is destroyed. Subclasses also get helpers for the
 * score text and the alert button.
 */
package com.galvimex.directv.ui.matchcenter.match.header

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseCalendarEventsFetcherFragment
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.push.NotificationChangedListener
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.ui.settings.SettingsActivity
import com.galvimex.directv.ui.settings.SetupAlertsDialogFragment
import com.galvimex.directv.util.PermissionsHelper
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.perform.AbstractMatch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class BaseMatchDetailHeaderFragment<MatchType : AbstractMatch> : BaseCalendarEventsFetcherFragment(), NotificationChangedListener {

    companion object {
        private const val TAG = "BaseMatchDetailHeaderFragment"

        const val PARAM_MATCH_ID = "param_match_id"
        const val PARAM_SPORT_ID = "param_sport_id"
        const val PARAM_IS_STATS_API = "param_is_stats_api"
    }

    override val contentResId: Int = R.layout.frame

    private var match : MatchType? = null

    /**
     * Both lazy values throw on first access if the argument is missing, so the fragment must be
     * created with these arguments set.
     */
    val sdapi : String by lazy { arguments?.getString(PARAM_SPORT_ID)!! }
    val matchId : String by lazy { arguments?.getString(PARAM_MATCH_ID)!! }

    val isStatsApi : Boolean
        get() = arguments?.getBoolean(PARAM_IS_STATS_API) == true

    /**
     * Filled from the calendar fetch and changed by subclass click handlers, so it tracks which
     * events are in the calendar without fetching again.
     */
    var calendarMatchIds: ArrayList<String> = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (PermissionsHelper.checkPermission(requireActivity(), PermissionsHelper.MY_PERMISSIONS_REQUEST_READ_CALENDAR, Manifest.permission.READ_CALENDAR)) {
            getCalendarMatchIds(requireContext())
        }
        loadMatch()
    }

    override fun onDestroyView() {
        // Stops polling so fillMatch is not called after the view is gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    private var disposable: Disposable? = null

    abstract fun getMatchStatsObservable(sdapi: String, matchId: String): Observable<MatchType>

    abstract fun fillMatch(match: MatchType)

    // Reloads the match every 30 seconds
    protected open fun loadMatch() {
        showLoader()
        // Drops any earlier poll so repeated calls do not stack up several timers.
        disposable?.dispose()
        // The first tick is at 0, so data loads at once and then every 30 s. switchMap abandons a
        // request still running when the next tick fires.
        disposable = Observable.interval(0, 30, TimeUnit.SECONDS)
            .switchMap {
                getMatchStatsObservable(sdapi, matchId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d(TAG, "loadData() subscribe success $it")
                if (it != null) {
                    match = it
                    fillMatch(it)
                    showContent()
                }
            }, {
                Log.e(TAG, "Fail to load", it)
                // An error ends the whole chain and polling stops, but a match that was already
                // shown stays on screen instead of the empty state.
                if (match == null) {
                    showNoContent()
                } else {
                    showContent()
                }
            })
    }

    /**
     * Joins the total home and away scores, for example home 3 and away 1 gives "3 - 1".
     */
    fun getScoreText(match: MatchType): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(match.liveData?.matchDetails?.scores?.total?.home)
        stringBuilder.append(" - ")
        stringBuilder.append(match.liveData?.matchDetails?.scores?.total?.away)
        return stringBuilder.toString()
    }

    fun setupAlertButton(button: View, alertMatchEvent: AlertMatchEvent) {
        // The activated state reflects alert registration at the moment this is called. Later
        // changes need onNotificationChanged.
        button.isActivated = OneSignalUtils.hasRegisteredForMatch(sdapi, alertMatchEvent.id)
        button.setOnClickListener {
            // When notifications are off, the user is sent to settings instead of the alert
            // dialog.
            if (PreferenceUtils.isNotificationsAllowed()) {
                SetupAlertsDialogFragment.show(
                    childFragmentManager,
                    alertMatchEvent
                )
            } else {
                startActivity(SettingsActivity.getLaunchIntent(it.context))
            }
        }
    }
}
