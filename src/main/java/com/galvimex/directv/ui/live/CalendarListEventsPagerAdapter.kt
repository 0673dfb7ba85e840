/*
 * Shows each date's live events as a pager page, and each page is a CalendarListLiveVideoFragment
 * built from that day's event list. setData replaces the map and the day order, then notifies the
 * pager. Because getItemPosition returns POSITION_NONE, every page is rebuilt on each change. On
 * tablets each page takes a third of the width, so three days show at once.
 */
package com.galvimex.directv.ui.live

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvimex.directv.model.live.LiveVideoEvent
import java.util.Date

class CalendarListEventsPagerAdapter(fm: FragmentManager, private val tablet: Boolean) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var matchesDaysMap: Map<Date, List<LiveVideoEvent>> = mapOf()

    var days: List<Date> = listOf()

    fun setData(data: Map<Date, List<LiveVideoEvent>>, listOfDays: List<Date>) {
        matchesDaysMap = data
        days = listOfDays
        notifyDataSetChanged()
    }

    /**
     * The page count comes from the map, but getItem indexes days, so days must hold at least as
     * many entries as the map.
     */
    override fun getCount(): Int = matchesDaysMap.size

    override fun getItem(position: Int): Fragment {
        val date = days[position]
        // The date must be a key in the map, and its list must be an ArrayList to satisfy the cast
        // that newInstance's parameter type needs.
        val events = matchesDaysMap[date] as ArrayList<LiveVideoEvent>
        return CalendarListLiveVideoFragment.newInstance(events, date)
    }

    override fun getPageWidth(position: Int): Float = if(tablet) 0.33f else 1f

    // Always rebuild pages when the data set changes
    override fun getItemPosition(any: Any) = POSITION_NONE
}
