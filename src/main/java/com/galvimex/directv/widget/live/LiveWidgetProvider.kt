/*
 * Receives broadcasts for the live widget. A row click tagged ACTION_LIVE_EVENT_CLICKED, with
 * EXTRA_VIEW_ID set to R.id.match_container, opens LiveClickHandlerActivity with the event. Every
 * intent then passes on to AbstractWidgetProvider.
 */
package com.galvimex.directv.widget.live

import android.content.Context
import android.content.Intent

import com.galvimex.directv.R
import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.widget.AbstractWidgetProvider

class LiveWidgetProvider : AbstractWidgetProvider() {

    companion object {
        const val ACTION_LIVE_EVENT_CLICKED = "com.fwc2014.directvpan.and.widget_live_event_clicked"
        const val EXTRA_LIVE_EVENT = "extra_live_event"
        const val EXTRA_VIEW_ID = "extra_view_id"
    }

    override fun getWidgetServiceIntent(context: Context) = LiveWidgetService.getLaunchIntent(context)

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent returns before super.onReceive is reached.
        val ctx = context ?: return
        val intnt = intent ?: return

        val liveVideoEvent = intnt.getParcelableExtra<LiveVideoEvent>(EXTRA_LIVE_EVENT)

        when (intnt.action) {
            ACTION_LIVE_EVENT_CLICKED -> when (intnt.getIntExtra(EXTRA_VIEW_ID, -1)) {
                // The event extra must be present here, or the !! throws.
                R.id.match_container -> ctx.startActivity(LiveClickHandlerActivity.getLaunchIntent(ctx, liveVideoEvent!!))
            }
        }
        super.onReceive(context, intent)
    }
}
