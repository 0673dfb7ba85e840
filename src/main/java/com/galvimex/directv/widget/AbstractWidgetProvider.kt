/*
 * Turns widget broadcasts into work for a widget service whose intent the subclass supplies.
 * System update requests and show or hide progress broadcasts start that service with the matching
 * action, while an update broadcast tells the widget list to reload its data instead.
 */
package com.galvimex.directv.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.galvimex.directv.R
import com.galvimex.directv.widget.AbstractWidgetService.Companion.ACTION_HIDE_PROGRESS
import com.galvimex.directv.widget.AbstractWidgetService.Companion.ACTION_SHOW_PROGRESS
import com.galvimex.directv.widget.AbstractWidgetService.Companion.ACTION_UPDATE

abstract class AbstractWidgetProvider: AppWidgetProvider() {
    companion object {
        private val TAG = AbstractWidgetProvider::class.java.simpleName
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each framework update is forwarded as ACTION_UPDATE with the ids being refreshed, so the
        // service redraws only those widgets.
        startUpdateWidgetService(context, ACTION_UPDATE, appWidgetIds)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }
        Log.d(TAG, "onReceive() called with: intent action = [${intent?.action}]")
        Log.d(TAG, "onReceive() called with: intent extra array = [${intent?.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.contentToString()}]")
        Log.d(TAG, "onReceive() called with: intent extra single id = [${intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)}]")
        val ids = intent?.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        when (intent?.action) {
            // The action matched a non-null constant, so intent is non-null here and the !! holds.
            ACTION_HIDE_PROGRESS, ACTION_SHOW_PROGRESS -> startUpdateWidgetService(context, intent.action!!, ids)
            // Makes the collection bound to widgetList on each listed widget reload its data,
            // without starting the service.
            ACTION_UPDATE -> AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(ids, R.id.widgetList)
        }
        // Framework actions such as the standard widget update reach onUpdate only through this
        // call, after the custom actions above.
        super.onReceive(context, intent)
    }

    private fun startUpdateWidgetService(context: Context, action: String, ids: IntArray?) {
        Log.d(TAG, "startUpdateWidgetService() called with: action = [$action], ids = [$ids]")
        val intent = getWidgetServiceIntent(context)
        intent.action = action
        ids?.let {
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, it)
        }
        // From API 26 the service must be started as a foreground service, and it then has to call
        // startForeground promptly, which the service does on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    abstract fun getWidgetServiceIntent(context: Context): Intent
}
