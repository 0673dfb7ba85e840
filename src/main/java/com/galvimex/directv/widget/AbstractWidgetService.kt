/*
 * Runs as a short-lived foreground service that redraws the home-screen widgets of a provider
 * class chosen by the subclass. The action of each start intent selects either a full redraw,
 * where a fresh RemoteViews from the subclass layout is passed through setupViews and pushed per
 * widget, or a partial update that toggles the progress views. The notification is built once in
 * onCreate, used to enter the foreground on every start, and dropped when the service stops itself
 * after each command.
 */
package com.galvimex.directv.widget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.CallSuper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.galvimex.directv.R
import com.galvimex.directv.ui.SplashActivity

abstract class AbstractWidgetService: Service() {

    companion object {
        private val TAG = AbstractWidgetService::class.java.simpleName
        const val ACTION_UPDATE = "com.fwc2014.directvpan.and.widget_update"
        const val ACTION_SHOW_PROGRESS = "com.fwc2014.directvpan.and.widget_show_progress"
        const val ACTION_HIDE_PROGRESS = "com.fwc2014.directvpan.and.widget_hide_progress"
    }

    /**
     * Queried anew on each read, giving the ids of every placed widget of widgetProviderClass.
     */
    private val widgetIds: IntArray?
        get() = AppWidgetManager.getInstance(baseContext).getAppWidgetIds(ComponentName(baseContext, widgetProviderClass))

    abstract val widgetProviderClass: Class<out AppWidgetProvider>

    abstract val mainWidgetLayoutId: Int

    /**
     * Built in onCreate, which runs before onStartCommand, so it is set before its use there.
     */
    private lateinit var notification: Notification

    override fun onCreate() {
        Log.d(TAG, "onCreate() called")
        val context = applicationContext
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            // Channels exist only from API 26; the builder below uses the same channel id on all
            // versions, and the compat builder ignores it on older ones.
            notificationManager.createNotificationChannel(NotificationChannel("com.fwc2014.directvpan.and_widget", name, NotificationManager.IMPORTANCE_LOW))
        }
        notification = NotificationCompat.Builder(context, "com.fwc2014.directvpan.and_widget")
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
                .setVibrate(longArrayOf(0L))
                .build()
        Log.d(TAG, "onCreate() startForeground")
        startForeground(1, notification)
        Log.d(TAG, "onCreate() finished")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand() called with: intent = [${intent.action}], flags = [$flags], startId = [$startId]")
        // onCreate runs once per service instance, but each startForegroundService call needs its
        // own startForeground, so repeated starts repeat it here.
        startForeground(1, notification)
        val ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        when (intent.action) {
            ACTION_UPDATE -> fillWidgetInfo(ids)
            ACTION_SHOW_PROGRESS -> manageProgress(baseContext, ids!!, true)
            ACTION_HIDE_PROGRESS -> manageProgress(baseContext, ids!!, false)
            else -> fillWidgetInfo()
        }
        Log.d(TAG, "onStartCommand() stopForeground")
        // The work above is synchronous, so once the views are pushed the notification is removed
        // and the service stops.
        stopForeground(true)
        stopSelf()

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        Log.d(TAG, "onBind() called with: intent = [$intent]")
        return null
    }

    private fun fillWidgetInfo(ids: IntArray? = null) {
        Log.d(TAG, "fillWidgetInfo() called with: ids = [${ids?.contentToString()}]")
        // Explicit ids win, otherwise every widget of the provider is used, and a null from the
        // manager ends the method. For example, with no ids and widgets 3 and 5 placed, both are
        // redrawn.
        val widgetIds = ids ?: widgetIds ?: return
        for (widgetId in widgetIds) {
            fillWidget(baseContext, AppWidgetManager.getInstance(baseContext), widgetId)
        }
    }

    private fun fillWidget(context: Context, manager: AppWidgetManager, widgetId: Int) {
        Log.d(TAG, "fillWidget() called with: widgetId = [$widgetId]")
        // updateAppWidget replaces the widget's whole view tree, so anything setupViews leaves
        // unset falls back to the layout's defaults.
        val remoteViews = RemoteViews(context.packageName, mainWidgetLayoutId)
        setupViews(context, remoteViews, widgetId)
        manager.updateAppWidget(widgetId, remoteViews)
    }

    private fun manageProgress(context: Context, ids: IntArray, isInProgress: Boolean) {
        Log.d(TAG, "manageProgress() called with: ids = [${ids.contentToString()}], isInProgress = [$isInProgress]")
        val remoteViews = RemoteViews(context.packageName, mainWidgetLayoutId)
        val manager = AppWidgetManager.getInstance(context)
        if (isInProgress) {
            showProgressBar(remoteViews)
        } else {
            hideProgressBar(remoteViews)
        }
        // A partial update merges only these visibility changes into the widget's current views,
        // and it is sent only to the first id in the array.
        manager.partiallyUpdateAppWidget(ids[0], remoteViews)
    }

    /**
     * Shows the loader and progress and hides the content and refresh button; hideProgressBar
     * reverses each of the four.
     */
    private fun showProgressBar(remoteViews: RemoteViews) {
        remoteViews.apply {
            setViewVisibility(R.id.widgetLoader, View.VISIBLE)
            setViewVisibility(R.id.progress, View.VISIBLE)
            setViewVisibility(R.id.widgetParent, View.GONE)
            setViewVisibility(R.id.widgetRefresh, View.GONE)
        }
    }

    private fun hideProgressBar(remoteViews: RemoteViews) {
        remoteViews.apply {
            setViewVisibility(R.id.widgetLoader, View.GONE)
            setViewVisibility(R.id.progress, View.GONE)
            setViewVisibility(R.id.widgetParent, View.VISIBLE)
            setViewVisibility(R.id.widgetRefresh, View.VISIBLE)
        }
    }

    @CallSuper
    open fun setupViews(context: Context, remoteViews: RemoteViews, widgetId: Int) {
        Log.d(TAG, "setupViews() called with: remoteViews = [$remoteViews], widgetId = [$widgetId]")
        val intent = Intent(context, widgetProviderClass)
        intent.action = ACTION_UPDATE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        // Extras do not tell PendingIntents apart, so the widget id as request code keeps one per
        // widget; otherwise FLAG_UPDATE_CURRENT would overwrite another widget's ids.
        val pendingIntent = PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // A refresh tap broadcasts ACTION_UPDATE to the provider, which reloads the widget list
        // rather than starting this service.
        remoteViews.setOnClickPendingIntent(R.id.widgetRefresh, pendingIntent)

        // For the header
        val superEpgIntent = Intent(context, SplashActivity::class.java)
        val epgPendingIntent = PendingIntent.getActivity(context, widgetId, superEpgIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        remoteViews.setOnClickPendingIntent(R.id.widgetHeader, epgPendingIntent)
    }
}
