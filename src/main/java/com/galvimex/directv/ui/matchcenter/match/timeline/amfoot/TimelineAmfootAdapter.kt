/*
 * Timeline adapter that holds mixed flexible items, passes a click listener that only logs and
 * returns true, and enables stable IDs.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline.amfoot

import android.util.Log
import android.view.View

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class TimelineAmfootAdapter(
        items: List<AbstractFlexibleItem<*>>? = null
) : FlexibleAdapter<AbstractFlexibleItem<*>>(items, object : FlexibleAdapter.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int): Boolean {
        Log.d(TAG, "click() called")
        return true
    }
}, true) {

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = TimelineAmfootAdapter::class.java.simpleName
    }
}
