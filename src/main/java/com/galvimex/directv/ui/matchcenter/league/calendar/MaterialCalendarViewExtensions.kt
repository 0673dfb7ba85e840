package com.galvimex.directv.ui.matchcenter.league.calendar

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

/*
 * The calendar dialog colours the month bar and the week day row. The served MaterialCalendarView
 * (1.4.3) has no setters for these, so they are done here on its children: the top bar is its
 * first child and the month pager its second; each month page starts with the seven week day
 * labels.
 */

private const val DAYS_IN_WEEK = 7

fun MaterialCalendarView.setTopbarBackgroundColor(@ColorInt color: Int) {
    getChildAt(0)?.setBackgroundColor(color)
}

fun MaterialCalendarView.setWeekDayTextBackgroundColor(@ColorInt color: Int) {
    val pager = getChildAt(1) as? ViewGroup ?: return
    val paint = { page: View? ->
        (page as? ViewGroup)?.let {
            for (i in 0 until minOf(DAYS_IN_WEEK, it.childCount)) {
                it.getChildAt(i).setBackgroundColor(color)
            }
        }
    }
    for (i in 0 until pager.childCount) {
        paint(pager.getChildAt(i))
    }
    // Month pages are built as the user pages through the months, so later ones are coloured as
    // they are added.
    pager.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            paint(child)
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
    })
}
