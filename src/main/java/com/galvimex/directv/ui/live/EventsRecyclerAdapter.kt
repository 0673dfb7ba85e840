/*
 * Shows a sorted list of live and upcoming video events, one row each, with competition, teams,
 * start time, logos and status badges. setData replaces the rows, and updateCalendarViews replaces
 * the set of calendar event ids that lights up the calendar icons. onBind resets every per-row
 * view on each call, because rows are recycled. Taps on the row, the Valora badge, the alert bell
 * and the calendar icon go to the injected listener. Only the calendar icon also updates the
 * adapter's own id set straight away.
 */
package com.galvimex.directv.ui.live

import android.annotation.SuppressLint
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ItemListLiveVideoMatchesEventsBinding
import com.galvimex.directv.model.init.login.LoginType
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.ui.settings.SettingsActivity
import com.galvimex.directv.util.getSportId
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.calendar.CalendarEvent
import com.galvimex.directv.util.calendar.CalendarEventsFetchListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventsRecyclerAdapter(
        private var clickListener: OnEventClickListener
) : BaseBindingAdapter(), CalendarEventsFetchListener {

    /**
     * Competition ids whose Opta matches show the Valora badge. They are read once when the
     * adapter is built, so later config changes are not picked up.
     */
    private val valoraCompetitions = PreferenceUtils.getInitConfig()?.valoraFootballCompetitions ?: emptyList()
    private val mData = mutableListOf<LiveVideoEvent>()
    private val calendarMatchIDs = hashSetOf<String>()
    /**
     * Formats the start time as hours and minutes with literal suffixes, so 21:05 becomes "21h
     * 05m".
     */
    private val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("HH'h' mm'm'", Locale.getDefault())

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: Collection<LiveVideoEvent>?) {
        // Replaces the rows rather than merging them. A null collection leaves the list empty.
        mData.clear()

        data?.let { mData.addAll(it) }

        // Orders the rows by the natural ordering of LiveVideoEvent.
        mData.sort()
        notifyDataSetChanged()
    }

    override fun getLayoutResId(viewType: Int) = R.layout.item_list_live_video_matches_events

    private val mMatchClickListener = View.OnClickListener { v ->
        Log.d("tttt", "click event: ${v.getTag(R.id.tag_item)}")
        // The event comes from the tag that onBind sets on each row.
        clickListener.onEventClicked(v.getTag(R.id.tag_item) as LiveVideoEvent)
    }

    override fun getItemCount(): Int = mData.size

    @SuppressLint("NotifyDataSetChanged")
    override fun updateCalendarViews(calendarMatchIds: ArrayList<String>) {
        // Swaps in the full set from the calendar fetch. This also drops ids that were added
        // locally by taps.
        calendarMatchIDs.clear()
        calendarMatchIDs.addAll(calendarMatchIds)

        notifyDataSetChanged()
    }

    override val hasInnerClickListener: Boolean
        get() = false

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val event = mData[position]
        val listItemBinding = holder.bindings as ItemListLiveVideoMatchesEventsBinding
        listItemBinding.eventCategory.text = event.competitionName
        val loginType = LoginUtils.loginType
        // Logged-in users never see the free badge. It is INVISIBLE rather than GONE, so it still
        // takes up its space in the layout.
        listItemBinding.freeIndicator.visibility = if (loginType == LoginType.USER) View.INVISIBLE else View.VISIBLE
        listItemBinding.freeIndicator.free = event.free
        listItemBinding.liveStatus.visibility = if (event.isLiveEvent()) View.VISIBLE else View.GONE
        holder.itemView.setTag(R.id.tag_item, event)
        holder.itemView.setOnClickListener(mMatchClickListener)
        listItemBinding.teamNames.text = event.description
        listItemBinding.eventStartTime.text = simpleDateFormat.format(Date(event.getStartTime()))

        // Valora
        val optaId = event.OptaSDAPIMatchId
        val isValoraMatch = optaId != null && valoraCompetitions.contains(event.forgeCompetitionId)

        // Reset on every bind so a recycled row that was live does not keep the indicator. Only
        // the live branch below shows it again.
        listItemBinding.valoraIndicator.visibility = View.GONE
        listItemBinding.valoraContainer.visibility = if (isValoraMatch) View.VISIBLE else View.GONE
        // White is the default text colour. Only the future branch overrides it, so this line
        // undoes a blue colour left by an earlier bind.
        listItemBinding.valoraStatus.setTextColor(ContextCompat.getColor(holder.context, R.color.app_white))

        // The status text and background are set for any event with an Opta id, even when the
        // container stays hidden because the competition is not a Valora one.
        if (optaId != null) {
            if (event.isFutureEvent()) {
                listItemBinding.valoraStatus.setText(R.string.calendar_valora_next)
                listItemBinding.valoraContainer.setBackgroundResource(R.drawable.bg_valora_next)
                listItemBinding.valoraStatus.setTextColor(ContextCompat.getColor(holder.context, R.color.valora_blue))

            } else if (event.isLiveEvent()) {
                listItemBinding.valoraStatus.setText(R.string.calendar_valora_live)
                listItemBinding.valoraIndicator.visibility = View.VISIBLE
                listItemBinding.valoraContainer.setBackgroundResource(R.drawable.bg_valora_live)
            } else {
                listItemBinding.valoraStatus.setText(R.string.calendar_valora_past)
                listItemBinding.valoraContainer.setBackgroundResource(R.drawable.bg_valora_past)
            }
        }

        // Valora click listeners
        listItemBinding.valoraContainer.setOnClickListener {
            // Valora taps always report the sport as "soccer", whatever the event's sport is.
            if (optaId != null) clickListener.onMatchClickedListener("soccer", optaId, event.isFutureEvent())
        }

        // For upcoming Opta matches this replaces the row listener set above. The row then opens
        // match details instead of reporting onEventClicked. Other rows get mMatchClickListener
        // back on every bind.
        if (optaId != null && event.isFutureEvent()) {
            holder.itemView.setOnClickListener {
                // Maps the event's sport id to the name the listener expects. For example,
                // "football" becomes "soccer" and "american-football" becomes "football". With any
                // other sport the tap does nothing.
                val sportId = when (event.forgeSportName.getSportId()) {
                    "american-football" -> "football"
                    "football" -> "soccer"
                    "basketball" -> "basketball"
                    else -> null
                }
                if (sportId != null) clickListener.onMatchClickedListener(sportId, optaId, event.isFutureEvent())
            }
        }

        if (event.isMatchDataAvailable()) {
            listItemBinding.viewAnimator.displayedChild = 0
            DrawableUtils.loadLiveLogos(listItemBinding.teamLogoHome, event.homeTeamLogo, R.drawable.ic_team_placeholder)
            DrawableUtils.loadLiveLogos(listItemBinding.teamLogoAway, event.awayTeamLogo, R.drawable.ic_team_placeholder)
        } else {
            listItemBinding.viewAnimator.displayedChild = 1
            DrawableUtils.loadLiveLogos(listItemBinding.logo, event.homeTeamLogo, R.drawable.ic_directv_stub)
        }
        // The alert bell appears only for upcoming or live football events that have a non-zero
        // match id.
        if ((event.isFutureEvent() || event.isLiveEvent()) && event.getGcmMatchId() != 0L && event.resolveSport()?.id == "football") {
            listItemBinding.iconAlert.visibility = View.VISIBLE
            listItemBinding.iconAlert.tag = event
            // If an event passes the check above but its sport has no Opta suffix, binding the row
            // throws.
            val optaSdapiSuffix = event.resolveSport()?.optaSdapiSuffix ?: throw IllegalArgumentException("gcmMatchId exist but optaSdapiSuffix missed")
            // The bell shows as active when a push subscription for this suffix and match id
            // already exists.
            listItemBinding.iconAlert.isActivated = OneSignalUtils.hasRegisteredForMatch(optaSdapiSuffix, event.getGcmMatchId().toString())
            listItemBinding.iconAlert.setOnClickListener {
                if (PreferenceUtils.isNotificationsAllowed()) {
                    clickListener.onAlertsClicked(event.getAlertMatchEvent(optaSdapiSuffix))
                } else {
                    // When notifications are not allowed, the tap opens settings instead of
                    // toggling the alert.
                    holder.context.startActivity(SettingsActivity.getLaunchIntent(holder.context))
                }
            }
        } else {
            listItemBinding.iconAlert.visibility = View.GONE
        }
        listItemBinding.iconCalendar.visibility = if (event.isFutureEvent()) View.VISIBLE else View.GONE
        val calendarEvent: CalendarEvent = event.getCalendarEvent()
        listItemBinding.iconCalendar.setOnClickListener {
            // Live or catch-up events never touch the calendar. The tap only deactivates the icon.
            if (event.isLiveEvent() || event.isCatchUp()) {
                it.isActivated = false
            } else if (!calendarMatchIDs.contains(calendarEvent.eventId)) {
                clickListener.addCalendarEvent(calendarEvent)
                calendarMatchIDs.add(calendarEvent.eventId)
            } else {
                clickListener.removeCalendarEvent(calendarEvent)
                calendarMatchIDs.remove(calendarEvent.eventId)
            }
        }
        // The icon's state follows the id set, which is why both the tap and updateCalendarViews
        // update it.
        listItemBinding.iconCalendar.isActivated = calendarMatchIDs.contains(calendarEvent.eventId)
    }

    fun changeAlertNotifyByMatchId(id: String, isActivated: Boolean) {
        // Finds the first row whose match id, as a string, equals the id and redraws it, so the
        // bell state is read again from OneSignalUtils. If no row matches, nothing is redrawn.
        mData.firstOrNull { id == it.getGcmMatchId().toString() }?.let { match ->
            notifyItemChanged(mData.indexOf(match))
        }
    }

}
