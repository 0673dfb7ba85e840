/*
 * Renders one chapter row with a title and either a formatted duration or an upper-cased live
 * label, colored by whether the chapter matches the chapter service's current chapter. initialize
 * takes the services from the engine, pads the row for the current orientation and subscribes to
 * configuration changes so the padding is reapplied on rotation. dispose removes that
 * subscription. The views are lateinit and assigned only in inflateLayout, so setItem fails if it
 * runs first. setItem fills the texts and then calls updateSelectedItem for colors and the live
 * background.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.utils.DivaStrings

import java.lang.ref.WeakReference

import okhttp3.Call

class ChapterElementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0) : UIView(context, attrs, defStyleAttr) {
    internal lateinit var titleTextView: TextView
    internal lateinit var durationTextView: TextView
    internal lateinit var wrapper: LinearLayout
    /**
     * Held as a WeakReference, so this view does not by itself keep the engine reachable.
     */
    internal lateinit var engine: WeakReference<DivaEngine>

    /**
     * Starts as portrait and is replaced in initialize and on every configuration change.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
    internal var activityService: ActivityService? = null
    internal var uiService: UIService? = null
    internal var chaptersService: ChaptersService? = null
    internal var vocabularyService: VocabularyService? = null

    internal var call: Call? = null
    internal var isCurrentChapter: Boolean? = null
    internal var isLive: Boolean? = null

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.chapter_view,this,true)
        titleTextView = findViewById<View>(R.id.chapter_title) as TextView
        durationTextView = findViewById<View>(R.id.chapter_duration) as TextView
        wrapper = findViewById<View>(R.id.chapter_wrapper) as LinearLayout
    }

    override fun initialize(divaEngine: DivaEngine) {
        this.engine = WeakReference(divaEngine)
        activityService = divaEngine.activityService
        uiService = divaEngine.uiService
        chaptersService = divaEngine.chaptersService
        vocabularyService = divaEngine.vocabularyService
        // Falls back to portrait when there is no activity service or no current configuration.
        orientation = activityService?.currentConfiguration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        updateOnOrientation()
        val configurationResult = activityService?.configurationChanged()
        // The subscription is keyed by this view, and dispose passes the same key to
        // removeSubscriptions to drop it.
        configurationResult?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Configuration>{
            override fun onCompleted(configuration: Configuration) {
                orientation = configuration.orientation
                updateOnOrientation()
            }
        })
    }

    private fun updateOnOrientation(){
        // Only portrait and landscape set padding. Any other orientation value leaves the previous
        // padding in place.
        when(orientation){
            Configuration.ORIENTATION_PORTRAIT -> setPadding(Commons.Math.dpToPx(context, 15), 0, Commons.Math.dpToPx(context, 15), 0)
            Configuration.ORIENTATION_LANDSCAPE -> setPadding(Commons.Math.dpToPx(context, 25), 0, Commons.Math.dpToPx(context, 25), 0)
        }
    }

    override fun dispose() {
        // Only activityService is cleared. The other service references stay set.
        activityService?.configurationChanged()?.removeSubscriptions(this)
        activityService = null
    }

    fun setItem(chapter: ChapterModel) {
        // The wrapper is made visible on every bind, so a reused row always shows.
        wrapper.visibility = View.VISIBLE
        titleTextView.setPadding(0, titleTextView.paddingTop, titleTextView.paddingRight, titleTextView.paddingBottom)

        // TextUtils.isEmpty treats null and an empty title alike. On this path the duration text,
        // colors and background keep whatever an earlier bind set, because updateSelectedItem is
        // not called.
        if (TextUtils.isEmpty(chapter.title)) {
            titleTextView.text = ""
            titleTextView.visibility = View.GONE
        } else {
            val length = chapter.title?.length
            val maxTitleTextSize = resources.getDimension(R.dimen.timeline_card_view_font_big)
            val timePaddingTop = resources.getDimension(R.dimen.timeline_card_view_time_padding_top_big)

            // The dimension is already in pixels, so COMPLEX_UNIT_PX sets it without a second
            // scaling.
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTitleTextSize)
            titleTextView.setPadding(titleTextView.totalPaddingLeft, timePaddingTop.toInt(), titleTextView.paddingRight, titleTextView.paddingBottom)

            titleTextView.text = chapter.title
            titleTextView.visibility = View.VISIBLE

            // A live chapter shows the "diva_live" translation in upper case. If the service or
            // the translation is null, the text is null and the view shows nothing. Other chapters
            // show their duration formatted by DivaStrings.toTime.
            val textDuration = if (chapter.isLive) vocabularyService?.getTranslation("diva_live")?.toUpperCase() else DivaStrings.toTime(chapter.duration)

            durationTextView.text = textDuration
            durationTextView.visibility = View.VISIBLE

            updateSelectedItem(chapter)
        }
    }

    fun updateSelectedItem(chapter: ChapterModel) {
        // Both texts are reset to white first, so a reused row does not keep the grey of an
        // earlier chapter.
        durationTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        titleTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))

        val currentChapter = chaptersService?.currentChapter

        // With no current chapter, both texts stay white, and the background and isLive keep their
        // earlier values.
        if (currentChapter != null) {
            // Chapters other than the one playing are shown greyed out
            if (currentChapter.id != chapter.id) {
                durationTextView.setTextColor(Color.parseColor("#878787"))
                titleTextView.setTextColor(Color.parseColor("#878787"))
                isCurrentChapter = true
            } else {
                isCurrentChapter = false
            }
            // A live chapter gets the live_chapter background and white duration text whether or
            // not it is current. Resource 0 clears the background for the others.
            if (chapter.isLive) {
                durationTextView.setBackgroundResource(R.drawable.live_chapter)
                durationTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            } else {
                durationTextView.setBackgroundResource(0)
            }
            isLive = chapter.isLive
        }
    }
}
