/*
 * Lists one day's live events: the event list and date come in as arguments from newInstance and
 * are read lazily. onViewCreated then binds them to the recycler adapter and fills the
 * day-of-month and month labels. Row actions go through onEventClickListener, which opens the
 * alert setup dialog, the calendar add or remove helpers, the match detail screen, or playVideo.
 * The login path starts LoginPagesActivity for a result; an OK result replays the pending event
 * and clears it. Notification changes refresh one row's alert state by match id.
 */
package com.galvimex.directv.ui.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseCalendarEventsFetcherFragment
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.databinding.FragmentCalendarListMatchesBinding
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.push.NotificationChangedListener
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.ui.login.pages.LoginPagesActivity
import com.galvimex.directv.ui.login.pages.LoginPopupDialog
import com.galvimex.directv.ui.matchcenter.match.MatchDetailActivity
import com.galvimex.directv.ui.settings.SetupAlertsDialogFragment
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.DivaUtil
import com.galvimex.directv.util.calendar.CalendarEvent
import com.galvimex.directv.util.withArguments
import java.text.SimpleDateFormat
import java.util.Date

class CalendarListLiveVideoFragment : BaseCalendarEventsFetcherFragment(), NotificationChangedListener {

    /**
     * Holds the view binding only from buildInsideLayout until onDestroyView; outside that span
     * the binding getter throws IllegalArgumentException through requireNotNull(null).
     */
    private var _binding : FragmentCalendarListMatchesBinding? = null
    private val binding : FragmentCalendarListMatchesBinding
        get() = _binding ?: requireNotNull(null)
    override val contentResId: Int
        get() = R.layout.fragment_calendar_list_matches

    override val adapter: EventsRecyclerAdapter by lazy {
        EventsRecyclerAdapter(onEventClickListener)
    }
    /**
     * Missing arguments give an empty list, but date has no fallback, so the DATE argument must be
     * set, as newInstance does.
     */
    private val events: List<LiveVideoEvent> by lazy { arguments?.getParcelableArrayList(EVENTS) ?: listOf() }
    private val date: Date by lazy { arguments?.getSerializable(DATE) as Date }

    /**
     * This event is replayed after a successful login result, then set back to null.
     */
    private var liveVideoEvent: LiveVideoEvent? = null

    override val onEventClickListener: OnEventClickListener = object : OnEventClickListener {
        override fun onAlertsClicked(event: AlertMatchEvent) {
            // The child fragment manager ties the dialog to this fragment rather than the
            // activity.
            SetupAlertsDialogFragment.show(childFragmentManager, event)
        }

        override fun addCalendarEvent(event: CalendarEvent) {
            addCalendarEventWithCallPermission(event)
        }

        override fun removeCalendarEvent(event: CalendarEvent) {
            removeCalendarEventWithCallPermission(event)
        }

        override fun onMatchClickedListener(sdApi: String, matchId: String, isFutureMatch: Boolean) {
            startActivity(MatchDetailActivity.getLaunchIntent(requireContext(), sdApi, matchId, isFutureMatch, isStatsApi = false, teamsLogos = null))
        }

        override fun onEventClicked(item: LiveVideoEvent) {
            playVideo(item)
        }
    }

    private val loginListener = object : LoginPopupDialog.Listener {
        override fun onLoginClicked() {
            openLoginPage()
        }

        override fun onRegisterClicked() {
            LoginUtils.openDirectvGo(requireContext())
        }

    }

    /**
     * The layout is inflated without attaching it to the parent, and the binding is stored so
     * later view access goes through it.
     */
    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View =
        FragmentCalendarListMatchesBinding.inflate(inflater, parent, false).also { _binding = it }.root

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment holds no views once its view is
        // gone.
        _binding = null
        super.onDestroyView()
    }

    /**
     * This is false when the parent is absent or is not a LiveFragment.
     */
    private fun getFromToolbar(): Boolean {
        val fragment = parentFragment as? LiveFragment
        return fragment?.fromToolbar ?: false
    }

    private fun playVideo(item: LiveVideoEvent?) {
        // The item is ignored; every call opens the store page through DivaUtil.
        DivaUtil.openPlayStore(requireContext())
    }

    override fun onNotificationChanged(event: AlertMatchEvent) {
        // The registration state is looked up again from OneSignalUtils with the event's suffix
        // and id, so the row shows the current subscription.
        adapter.changeAlertNotifyByMatchId(event.id, OneSignalUtils.hasRegisteredForMatch(event.optaSdapiSuffix, event.id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter

        binding.dayOfMonth?.text = dayFormatter.format(date)
        binding.month?.text = monthFormat.format(date)

        // The adapter is attached before data is set, so the list fills in place.
        adapter.setData(events)

        showContent()
    }

    companion object {
        private const val EVENTS = "events"
        private const val DATE = "date"
        /**
         * The list is an ArrayList because Bundle.putParcelableArrayList requires one.
         */
        fun newInstance(events: ArrayList<LiveVideoEvent>, date: Date) =
            CalendarListLiveVideoFragment().withArguments {
                putParcelableArrayList(EVENTS, events)
                putSerializable(DATE, date)
            }

        private const val REQUEST_LOGIN_CODE = 25

        /**
         * These formatters are shared by all instances and use AppHelper.locale; day 5 gives "05",
         * and the month pattern gives the full month name.
         */
        private val dayFormatter = SimpleDateFormat("dd", AppHelper.locale)
        private val monthFormat = SimpleDateFormat("MMMM", AppHelper.locale)
    }

    private fun openLoginPage() {
        startActivityForResult(LoginPagesActivity.getLaunchIntent(requireContext()), REQUEST_LOGIN_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the login request with RESULT_OK replays the event; a cancelled login leaves the
        // pending event in place.
        if(requestCode == REQUEST_LOGIN_CODE && resultCode == Activity.RESULT_OK) {
            playVideo(liveVideoEvent)
            liveVideoEvent = null
        }
    }

}
