/*
 * Base adapter for match timeline lists. It replaces its items through a computed diff, so only
 * rows that were added, removed, moved or changed are redrawn. Rows count as the same item when
 * their ids match, and a matched row is rebound only when the two messages are not equal.
 * matchInfo is held here for subclasses to read while binding.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline

import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import com.galvimex.directv.base.BaseDiffCallback
import com.galvimex.directv.base.adapter.BaseTypedBindingAdapter
import com.galvimex.perform.soccer.MatchInfo

abstract class TimelineAdapter<T : TimelineMessage> : BaseTypedBindingAdapter<T>() {

    var isReversed: Boolean = false
    var matchInfo: MatchInfo? = null

    override fun setItems(newData: Collection<T>?) {
        Log.d(TAG, "setItems() called with: = [${newData?.size}] messages")
        // calculateDiff runs synchronously, so the diff is finished while data still holds the old
        // items and before it is cleared below.
        val result = DiffUtil.calculateDiff(object : BaseDiffCallback<T>(data, newData) {

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Equal ids mark the same row even when its content has changed; such a row then
                // goes through areContentsTheSame.
                return oldItems.elementAt(oldItemPosition).id == newItems.elementAt(newItemPosition).id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // A false result makes DiffUtil report a change for this row, so it is rebound.
                return oldItems.elementAt(oldItemPosition) == newItems.elementAt(newItemPosition)
            }
        })
        data.clear()
        // A null newData leaves the list empty, and the diff then removes every row.
        if (newData != null) data.addAll(newData)
        // The updates are dispatched only after data is replaced, so the adapter's notify
        // callbacks see the new item count.
        result.dispatchUpdatesTo(this)
    }

    companion object {
        private const val TAG = "TimelineAdapter"
    }
}
