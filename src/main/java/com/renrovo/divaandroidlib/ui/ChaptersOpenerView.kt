/*
 * A view that shows the current chapter's title on a button and passes each tap to a registered
 * listener. inflateLayout binds the button and its wrapper, and initialize then takes the services
 * from the engine, hides the controls, shows the current chapter and subscribes to configuration,
 * player-size, current-chapter and chapter-list events. Every event ends in updateView or
 * updateControlsVisibility, which decide visibility from whether a current chapter exists and
 * whether the player is EMBEDDED_WINDOWED, and which size the button by orientation. dispose drops
 * the subscriptions, using this view as the key, and clears the services.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.AllChaptersUpdate
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService

class ChaptersOpenerView : UIView {

    var chaptersButton: FontTextView? = null
    var chaptersOpenerWrapper: LinearLayout? = null
    var chaptersService: ChaptersService? = null
    var vocabularyService: VocabularyService? = null
    var activityService: ActivityService? = null
    var analyticService: AnalyticService? = null
    var uiService: UIService? = null
    var stringResolverService: StringResolverService? = null
    /**
     * Only the portrait and landscape values change the button size. Any other value keeps the
     * previous size.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
    var isTablet = false

    interface OnChaptersRequestListener {
        fun onChaptersRequest()
    }

    /**
     * While this is null, taps on the button do nothing.
     */
    private var onChaptersRequestListener: OnChaptersRequestListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun inflateLayout(context: Context) {
        inflate(this.context, R.layout.chapters_opener_view, this)
        // The nullable cast lets a missing id leave the field null, so later ?. calls skip it. A
        // view of another type would still throw ClassCastException.
        chaptersButton = findViewById<View>(R.id.chapters_button) as FontTextView?
        chaptersOpenerWrapper = findViewById<View>(R.id.chapters_opener_wrapper) as LinearLayout?
    }

    override fun initialize(divaEngine: DivaEngine) {
        chaptersService = divaEngine.chaptersService
        vocabularyService = divaEngine.vocabularyService
        activityService = divaEngine.activityService
        uiService = divaEngine.uiService
        stringResolverService = divaEngine.stringResolverService
        // With no configuration available, the view falls back to portrait sizing.
        orientation = activityService?.currentConfiguration?.orientation
            ?: Configuration.ORIENTATION_PORTRAIT
        isTablet = !Commons.Android.isSmartPhone(activityService?.activity)
        // Hiding first means the view stays hidden when there is no current chapter, because
        // updateCurrentChapter ignores null.
        hideControls()
        updateCurrentChapter(chaptersService?.currentChapter)
        //ORIENTATION
        activityService?.configurationChanged()?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Configuration> {
            override fun onCompleted(data: Configuration) {
                // Orientation is stored before the refresh, so the height and margin follow the
                // new orientation.
                orientation = data.orientation
                updateControlsVisibility()
            }
        })
        uiService?.playerSizeChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<PlayerSizes> {
            override fun onCompleted(data: PlayerSizes) {
                updateView()
            }
        })
        //BUTTON
        (chaptersButton)?.setOnClickListener {
            onChaptersRequestListener?.onChaptersRequest()
        }
        //CURRENT CHAPTER CHANGE
        chaptersService?.currentChapterChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<ChapterModel> {
            override fun onCompleted(data: ChapterModel?) {
                // A null chapter sets empty text here, but updateCurrentChapter ignores null, so
                // visibility stays as it was.
                chaptersButton?.text = data?.title
                updateCurrentChapter(data)
            }
        })
        chaptersService?.allChaptersChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<AllChaptersUpdate> {
            override fun onCompleted(data: AllChaptersUpdate?) {
                // An empty list hides the controls. Otherwise the view reads the service's current
                // chapter again instead of anything in the update.
                if(data!!.chapters.size <= 0){
                    hideControls()
                }
                else{
                    updateCurrentChapter(chaptersService?.currentChapter)
                }
            }
        })
    }

    private fun setMarginTop(height : Int) {
        // This only works while the parent is a RelativeLayout; any other parent makes the cast
        // throw. The margin is given in dp and converted to pixels.
        val layoutParams = layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = Commons.Math.dpToPx(context, height)
    }


    private fun updateCurrentChapter(chapter: ChapterModel?) {
        // A null chapter leaves the text and visibility unchanged.
        if (chapter != null) {
            textUpdate(chapter)
            updateView()
        }

    }

    private fun textUpdate(chpt: ChapterModel) { chaptersButton?.text = chpt.title }

    private fun hideControls() {
        chaptersOpenerWrapper?.visibility = View.GONE
        chaptersButton?.visibility = View.GONE
    }

    private fun showControls() {
            // Nothing is shown without a current chapter, so no caller can reveal an empty button.
            if(chaptersService?.currentChapter != null){
                chaptersOpenerWrapper?.visibility = View.VISIBLE
                chaptersButton?.visibility = View.VISIBLE
            }
    }

    private fun updateControlsVisibility() {
        // A windowed embedded player hides the controls even when a chapter exists. Otherwise
        // portrait gets a 23 dp button with a 7 dp top margin, and landscape gets 30 dp with 15
        // dp.
        if (uiService?.playerSize === PlayerSizes.EMBEDDED_WINDOWED) {
            hideControls()
        } else {
            showControls()
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                chaptersButton?.height = Commons.Math.dpToPx(context, 23)
                setMarginTop(7)
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                chaptersButton?.height = Commons.Math.dpToPx(context, 30)
                setMarginTop(15)
            }

        }
    }

    fun updateView() {
        // After dispose the service is null, so this call does nothing.
        if (chaptersService != null) {
            // TODO: impostare la larghezza delle view in modo da avere sempre il pulsante centrato.
            if (chaptersService!!.currentChapter != null){
                showControls()
            }
            else{
                hideControls()
            }
            updateControlsVisibility()
        }
    }

    fun setOnChaptersRequestListener(onChaptersRequestListener: OnChaptersRequestListener?) {
        // This replaces any earlier listener, and passing null clears it.
        this.onChaptersRequestListener = onChaptersRequestListener
    }


    override fun dispose() {
        super.dispose()
        chaptersButton?.setOnClickListener(null)
        chaptersButton = null
        // Unsubscribing must happen before the services are set to null. Once they are null, the
        // ?. calls would skip removal and leave this view subscribed.
        activityService?.configurationChanged()?.removeSubscriptions(this)
        activityService = null
        uiService?.playerSizeChange?.removeSubscriptions(this)
        uiService = null
        chaptersService?.currentChapterChange?.removeSubscriptions(this)
        chaptersService?.allChaptersChange?.removeSubscriptions(this)
        chaptersService = null
        vocabularyService = null
        activityService = null
        analyticService = null
        stringResolverService = null
    }
}
