/*
 * Feeds the news widget's collection view. onDataSetChanged fetches up to 30 news items
 * synchronously and brackets the fetch with show and hide progress broadcasts to
 * NewsWidgetProvider. getViewAt then builds one row per item from widgetItems. Each row's title is
 * pre-rendered as a parallelogram bitmap, its image is loaded with a blocking Glide call, and it
 * gets a fill-in intent carrying the article. The system merges that fill-in intent with the click
 * template set by NewsWidgetService.
 */
package com.galvimex.directv.widget.news

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import android.util.TypedValue
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.model.news.News
import com.galvimex.directv.view.ParallelogramTextView

class NewsListRemoteViewsFactory(
        private val context: Context,
        private val appWidgetId: Int): RemoteViewsService.RemoteViewsFactory {

    /**
     * The pixel size Glide center-crops each row image to.
     */
    private val imageWidth: Int = context.resources.getDimensionPixelSize(R.dimen.widget_image_width)

    private val imageHeight: Int = context.resources.getDimensionPixelSize(R.dimen.widget_image_height)

    /**
     * This list is only replaced when a fetch returns items, so getCount and getViewAt keep
     * showing the last good data.
     */
    private val widgetItems = mutableListOf<News>()

    private val itemLayout = R.layout.widget_last_news_item

    override fun onCreate() {}

    /**
     * The API call blocks here, which the RemoteViewsFactory contract allows. Any error becomes an
     * empty list, and an empty result leaves the current items untouched rather than blanking the
     * widget.
     */
    override fun onDataSetChanged() {
        sendIntent("com.fwc2014.directvpan.and.widget_show_progress")
        DirectvApi.directvApiManager.getNews("all", 1, 30)
                .onErrorReturn { emptyList() }
                .blockingGet()
                .takeIf { it.isNotEmpty() }
                ?.run {
                    widgetItems.clear()
                    widgetItems.addAll(this)
                }
        sendIntent("com.fwc2014.directvpan.and.widget_hide_progress")
    }

    /**
     * Broadcasts the action to NewsWidgetProvider, scoped to this factory's widget id.
     */
    private fun sendIntent(action: String) {
        Intent(context, NewsWidgetProvider::class.java).run {
            setAction(action)
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
            context.sendBroadcast(this)
        }
    }

    override fun onDestroy() {}

    override fun getCount(): Int = widgetItems.size

    /**
     * The title is drawn into a bitmap because RemoteViews cannot host ParallelogramTextView or
     * apply a custom typeface directly.
     */
    override fun getViewAt(position: Int): RemoteViews {
        val rv = RemoteViews(context.packageName, itemLayout)
        val newsItem = widgetItems[position]

        val typefaceDINLight = Typeface.createFromAsset(context.assets, "font/DIRECTVNewDIN-Light.otf")
        context.run {
            val newsTitle = newsItem.competitionName ?: ""
            // When an item has no sport, the background falls back to black.
            val colorRes = newsItem.sport?.colorInt ?: R.color.app_black
            val fontSize = resources.getDimension(R.dimen.text_size_small)
            val bitmapTitle = getFontBitmap(context, newsTitle, R.color.app_white, colorRes, fontSize, typefaceDINLight)
            rv.setImageViewBitmap(R.id.widgetTitle, bitmapTitle)
        }

        rv.setTextViewText(R.id.widgetDescription, newsItem.headLine)
        // getBitmap already yields null when loading fails. This catch also drops any failure from
        // setBitmap, so a row without an image still renders.
        try {
            rv.setBitmap(R.id.widgetImage,"setImageBitmap",
                    getBitmap(context, newsItem.image, imageWidth to imageHeight))
        } catch (e: Exception) {
        }

        // The article and widget id here are merged into the list's pending-intent template when a
        // row is tapped.
        val fillInIntent = Intent().apply {
            putExtra(NewsWidgetProvider.EXTRA_ARTICLE, newsItem)
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        }

        rv.setOnClickFillInIntent(R.id.widgetItemParent, fillInIntent)

        return rv
    }

    override fun getLoadingView(): RemoteViews? {
        return RemoteViews(context.packageName, R.layout.widget_loader)
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids are just positions; hasStableIds returning true therefore ties an id to a slot, not to
     * an article.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Blocks the calling thread until Glide delivers the bitmap at the requested size, and returns
     * null on any failure.
     */
    private fun getBitmap(context: Context, url: String?, size: Pair<Int, Int>) = try {
        Glide.with(context)
                .asBitmap()
                .apply(RequestOptions().centerCrop())
                .load(url)
                .submit(size.first, size.second)
                .get()
    } catch (e: Exception) {
        null
    }

    /**
     * The width is the measured text plus m2 padding on each side. For example, 100 px of text
     * with an m2 of 8 gives a 116 px bitmap. The height is fixed by a dimension resource.
     */
    private fun getFontBitmap(context: Context, text: String,
                              @ColorRes textColor: Int, @ColorRes bgColor: Int,
                              fontSizePX: Float, typeface: Typeface): Bitmap {
        val m2 = context.resources.getDimensionPixelSize(R.dimen.m2)

        val paintText = Paint()
        paintText.isAntiAlias = true
        paintText.textSize = fontSizePX

        val textWidth = (paintText.measureText(text) + 2 * m2).toInt()
        val textHeight = context.resources.getDimensionPixelSize(R.dimen.widget_parallelogram_view_height)

        val view = ParallelogramTextView(context).apply {
            setTypeface(typeface)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePX)
            setTextColor(ContextCompat.getColor(context, textColor))
            setText(text)
            setPadding(m2, 0, m2, 0)
            // adds corner flags 1 and 4
            cornerFlags = cornerFlags or 1 or 4
            this.bgColor = bgColor
        }

        view.measure(textWidth, textHeight)
        // An unattached view must be measured and laid out before draw, or it would render at zero
        // size.
        view.layout(0, 0, textWidth, textHeight)

        // Create the bitmap and call draw
        val b = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(b))

        return b
    }
}
