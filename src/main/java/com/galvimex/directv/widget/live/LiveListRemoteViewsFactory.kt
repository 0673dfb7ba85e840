/*
 * Supplies the rows of a home-screen collection widget that lists live and upcoming events.
 * onCreate starts a CalendarEventsFetcher whose listener stores calendar event ids and asks
 * AppWidgetManager to refresh the list. onDataSetChanged fetches programs synchronously, sends
 * show and hide progress broadcasts to LiveWidgetProvider around the fetch, and replaces
 * widgetItems. getViewAt reads widgetItems and calendarMatchIds to build each row, loading logos
 * synchronously through Glide and falling back to placeholders. onDestroy stops the fetcher that
 * onCreate started, so it must run after onCreate.
 */
package com.galvimex.directv.widget.live

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.calendar.CalendarEventsFetchListener
import com.galvimex.directv.util.calendar.CalendarEventsFetcher

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveListRemoteViewsFactory(
    private val context: RemoteViewsService,
    private val appWidgetId: Int
) : RemoteViewsService.RemoteViewsFactory {

    companion object {
        private val TAG = LiveListRemoteViewsFactory::class.java.simpleName
    }

    /**
     * Rows read by getCount and getViewAt; only onDataSetChanged replaces them, and only when the
     * fetch yields at least one event.
     */
    private val widgetItems = mutableListOf<LiveVideoEvent>()
    private lateinit var calendarEventFetcher: CalendarEventsFetcher
    /**
     * Calendar event ids from the fetcher; getViewAt shows a row's calendar icon as selected when
     * its event id is in this list. Empty until the first callback.
     */
    private var calendarMatchIds = listOf<String>()
    /**
     * Formats the start time on two lines; for example, 21:30 on 5 March gives "21h30", a newline,
     * then "05/03".
     */
    private val simpleDateFormat = SimpleDateFormat("HH'h'mm'\n'dd/MM", Locale.getDefault())
    private val itemLayout = R.layout.widget_live_item

    /**
     * Pixel sizes read once from dimension resources: iconSize is the square target for each team
     * logo, and logoWidth by logoHeight is the target for the single logo used when there is no
     * match data.
     */
    private var iconSize: Int
    private var logoWidth: Int
    private var logoHeight: Int

    init {
        with(context.resources) {
            iconSize = getDimensionPixelSize(R.dimen.widget_live_team_icon_height)
            logoWidth = getDimensionPixelSize(R.dimen.widget_live_logo_icon_width)
            logoHeight = getDimensionPixelSize(R.dimen.widget_live_logo_icon_height)
        }
    }

    override fun onCreate() = with(context) {
        val listener = object : CalendarEventsFetchListener {
            // Stores the ids, then calls the private updateCalendarViews, which stores them again
            // and notifies the widget list so the rows are rebuilt.
            override fun updateCalendarViews(calendarMatchIds: ArrayList<String>) {
                Log.d(TAG, "updateCalendarViews() called with: calendarMatchIds = [$calendarMatchIds]")
                this@LiveListRemoteViewsFactory.calendarMatchIds = calendarMatchIds.toList()
                this@LiveListRemoteViewsFactory.updateCalendarViews(calendarMatchIds)
            }
        }

        // onStart runs before getEventsIfPermissionGranted; onDestroy pairs it with onStop.
        calendarEventFetcher = CalendarEventsFetcher(context, listener).apply {
            onStart()
            getEventsIfPermissionGranted()
        }
    }

    override fun onDataSetChanged() {
        sendIntent("com.fwc2014.directvpan.and.widget_show_progress")

        // Blocks the calling thread until the result arrives. Keeps only events that are not test
        // events and are live or future, sorts them by their natural ordering, and turns any error
        // into an empty list.
        DirectvApi.enVivoApiManager.getTvPrograms()
                .toObservable()
                .flatMapIterable { it.data?.eventList }
                .filter { !it.event.isTestEvent() && (it.event.isLiveEvent() || it.event.isFutureEvent()) }
                .map { it.event }
                .sorted()
                .toList()
                .onErrorReturn { emptyList() }
                .blockingGet()
                .run { if (isNotEmpty()) with (widgetItems) {
                    // An empty result, including one produced by an error, leaves the previous
                    // rows in place instead of clearing the widget.
                    clear()
                    addAll(this@run)
                }}

        // Sent after the fetch whether or not it succeeded, since errors were already turned into
        // an empty list.
        sendIntent("com.fwc2014.directvpan.and.widget_hide_progress")
    }

    override fun onDestroy() {
        calendarEventFetcher.onStop()
    }

    override fun getCount() = widgetItems.size

    override fun getViewAt(position: Int) : RemoteViews {
        val views = RemoteViews(context.packageName, itemLayout)
        val event = widgetItems[position]

        views.setTextViewText(R.id.eventCategory, event.competitionName ?: "")
        // The band color comes from the resolved sport and falls back to app_black when no sport
        // resolves.
        views.setInt(R.id.eventCategory, "setBackgroundColor", event.resolveSport()?.colorInt ?: ContextCompat.getColor(context, R.color.app_black))
        views.setTextViewText(R.id.teamNames, event.description ?: "")

        // Live events show the live frame and status badge; all other events show the regular
        // frame.
        if (event.isLiveEvent()) {
            views.setViewVisibility(R.id.contentFrameLive, View.VISIBLE)
            views.setViewVisibility(R.id.contentFrame, View.GONE)
            views.setViewVisibility(R.id.liveStatus, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.contentFrame, View.VISIBLE)
            views.setViewVisibility(R.id.contentFrameLive, View.GONE)
            views.setViewVisibility(R.id.liveStatus, View.GONE)
        }

        // With match data the row shows two team logos; without it, it shows one wide logo taken
        // from homeTeamLogo.
        if (event.isMatchDataAvailable()) {
            views.setViewVisibility(R.id.matchContainer, View.VISIBLE)
            views.setViewVisibility(R.id.logo, View.GONE)

            // If a logo URL fails to load, getBitmap returns null and the placeholder is loaded
            // instead; a failure there is swallowed here and the image is left unset.
            try {
                views.setBitmap(R.id.teamLogoHome, "setImageBitmap", getBitmapWithPlaceholder(context, DrawableUtils.cleanUrlIfNeed(event.homeTeamLogo), iconSize to iconSize, R.drawable.ic_team_placeholder))
                views.setBitmap(R.id.teamLogoAway, "setImageBitmap", getBitmapWithPlaceholder(context, DrawableUtils.cleanUrlIfNeed(event.awayTeamLogo), iconSize to iconSize, R.drawable.ic_team_placeholder))
            } catch (ignored: Exception) { }
        } else {
            views.setViewVisibility(R.id.matchContainer, View.GONE)
            views.setViewVisibility(R.id.logo, View.VISIBLE)

            try {
                views.setBitmap(R.id.logo, "setImageBitmap", getBitmapWithPlaceholder(context, DrawableUtils.cleanUrlIfNeed(event.homeTeamLogo), logoWidth to logoHeight, R.drawable.ic_directv_stub))
            } catch (ignored: Exception) { }
        }

        // Date takes milliseconds since the epoch, so getStartTime is read that way.
        views.setTextViewText(R.id.eventStartTime, simpleDateFormat.format(Date(event.getStartTime())))

        // These fill-in extras are merged into the list's pending-intent template;
        // LiveWidgetProvider acts on them only when EXTRA_VIEW_ID equals R.id.match_container.
        val clickIntent = Intent().apply {
            putExtra(LiveWidgetProvider.EXTRA_LIVE_EVENT, event as Parcelable)
            putExtra(LiveWidgetProvider.EXTRA_VIEW_ID, R.id.match_container)
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        }

        views.setOnClickFillInIntent(R.id.match_container, clickIntent)

        // The calendar icon appears only for future events; its drawable shows as selected when
        // calendarMatchIds holds the event's calendar id.
        views.setViewVisibility(R.id.iconCalendar, if (event.isFutureEvent()) View.VISIBLE else View.GONE)
        views.setImageViewResource(R.id.iconCalendar, if (calendarMatchIds.contains(event.getCalendarEvent().eventId)) {
            R.drawable.ic_add_to_calendar_selected
        } else {
            R.drawable.ic_add_to_calendar
        })

        // The alert icon needs a live or future event, a non-zero match id and the sport id
        // "football".
        views.setViewVisibility(R.id.iconAlert, if ((event.isFutureEvent() || event.isLiveEvent())
                        && event.getGcmMatchId() != 0L
                        && event.resolveSport()?.id == "football") View.VISIBLE else View.GONE)

        // Without an optaSdapiSuffix the drawable is not set, so the layout's default stays.
        event.resolveSport()?.optaSdapiSuffix?.let {
            views.setImageViewResource(R.id.iconAlert, if (OneSignalUtils.hasRegisteredForMatch(it, event.getGcmMatchId().toString())) {
                R.drawable.ic_add_alerts_selected
            } else {
                R.drawable.ic_add_alerts
            })
        }

        return views
    }

    /**
     * Shown in place of a row until getViewAt returns it.
     */
    override fun getLoadingView() = RemoteViews(context.packageName, R.layout.widget_loader)

    override fun getViewTypeCount() = 1

    /**
     * Ids are positions, so a row's id changes whenever the sorted list shifts.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = true

    /**
     * Broadcasts the given action to LiveWidgetProvider, tagged with this widget's id.
     */
    private fun sendIntent(action: String) {
        with(context) {
            Intent(this, LiveWidgetProvider::class.java).apply {
                this.action = action
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
            }.let { intent -> sendBroadcast(intent) }
        }
    }

    /**
     * notifyAppWidgetViewDataChanged makes the host call onDataSetChanged again, so a calendar
     * update also refetches the programs before the rows are rebuilt.
     */
    private fun updateCalendarViews(calendarMatchIds: ArrayList<String>) {
        Log.d(TAG, "updateCalendarViews() called with: calendarMatchIds = [$calendarMatchIds]")
        this.calendarMatchIds = calendarMatchIds.toList()

        AppWidgetManager.getInstance(context).apply {
            notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetList)
        }
    }

    /**
     * Tries the URL first, then falls back to loading the placeholder resource at the same size;
     * the fallback's get can still throw.
     */
    private fun getBitmapWithPlaceholder(context: Context, url: String?, size: Pair<Int, Int>, @DrawableRes placeholder: Int = 0) =
            getBitmap(context, url, size) ?: Glide.with(context)
                    .asBitmap()
                    .apply(RequestOptions().fitCenter())
                    .load(placeholder)
                    .submit(size.first, size.second)
                    .get()

    /**
     * Loads synchronously and scales with fitCenter into the given width and height; any exception
     * from the load yields null.
     */
    private fun getBitmap(context: Context, url: String?, size: Pair<Int, Int>): Bitmap? = try {
        Glide.with(context)
                .asBitmap()
                .apply(RequestOptions().fitCenter())
                .load(url)
                .submit(size.first, size.second)
                .get()
    } catch (ignored: Exception) {
        null
    }
}
