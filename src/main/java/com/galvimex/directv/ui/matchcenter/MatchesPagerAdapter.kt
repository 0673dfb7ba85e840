/*
 * Builds one card per soccer match for a ViewPager. Each card gets a data-bound layout and a
 * status badge coloured from the live match status. Taps on the card open the match detail screen,
 * and its buttons toggle a calendar entry or request match alerts. Calendar toggles go through the
 * event listener and also update the id set passed in. Alert taps remember the tapped view so
 * notifyNotificationChanged can refresh its state later. Page width shows about two cards on
 * phones or in compact mode, and a screen-derived fraction otherwise.
 */
package com.galvimex.directv.ui.matchcenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.databinding.ViewItemMatchBinding
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.ui.live.OnEventClickListener
import com.galvimex.directv.ui.matchcenter.match.MatchDetailActivity
import com.galvimex.directv.ui.settings.SettingsActivity
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.getScreenHeight
import com.galvimex.directv.util.getScreenWidth
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.SoccerMatch
import java.util.HashSet

class MatchesPagerAdapter(private val context: Context,
                          private val sdapi: String,
                          private val mode: PhoneMatchCenterFragment.MatchCenterMode,
                          private val matches: List<SoccerMatch>,
                          private val calendarMatchIds: HashSet<String>,
                          private val eventListener: OnEventClickListener,
                          private val menuCategory: String?,
                          private val competitionName: String?) : PagerAdapter() {

    /**
     * The last alert button tapped while notifications were allowed; notifyNotificationChanged
     * refreshes only this view, so a card tapped earlier is not updated.
     */
    private var clickedAlertView: View? = null

    /**
     * instantiateItem returns the inflated root view as the page key, so a page matches only its
     * own view, and destroyItem relies on the same identity when it casts.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Passing true attaches the root to the container here, as the pager expects; destroyItem
        // removes it again.
        val binding = ViewItemMatchBinding.inflate(LayoutInflater.from(container.context), container, true)
        val item = matches[position]
        binding.item = item
        // Applies the bound fields now instead of waiting for the next frame.
        binding.executePendingBindings()

        // The block runs even when the competition id is null; it is then passed as null to the
        // sport lookup and to getSportItem.
        item.matchInfo?.competition?.id.let {
            val config = DirectvApi.config
            val sportByCompetitionId = config.getSportByCompetitionId(it)
            val matchInfo: MatchInfo? = item.matchInfo
            val matchId: String? = matchInfo?.id
            val isValora = PreferenceUtils.getInitConfig()?.valoraFootballCompetitions?.contains(item.competition?.id)
                    ?: false

            // The badge starts visible when the match has an id or its competition is in the init
            // config's list, but the status switch below can still hide it: a Postponed match ends
            // INVISIBLE.
            binding.valoraContainer.visibility = if (matchId != null || isValora) View.VISIBLE else View.INVISIBLE
            // Colour and indicator are reset first because only the Fixture branch sets blue text
            // and only Playing shows the indicator.
            binding.valoraStatus.setTextColor(ContextCompat.getColor(context, R.color.app_white))
            binding.valoraIndicator.visibility = View.GONE

            val matchStatus = item.liveData?.matchDetails?.matchStatus
            when (matchStatus) {
                "Playing" -> {
                    binding.valoraStatus.setText(R.string.calendar_valora_live)
                    binding.valoraIndicator.visibility = View.VISIBLE
                    binding.valoraContainer.setBackgroundResource(R.drawable.bg_valora_live_corners)
                }

                "Fixture" -> {
                    binding.valoraStatus.setText(R.string.calendar_valora_next)
                    binding.valoraContainer.setBackgroundResource(R.drawable.bg_valora_next_corners)
                    binding.valoraStatus.setTextColor(ContextCompat.getColor(context, R.color.valora_blue))
                }

                "Played" -> {
                    binding.valoraStatus.setText(R.string.calendar_valora_past)
                    binding.valoraContainer.setBackgroundResource(R.drawable.bg_valora_past_corners)
                }

                else -> binding.valoraContainer.visibility = View.INVISIBLE
            }

            // hasLiveBlog is true only for Fixture or Postponed, so a Played or Playing match
            // opens without the live blog.
            binding.root.setOnClickListener { view: View ->
                val sportItem = sportByCompetitionId?.getSportItem(it)
                // Status is read again at click time
                val hasLiveBlog = item.liveData?.matchDetails?.matchStatus == "Fixture" ||
                        item.liveData?.matchDetails?.matchStatus == "Postponed"
                MatchDetailActivity.launch(view.context, sdapi, item.matchInfo?.id, hasLiveBlog, menuCategory, competitionName,
                        sportItem?.isStatsApi == true, sportItem?.teamLogosUrl)
            }
            // The minute is shown only when the competition's sport id is football; a null lookup
            // hides it.
            binding.minute.visibility = if (sportByCompetitionId?.id == "football") View.VISIBLE else View.INVISIBLE

            val calendarEvent = item.getCalendarEvent()
            // The button starts activated when this event's id is already in the caller's set.
            binding.calendar.isActivated = calendarMatchIds.contains(calendarEvent.eventId)
            binding.calendar.setOnClickListener { view: View ->
                if (item.liveData?.matchDetails?.matchStatus == "Playing") {
                    // While a match is Playing, a tap only deactivates the button and leaves the
                    // calendar and the id set untouched.
                    view.isActivated = false
                } else {
                    // The set is the caller's own instance, so adding or removing the id here is
                    // seen by every page and by the caller.
                    if (!calendarMatchIds.contains(calendarEvent.eventId)) {
                        eventListener.addCalendarEvent(calendarEvent)
                        calendarMatchIds.add(calendarEvent.eventId)
                        view.isActivated = true
                    } else {
                        eventListener.removeCalendarEvent(calendarEvent)
                        calendarMatchIds.remove(calendarEvent.eventId)
                        view.isActivated = false
                    }
                }
            }
            // Activation shows whether alerts are registered for this sport and event id.
            binding.alert.isActivated = OneSignalUtils.hasRegisteredForMatch(sdapi, calendarEvent.eventId)
            binding.alert.setOnClickListener { view: View ->
                if (PreferenceUtils.isNotificationsAllowed()) {
                    val alertMatchEvent = item.getAlertMatchEvent(sdapi)
                    eventListener.onAlertsClicked(alertMatchEvent)
                    // Kept so notifyNotificationChanged can later update this button's state.
                    clickedAlertView = view
                } else {
                    // Without notification permission, the tap opens the settings screen instead
                    // of requesting alerts.
                    context.startActivity(SettingsActivity.getLaunchIntent(context))
                }
            }
            // Alerts are offered only for the soccer feed.
            binding.alert.visibility = if (sdapi == "soccer") View.VISIBLE else View.INVISIBLE
        }
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun getCount(): Int {
        return matches.size
    }

    override fun getPageWidth(position: Int): Float {
        // Tablets outside COMPACT mode use a screen-derived fraction; otherwise each page takes
        // 0.48 of the width, so two cards fit side by side.
        return if (BaseActivity.isTablet(context) && mode != PhoneMatchCenterFragment.MatchCenterMode.COMPACT) calculatePageWidthForTablet(context) else 0.48f
    }

    private fun calculatePageWidthForTablet(context: Context): Float {
        val width = context.getScreenWidth()
        val height = context.getScreenHeight()
        // This is a quarter of the height as a fraction of the width: a 2560 by 1600 screen gives
        // 400 / 2560 = 0.156, about six cards per screen.
        return height / 4f / width
    }

    fun notifyNotificationChanged(matchId: String) {
        // Nothing happens until an alert has been tapped in this adapter.
        if (clickedAlertView != null) {
            clickedAlertView!!.isActivated = OneSignalUtils.hasRegisteredForMatch(sdapi, matchId)
        }
    }
}
