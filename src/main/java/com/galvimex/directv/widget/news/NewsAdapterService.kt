/*
 * Builds the news list factory for the first widget id in EXTRA_APPWIDGET_IDS, or for id 0 when
 * that array is missing or empty.
 */
package com.galvimex.directv.widget.news

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViewsService

class NewsAdapterService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val appWidgetId = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.getOrElse(0) { 0 } ?: 0
        return NewsListRemoteViewsFactory(applicationContext, appWidgetId)
    }
}
