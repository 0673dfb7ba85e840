/*
 * Binds a list of soccer matches to match rows, each with a calendar toggle, a Valora status
 * badge, an alert button and a two-line date and time label. The calendarMatchIds set is shared
 * state: updateCalendarViews replaces its contents, row clicks add or remove ids, and
 * eventListener performs the actual calendar change. Alert clicks remember the clicked view and
 * its match id, so notifyNotificationChanged can later refresh only that view. onBind sets state
 * and listeners, and onPostBind fills in the time text.
 */
package com.galvimex.directv.ui.matchcenter.league.calendar

import android.text.format.DateFormat
import android.view.View
import androidx.core.content.ContextCompat
import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ViewItemMatchBinding
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.ui.live.OnEventClickListener
import com.galvimex.directv.ui.settings.SettingsActivity
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.calendar.CalendarEventsFetchListener
import com.galvimex.directv.util.getMatchTimeFormat
import com.galvimex.perform.soccer.SoccerMatch
import java.text.SimpleDateFormat

/**
 * The adapter changes calendarMatchIds in place, so the caller's set stays in step with what the
 * rows show.
 */
class LeagueMatchesAdapter(
    private val sdapi: String,
    private val calendarMatchIds: HashSet<String>,
    private val eventListener: OnEventClickListener
) : BaseBindingAdapter(), CalendarEventsFetchListener {

    /**
     * clickedAlertView and clickedAlertMatchId are set together on an alert click; the view is
     * cleared when a recycled row starts showing a different match.
     */
    private var clickedAlertView: View? = null
    private var clickedAlertMatchId: String? = null

    /**
     * Any new list, including null, redraws every row.
     */
    var data: List<SoccerMatch>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Refills the same set instance rather than replacing it, so references held elsewhere see the
     * new ids.
     */
    override fun updateCalendarViews(calendarMatchIds: ArrayList<String>) {
        this.calendarMatchIds.clear()
        this.calendarMatchIds.addAll(calendarMatchIds)
        notifyDataSetChanged()
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // Relies on data being non-null whenever getItemCount reported rows.
        val match = data!![position]
        val bindings = holder.bindings as ViewItemMatchBinding
        holder.bindings.setVariable(5, match)
        val calendarEvent = match.getCalendarEvent()
        // The icon is active exactly when the event id is in the set.
        bindings.calendar.isActivated = calendarMatchIds.contains(calendarEvent.eventId)
        bindings.calendar.setOnClickListener {
            // For a live match a click only deactivates the icon and leaves the calendar and set
            // untouched.
            val isLive = "Playing" == match.liveData?.matchDetails?.matchStatus
            if (isLive) {
                it.isActivated = false
            } else if (!calendarMatchIds.contains(calendarEvent.eventId)) {
                eventListener.addCalendarEvent(calendarEvent)
                calendarMatchIds.add(calendarEvent.eventId)
                it.isActivated = true
            } else {
                eventListener.removeCalendarEvent(calendarEvent)
                calendarMatchIds.remove(calendarEvent.eventId)
                it.isActivated = false
            }
        }
        val valoraId: String? = match.matchInfo?.id
        // This is false when the config or its competition list is null.
        val isValoraFally = PreferenceUtils.getInitConfig()?.valoraFootballCompetitions?.contains(match.competition?.id)
            ?: false
        // The Valora badge is shown for matches with info or from a Valora competition
        bindings.valoraContainer.visibility =
            if (valoraId != null || isValoraFally) View.VISIBLE else View.INVISIBLE
        // Rows are recycled, so the indicator and text colour are reset before each status branch.
        bindings.valoraIndicator.visibility = View.GONE
        bindings.valoraStatus.setTextColor(
            ContextCompat.getColor(
                holder.context,
                R.color.app_white
            )
        )
        // Any other status, including null, hides the badge even if the line above showed it.
        when (match.liveData?.matchDetails?.matchStatus) {
            "Fixture" -> {
                bindings.valoraStatus.setText(R.string.calendar_valora_next)
                bindings.valoraContainer.setBackgroundResource(R.drawable.bg_valora_next_corners)
                bindings.valoraStatus.setTextColor(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.valora_blue
                    )
                )
            }
            "Played" -> {
                bindings.valoraStatus.setText(R.string.calendar_valora_past)
                bindings.valoraContainer.setBackgroundResource(R.drawable.bg_valora_past_corners)
            }
            "Playing" -> {
                bindings.valoraStatus.setText(R.string.calendar_valora_live)
                bindings.valoraIndicator.visibility = View.VISIBLE
                bindings.valoraContainer.setBackgroundResource(R.drawable.bg_valora_live_corners)
            }
            else -> {
                bindings.valoraContainer.visibility = View.INVISIBLE
            }
        }
        // Example: the remembered alert view was bound for match A and is now rebound for B, so it
        // is forgotten and a later refresh for A cannot flip B's icon.
        if (clickedAlertView === bindings.alert && clickedAlertMatchId != calendarEvent.eventId) {
            clickedAlertView = null
        }
        bindings.alert.isActivated =
            OneSignalUtils.hasRegisteredForMatch(sdapi, calendarEvent.eventId)
        bindings.alert.setOnClickListener {
            // Without notification permission the click opens settings and records no view.
            if (PreferenceUtils.isNotificationsAllowed()) {
                eventListener.onAlertsClicked(match.getAlertMatchEvent(sdapi))
                clickedAlertView = it
                clickedAlertMatchId = calendarEvent.eventId
            } else {
                holder.context.startActivity(SettingsActivity.getLaunchIntent(holder.context))
            }
        }
        // Alerts are shown only when sdapi is "soccer".
        bindings.alert.visibility =
            if ("soccer" == sdapi) View.VISIBLE else View.INVISIBLE
    }

    override fun onPostBind(holder: BindableViewHolder<*>, position: Int) {
        // Returns without setting the text when the date or its format pattern is null.
        val dateTime = data!![position].matchInfo?.dateTime ?: return
        val bindings = holder.bindings as ViewItemMatchBinding
        val dateFormatPattern = dateTime.getMatchTimeFormat() ?: return
        // Puts the locale's medium date on the first line and the time, formatted with the
        // returned pattern, on the second.
        bindings.fixtureTime
            .text = DateFormat.getMediumDateFormat(holder.context).format(dateTime) + "\n" +
                SimpleDateFormat(dateFormatPattern).format(dateTime)
    }

    /**
     * Returns null for a missing list or an out-of-range position instead of throwing.
     */
    fun getItem(position: Int): SoccerMatch? = data?.getOrNull(position)

    /**
     * An empty or null list yields no rows.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    fun notifyNotificationChanged(matchId: String) {
        // Updates only the last clicked alert view, and does nothing if none is remembered; it
        // checks the matchId that is passed in.
        clickedAlertView?.isActivated =
            OneSignalUtils.hasRegisteredForMatch(sdapi, matchId)
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.view_item_match
}
