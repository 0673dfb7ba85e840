/*
 * Binds a vertical list of competitions, each row holding a horizontal ViewPager of that
 * competition's events. Setting data redraws the whole list. onBind picks a golf or general pager
 * adapter for each row from the runtime type of its first event, sizes the pager from a dimension
 * resource and, on phones or in compact mode, drives a page indicator. A set of calendar match ids
 * lives here and is handed to every general pager adapter. getAdapterPosition maps an event id
 * back to its row.
 */
package com.galvimex.directv.ui.matchcenter

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ListItemMatchCenterCompetionBinding
import com.galvimex.directv.ui.entities.golf.GolfRoundEntity
import com.galvimex.directv.ui.live.OnEventClickListener
import com.galvimex.directv.util.calendar.CalendarEventsFetchListener
import com.galvimex.perform.AbstractSportEvent
import com.galvimex.perform.soccer.SoccerMatch
import java.util.ArrayList
import java.util.HashSet

class CompetitionAdapter(
        private val context: Context,
        private val mode: PhoneMatchCenterFragment.MatchCenterMode,
        private val eventListener: OnEventClickListener,
        private val menuCategory: String?) : BaseBindingAdapter(), CalendarEventsFetchListener {

    /**
     * The same set object is passed to each MatchesPagerAdapter built in onBind.
     * updateCalendarViews changes its contents in place, so that reference keeps pointing at the
     * current ids.
     */
    private val calendarMatches: HashSet<String> = HashSet()
    /**
     * Assigning any list, or null, redraws every row; null makes getItemCount return 0.
     */
    var data: List<CompetitionItem>? = null
        set(value) {
            field = value

            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // Only the first event of a competition decides the type, so a row is treated as golf when
        // its first entry is a GolfRoundEntity.
        return when (data?.get(position)?.matches?.get(0)) {
            is GolfRoundEntity -> TYPE_GOLF_PAGER
            else -> TYPE_GENERAL_PAGER
        }
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val item = data!![position]
        val competitionName = item.name
        val matches = item.matches

        with(holder.bindings as ListItemMatchCenterCompetionBinding) {
            setVariable(5, item)

            competition.text = competitionName

            val itemViewType = getItemViewType(position)

            // A new pager adapter is built on every bind, so a recycled row never keeps the
            // previous competition's pages.
            viewPager.adapter = if (itemViewType == TYPE_GOLF_PAGER) {
                GolfTournamentPagerAdapter(context, mode, matches as List<GolfRoundEntity>)
            } else {
                MatchesPagerAdapter(context, item.sdapi,
                        mode = mode,
                        matches = matches as List<SoccerMatch>,
                        eventListener = eventListener,
                        calendarMatchIds = calendarMatches,
                        menuCategory = menuCategory,
                        competitionName = competitionName)
            }

            adjustPagerHeight(context, this, itemViewType)

            // This uses the same phone-or-compact rule as onCreateViewHolder, which is where the
            // indicator's page listener was attached.
            if (shouldShowIndicatorView(context)) {
                pageIndicatorView.apply {
                    setDynamicCount(true)
                    setCount(if (itemViewType == TYPE_GOLF_PAGER) matches.size else matches.size - 1)
                    setSelection(viewPager.currentItem)
                }
            }
        }
    }

    /**
     * Golf rows use golf_round_item_height and all others use match_item_height. The layoutParams
     * are assigned back to the view so the new height takes effect.
     */
    private fun adjustPagerHeight(context: Context, bindings: ListItemMatchCenterCompetionBinding, itemViewType: Int) {
        val layoutParams = bindings.viewPager.layoutParams

        layoutParams.height = context.resources
                .getDimension(if (itemViewType == TYPE_GOLF_PAGER)
                    R.dimen.golf_round_item_height
                else
                    R.dimen.match_item_height)
                .toInt()

        bindings.viewPager.layoutParams = layoutParams
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.list_item_match_center_competion

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<*> {
        val holder = super.onCreateViewHolder(parent, viewType)
        val bindings = holder.bindings as ListItemMatchCenterCompetionBinding

        // The page listener is attached once per holder rather than in onBind, so rebinding a
        // recycled holder does not stack listeners. It moves the indicator to whichever page the
        // pager selects.
        if (shouldShowIndicatorView(context)) {
            bindings.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    bindings.pageIndicatorView.setSelection(position)
                }
            })
        }
        return holder
    }

    override fun getItemCount(): Int = data?.size ?: 0


    /**
     * Replaces the stored ids without any notify call, so the adapter does not redraw its rows
     * here.
     */
    override fun updateCalendarViews(calendarMatchIds: ArrayList<String>) {
        calendarMatches.clear()

        calendarMatches.addAll(calendarMatchIds)
    }

    /**
     * Returns the index of the first competition that contains an event with the given id, -1 when
     * none does, and null when data is null. For example, if matchId appears only in the second
     * competition, index 0 is skipped by continue and 1 is returned.
     */
    fun getAdapterPosition(matchId: String): Int? {
        return data?.run {
            for ((position, competition) in this.asSequence().withIndex()) {
                competition.matches.find { it.eventId == matchId } ?: continue

                return position
            }

            return -1
        }
    }

    /**
     * True on phones, and on tablets only in COMPACT mode.
     */
    private fun shouldShowIndicatorView(context: Context) =
            !BaseActivity.isTablet(context) || mode == PhoneMatchCenterFragment.MatchCenterMode.COMPACT

    /**
     * One row: the display name, the sdapi value forwarded to MatchesPagerAdapter, and the events
     * shown as pages.
     */
    class CompetitionItem(val name: String?,
                          val sdapi: String,
                          val matches: List<AbstractSportEvent>,
                          @ColorInt val colorInt: Int)

    companion object {
        /**
         * These are the view types returned by getItemViewType. onBind compares against
         * TYPE_GOLF_PAGER to choose the pager adapter and its height.
         */
        const val TYPE_GENERAL_PAGER = 0x00

        const val TYPE_GOLF_PAGER = 0x01
    }
}
