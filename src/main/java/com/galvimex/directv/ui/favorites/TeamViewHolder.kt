/*
 * A team row holder that is its own LifecycleOwner, so it can observe the stored alert events for
 * exactly as long as it is bound. bind resumes that lifecycle, fills the row through data binding,
 * and observes every saved alert event to decide whether the alerts button is active. Tapping the
 * button subscribes or unsubscribes all of the team's matches together, using OneSignal tags and
 * the repository. unbind destroys the lifecycle, and a later bind starts it again, so bind and
 * unbind are expected to alternate as the adapter recycles the view.
 */
package com.galvimex.directv.ui.favorites

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.galvimex.directv.R
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.databinding.FavoriteTeamListItemBinding
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.ui.settings.SettingsActivity
import com.galvimex.directv.ui.settings.viewmodel.SetupAlertsViewModel
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.SoccerMatch
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.ExpandableViewHolder
import kotlinx.android.extensions.LayoutContainer

class TeamViewHolder(
        override val containerView: View,
        adapter: FlexibleAdapter<*>
) : ExpandableViewHolder(containerView, adapter), LayoutContainer, LifecycleOwner {

    companion object {
        private const val TAG = "TeamViewHolder"
    }

    // Resumed on bind and destroyed on unbind, so LiveData observers live only while bound
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * The layout must contain this id; the !! throws at construction if it is absent.
     */
    private val rootView: View = containerView.findViewById<View>(R.id.rootView)!!

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    fun bind(
            viewModel: SetupAlertsViewModel,
            team: MatchInfo.Team,
            matchesForTeam: List<SoccerMatch>,
            sportItem: SportItem
    ) {
        Log.d(TAG, "bind() called with: team = [$team]")
        // A holder that was bound before still has the observer from that bind; moving to
        // DESTROYED first removes it before a new one is added.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED

        val context = rootView.context
        // The suffix is part of every alert key, so a missing suffix falls back to an empty string
        // rather than null.
        val opta = sportItem.optaSdapiSuffix ?: ""
        val binding: FavoriteTeamListItemBinding = DataBindingUtil.bind(rootView)!!
        binding.item = team
        binding.executePendingBindings()

        // This runs again on every change to the stored alert events while the row is resumed, and
        // each run replaces the click listener.
        viewModel.alertMatchEventRepository.getAllAlertMatchesEvent().observe(this, Observer { allSubscribedMatches ->
            var userSubscribedToAllTeamMatches = userSubscribedToAllTeamMatches(allSubscribedMatches, matchesForTeam, opta)
            Log.d(TAG, "observe() called userSubscribedToAllTeamMatches $userSubscribedToAllTeamMatches")
            binding.setupAlerts.isActivated = userSubscribedToAllTeamMatches
            binding.setupAlerts.setOnClickListener {
                Log.d(TAG, "setupAlerts() click")
                when {
                    // With no upcoming matches there is nothing to subscribe, so only a message is
                    // shown.
                    matchesForTeam.isEmpty() -> {
                        Toast.makeText(context, context.getString(R.string.favorites_no_future_matches), Toast.LENGTH_SHORT).show()
                        Log.d(TAG, "no future matches found, check if opta_season ${sportItem.optaSeason} is up-to-date ")
                    }

                    // While notifications are turned off, the tap opens settings and leaves the
                    // subscriptions unchanged.
                    !PreferenceUtils.isNotificationsAllowed() -> {
                        context.startActivity(SettingsActivity.getLaunchIntent(context))
                    }

                    else -> {
                        // Matches with no matchInfo or no id are left out of the tags, but they
                        // still produce alert events below.
                        val matchIds = matchesForTeam.mapNotNullTo(ArrayList()) { it.matchInfo?.id }
                        if (userSubscribedToAllTeamMatches) {
                            OneSignalUtils.deleteTagsForMatches(opta, matchIds)
                            viewModel.alertMatchEventRepository.deleteAlertMatchEvents(matchesForTeam.map { it.getAlertMatchEvent(sportItem.optaSdapiSuffix ?: "") })
                            // Updating the local flag means a second tap before the observer fires
                            // reverses this action instead of repeating it.
                            userSubscribedToAllTeamMatches = false
                            binding.setupAlerts.isActivated = userSubscribedToAllTeamMatches
                        } else {
                            OneSignalUtils.sendTagsForMatches(opta, matchIds)
                            viewModel.alertMatchEventRepository.insertAlertMatchEvents(matchesForTeam.map { it.getAlertMatchEvent(sportItem.optaSdapiSuffix ?: "") })
                            userSubscribedToAllTeamMatches = true
                            binding.setupAlerts.isActivated = userSubscribedToAllTeamMatches
                            // Analytics records only the subscribe action, not the unsubscribe.
                            FirebaseAnalyticsUtils.addAlertsForTeam(team, sportItem, AppHelper.lookupActivity(context))
                        }
                    }
                }
            }
        })
    }

    fun unbind() {
        Log.d(TAG, "unbind() called")
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Returns true only when both lists are non-empty and every team match's alert event is found
     * with contains. For example, three matches with two stored events gives false, so the button
     * stays inactive and the next tap subscribes all three.
     */
    private fun userSubscribedToAllTeamMatches(
            allSubscribedMatches: List<AlertMatchEvent>?,
            matchesForTeam: List<SoccerMatch>,
            optaApiSuffix: String
    ): Boolean {
        var subscribedToAllTeamMatches = false
        if (!allSubscribedMatches.isNullOrEmpty() && matchesForTeam.isNotEmpty()) {
            subscribedToAllTeamMatches = matchesForTeam.map { allSubscribedMatches.contains(it.getAlertMatchEvent(optaApiSuffix)) }.all { it }
            Log.d(TAG, "userSubscribedToAllTeamMatches() returned [$subscribedToAllTeamMatches]")
        }
        return subscribedToAllTeamMatches
    }

}
