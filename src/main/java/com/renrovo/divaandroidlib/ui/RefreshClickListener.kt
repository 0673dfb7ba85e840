package com.renrovo.divaandroidlib.ui

import android.view.View
import com.renrovo.divaandroidlib.models.ChapterModel

/**
 * A tap on a chapter row selects that chapter (the player wrapper seeks to it) and redraws the row.
 */
class RefreshClickListener(
        private val item: ChapterModel,
        private val adapter: ControlChaptersView.MyAdapter,
        private val position: Int,
        private val holder: ControlChaptersView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.chapterElementView.uiService?.chapterSelected = item
        adapter.refresh(holder, position)
    }
}
