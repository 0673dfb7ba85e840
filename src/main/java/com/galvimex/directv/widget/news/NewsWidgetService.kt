/*
 * Sets up the news widget's RemoteViews on top of the base service setup. The list is bound to
 * NewsAdapterService with an adapter intent keyed by widget id, and widgetEmpty is shown while it
 * has no rows. Row taps go through a template broadcast with ACTION_ARTICLE_CLICKED, which the
 * factory's fill-in intents complete with the article.
 */
package com.galvimex.directv.widget.news

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

import com.galvimex.directv.R
import com.galvimex.directv.widget.AbstractWidgetService

class NewsWidgetService : AbstractWidgetService() {

    companion object {
        private val TAG = NewsWidgetService::class.java.simpleName

        fun getLaunchIntent(context: Context) = Intent(context, NewsWidgetService::class.java)
    }

    override val mainWidgetLayoutId = R.layout.widget_news

    override val widgetProviderClass = NewsWidgetProvider::class.java

    override fun setupViews(context: Context, remoteViews: RemoteViews, widgetId: Int) {
        super.setupViews(context, remoteViews, widgetId)

        val intent = Intent(context, NewsAdapterService::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        // The id in the data URI keeps each widget's adapter intent distinct, so each instance
        // gets its own factory.
        intent.data = Uri.fromParts("appWidgetIds", widgetId.toString(), null)
        remoteViews.setRemoteAdapter(R.id.widgetList, intent)
        remoteViews.setEmptyView(R.id.widgetList, R.id.widgetEmpty)

        val clickIntent = Intent(context, widgetProviderClass)
        clickIntent.action = NewsWidgetProvider.ACTION_ARTICLE_CLICKED
        clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
        // The request code widgetId gives each widget its own template PendingIntent.
        val clickPI = PendingIntent.getBroadcast(context, widgetId, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        remoteViews.setPendingIntentTemplate(R.id.widgetList, clickPI)
    }
}
