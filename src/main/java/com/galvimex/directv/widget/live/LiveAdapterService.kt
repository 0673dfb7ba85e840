/*
 * Builds the list factory for the live-events widget, keyed by one widget id read from the binding
 * intent.
 */
package com.galvimex.directv.widget.live

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.util.Log
import android.widget.RemoteViewsService

class LiveAdapterService : RemoteViewsService() {
    companion object {
        private val TAG = LiveAdapterService::class.java.simpleName
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory? {
        // Only the first id is used, so [7, 9] gives 7; a missing or empty array gives 0.
        val widgetId = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.getOrNull(0) ?: 0
        val factory = LiveListRemoteViewsFactory(this, widgetId)
        Log.d(TAG, "onGetViewFactory() called with: widgetId = [$widgetId]")
        return factory
    }
}
