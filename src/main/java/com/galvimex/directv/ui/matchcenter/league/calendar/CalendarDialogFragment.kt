/*
 * Shows a month-view date picker dialog whose range is widened to the whole months around a start
 * and end date, where only days in a supplied list can be picked and those days carry a dot.
 * show() stores the dates as CalendarDay parcelables in the fragment arguments, and lazy
 * properties read them back when onCreateDialog builds the calendar. Picking a day passes it to a
 * parent fragment that implements OnDaySelectedListener, which is captured in onAttach and cleared
 * in onDetach. It then logs analytics and dismisses the dialog. Opening and closing are logged
 * too.
 */
package com.galvimex.directv.ui.matchcenter.league.calendar

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galvimex.directv.R
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.withArguments
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CalendarDialogFragment : DialogFragment(), OnDateSelectedListener {

    companion object {
        private const val TAG = "CalendarDialogFragment"

        private const val PARAM_INITIAL_DATE = "param_current_date"
        private const val PARAM_START_DATE = "param_start_date"
        private const val PARAM_END_DATE = "param_end_date"
        private const val PARAM_DATES_WITH_MATCHES = "param_dates_with_matches"
        private const val PARAM_SPORT_ITEM = "param_sport_item"

        /**
         * Each marked Date is converted to a CalendarDay and wrapped in an ArrayList for the
         * bundle; an empty list leaves every day disabled by DisableMatchDecorator.
         */
        fun show(fragmentManager: FragmentManager,
                 startDate: Date,
                 endDate: Date,
                 markedDates: List<Date>,
                 initialDate: Date,
                 sportItem: SportItem) {
            CalendarDialogFragment().withArguments {
                putParcelable(PARAM_START_DATE, CalendarDay.from(startDate))
                putParcelable(PARAM_END_DATE, CalendarDay.from(endDate))
                putParcelable(PARAM_INITIAL_DATE, CalendarDay.from(initialDate))
                putParcelable(PARAM_SPORT_ITEM, sportItem)
                putParcelableArrayList(PARAM_DATES_WITH_MATCHES, ArrayList(markedDates.map { date -> CalendarDay.from(date) }))
            }.show(fragmentManager, TAG)
        }
    }

    //Set on attach when the parent fragment implements the listener
    private var onDaySelectedListener: OnDaySelectedListener? = null

    /**
     * Each of these is read once, on first access in onCreateDialog, and is null when arguments or
     * the key are missing.
     */
    private val startDate by lazy { arguments?.getParcelable<CalendarDay>(PARAM_START_DATE) }
    private val endDate by lazy { arguments?.getParcelable<CalendarDay>(PARAM_END_DATE) }
    private val initialDate by lazy { arguments?.getParcelable<CalendarDay>(PARAM_INITIAL_DATE) }
    private val markedDates by lazy { arguments?.getParcelableArrayList<CalendarDay>(PARAM_DATES_WITH_MATCHES) }
    /**
     * Not lazy, so it re-reads the arguments on each call; it throws if the arguments or the sport
     * item are absent.
     */
    private fun getSportItem() = arguments?.getParcelable<SportItem>(PARAM_SPORT_ITEM)!!
    /**
     * Null unless the host is LeagueDetailActivity; every analytics call falls back to
     * getSportItem() in that case.
     */
    private fun getOriginSportItem() = (activity as? LeagueDetailActivity)?.originalSportItem

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        // Inflated with no parent because the AlertDialog supplies the container through setView
        // below.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_calendar_dialog, null)
        val dialogBuilder = AlertDialog.Builder(requireContext())
        FirebaseAnalyticsUtils.trackCalendarPickerOpen(getOriginSportItem() ?: getSportItem(), activity)

        val calendar = view.findViewById<MaterialCalendarView>(R.id.calendarView)!!.apply {
            // The range is widened to whole months, e.g. start 14 March and end 9 May allow 1
            // March to 31 May; a null date falls back to the current month.
            state().edit()
                    .setMinimumDate(getBeginOfMonth(startDate?.date))
                    .setMaximumDate(getEndOfMonth(endDate?.date))
                    .commit()
            val bgColor = ContextCompat.getColor(this@CalendarDialogFragment.requireContext(),
                R.color.app_blue_dark)
            val dotSize = this@CalendarDialogFragment.resources.getDimensionPixelSize(R.dimen.m6)
            val datesWithMatches = markedDates
            // Both decorators share the same list, so every dotted day is the only kind left
            // enabled.
            addDecorator(CalendarMatchDecorator(bgColor, datesWithMatches, dotSize))
            addDecorator(DisableMatchDecorator(datesWithMatches))
            val textColor = ContextCompat.getColor(this@CalendarDialogFragment.requireContext(),
                R.color.app_white)
            val size = this@CalendarDialogFragment.resources.getDimensionPixelSize(R.dimen.m6)
            val initialDate = initialDate
            addDecorator(SelectedDayDecorator(textColor, size, initialDate))
            // The preselection happens before the listener is registered, so it cannot reach
            // onDateSelected and dismiss the dialog straight away.
            setSelectedDate(initialDate)
            setOnDateChangedListener(this@CalendarDialogFragment)

            setTopbarBackgroundColor(ContextCompat.getColor(context, R.color.app_blue_light))
            setWeekDayTextBackgroundColor(ContextCompat.getColor(context, R.color.app_blue_light))
            val arrowColor = ContextCompat.getColor(context, R.color.app_white)
            // SRC_IN keeps the arrow's shape and replaces its colour with white.
            leftArrowMask.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN)
            rightArrowMask.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN)
        }

        dialogBuilder.setView(view)

        return dialogBuilder.create()
    }

    /**
     * Deselection events are ignored. The listener is told before dismiss(), and dismiss() leads
     * to onDismiss, which logs the close.
     */
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        if (selected) {
            onDaySelectedListener?.onDaySelected(date.date)
            FirebaseAnalyticsUtils.trackCalendarDatePicked(date.date, getOriginSportItem() ?: getSportItem(), activity, "calendar")
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked; if it doesn't implement the listener, a pick is
        // only logged and the dialog dismissed.
        parentFragment?.let {
            //We attach this to the calling parent
            (it as? OnDaySelectedListener)?.let { daySelectedListener ->
                onDaySelectedListener = daySelectedListener
            }
        }
    }

    /**
     * Cleared so the dialog stops referring to the parent once it is detached.
     */
    override fun onDetach() {
        onDaySelectedListener = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every way the dialog closes, including right after a pick.
        FirebaseAnalyticsUtils.trackCalendarPickerClose(getOriginSportItem() ?: getSportItem(), activity)
        super.onDismiss(dialog)
    }

    /**
     * Uses the default time zone and keeps the time of day, e.g. 14 March 18:30 becomes 1 March
     * 18:30.
     */
    private fun getBeginOfMonth(date: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date ?: Date()
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        return calendar.time
    }

    /**
     * getActualMaximum follows the month's real length, e.g. a February date in a leap year
     * becomes the 29th.
     */
    private fun getEndOfMonth(date: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date ?: Date()
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        return calendar.time
    }
}
