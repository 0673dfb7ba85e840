/*
 * Chooses the fragment a league screen shows for its calendar and standings views. The choice
 * depends on the sport item's sportId, plus calendarType and forcePicker for the calendar or
 * device type for football standings. screenName is passed to each fragment.
 */
package com.galvimex.directv.ui.matchcenter.league.calendar

import android.content.Context
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.base.EmptyFragment
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.league.performer.golf.calendar.GolfCalendarFragment
import com.galvimex.directv.ui.matchcenter.league.standings.StandingsFragment
import com.galvimex.directv.ui.matchcenter.league.standings.StandingsTabletFragment
import com.galvimex.directv.ui.matchcenter.league.standings.amfoot.AmfootStandingsFragment
import com.galvimex.directv.ui.matchcenter.league.standings.baseball.BaseballStandingsFragment
import com.galvimex.directv.ui.matchcenter.league.standings.basketball.BasketballStandingsFragment
import com.galvimex.directv.util.AppHelper

object LeagueFragmentFactory {

    /**
     * forcePicker lets a caller get the picker-based calendar even when the sport asks for a
     * slider.
     */
    fun getCalendarMatchesFragment(sportItem: SportItem,
                                   forcePicker: Boolean = false,
                                   screenName: String): BaseContentFragment {
        return when {
            // Golf is checked first, so it ignores forcePicker and calendarType.
            sportItem.sportId == "golf" -> GolfCalendarFragment.newInstance(sportItem, screenName)
            // E.g. calendarType "slider" with forcePicker false gives LeagueMatchesFragment; the
            // same item with forcePicker true gives LeagueCalendarMatchesFragment.
            !forcePicker && sportItem.calendarType == "slider" -> LeagueMatchesFragment.newInstance(sportItem, screenName)
            else -> LeagueCalendarMatchesFragment.newInstance(sportItem, screenName)
        }
    }

    fun getStandingsFragment(context: Context, sportItem: SportItem, screenName: String): BaseFragment {
        // Any sportId not listed, including one with no standings, gets an EmptyFragment.
        return when (sportItem.sportId) {
            "american-football" -> AmfootStandingsFragment.newInstance(sportItem, screenName)
            "basketball" -> BasketballStandingsFragment.newInstance(sportItem, screenName)
            "football" -> if (AppHelper.isTablet(context)) {
                // Tablets show a dedicated tablet standings fragment for football.
                StandingsTabletFragment.newInstance(sportItem, screenName)
            } else {
                // Phones show the single-table football standings using the total type.
                StandingsFragment.newInstance(sportItem, StandingsFragment.StandingsType.TYPE_TOTAL, screenName)
            }
            "baseball" -> BaseballStandingsFragment.newInstance(sportItem, screenName)
            else -> EmptyFragment.newInstance()
        }
    }

}
