/*
 * Sets up the live widget's RemoteViews on top of the base service setup. The widget's list is
 * backed by LiveAdapterService through a remote adapter intent that carries this widget's id. Each
 * row click is sent as a broadcast to LiveWidgetProvider through a shared PendingIntent template.
 */
package com.galvimex.directv.widget.live

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

import com.galvimex.directv.R
import com.galvimex.directv.widget.AbstractWidgetService

class LiveWidgetService : AbstractWidgetService() {

    companion object {
        private val TAG = LiveWidgetService::class.java.simpleName

        fun getLaunchIntent(context: Context) = Intent(context, LiveWidgetService::class.java)
    }

    override val mainWidgetLayoutId = R.layout.widget_live

    override val widgetProviderClass = LiveWidgetProvider::class.java

    override fun setupViews(context: Context, remoteViews: RemoteViews, widgetId: Int) {
        super.setupViews(context, remoteViews, widgetId)

        val intent = Intent(context, LiveAdapterService::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        // The widget id in the data URI makes each widget's adapter intent differ under
        // Intent.filterEquals. Without it, the system would reuse one adapter for every widget
        // instance.
        intent.data = Uri.fromParts("appWidgetIds", widgetId.toString(), null)
        remoteViews.setRemoteAdapter(R.id.widgetList, intent)
        remoteViews.setEmptyView(R.id.widgetList, R.id.widgetEmpty)

        val clickIntent = Intent(context, widgetProviderClass)
        clickIntent.action = "com.fwc2014.directvpan.and.widget_live_event_clicked"
        clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
        // Using widgetId as the request code keeps one PendingIntent per widget, and
        // FLAG_UPDATE_CURRENT refreshes it in place.
        val clickPI = PendingIntent.getBroadcast(context, widgetId, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        remoteViews.setPendingIntentTemplate(R.id.widgetList, clickPI)
    }
}
