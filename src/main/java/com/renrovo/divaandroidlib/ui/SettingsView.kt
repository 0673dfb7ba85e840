/*
 * Builds a settings panel that shows the current video title, a list of selectable audio tracks
 * and a wizard entry row, all fed by services reached through the engine passed to initialize.
 * Engine events flow into this view through subscriptions keyed on the view itself: track changes
 * rebuild the adapter's rows, preferred-track changes re-mark the selected row, and video data and
 * score changes recompute the title. A tapped row goes back out through the adapter's itemSelected
 * event to the multitrack audio service. inflateLayout must run before initialize, since every
 * view reference is looked up there, and dispose unsubscribes and drops the engine. When both the
 * wizard row and the audio list are GONE, the panel hides itself by clearing settingsVisible.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.AudioTrack
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsWizardModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.utils.Misc
import com.renrovo.divaandroidlib.utils.Tuple

import kotlin.properties.Delegates

class SettingsView : UIView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private var audioListView: ListView? = null
    private var videoTitle: TextView? = null
    private var audioTitle: TextView? = null
    private var closeText: TextView? = null
    private var closeContainer: ViewGroup? = null
    private var settingsTitle: TextView? = null
    private var wizardContainer: LinearLayout? = null
    private var wizardTitle: FontTextView? = null
    /**
     * Set in initialize and cleared in dispose; every later access goes through safe calls, so
     * handlers do nothing once the view is disposed.
     */
    private var divaEngine: DivaEngine? = null

    /**
     * Whether the wizard feature is enabled.
     * When the value changes, the wizard container visibility is updated.
     */
    var isWizardAvailable by Delegates.observable(false) { _, before, after ->
        if (before != after) {
            // The observable fires on every assignment, but visibility is recomputed only when the
            // value actually flips, for example from false to true.
            updateWizardContainerVisibility()
        }
    }

    /**
     * Created lazily by initAudioAdapter and kept until dispose, so its itemSelected subscription
     * is registered only once.
     */
    private var audioListAdapter: AudioListViewAdapter? = null

    /**
     * Each cast assumes the inflated layout holds a view of that type under that id; a missing or
     * differently typed view makes the cast throw.
     */
    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.settings_view, this)
        audioListView = findViewById<View>(R.id.settings_audio_list) as ListView
        videoTitle = findViewById<View>(R.id.settings_video_title) as TextView
        audioTitle = findViewById<View>(R.id.settings_audio_title) as TextView
        closeText = findViewById<View>(R.id.settings_header_close_text) as TextView
        closeContainer = findViewById<View>(R.id.settings_header_close_container) as ViewGroup
        settingsTitle = findViewById<View>(R.id.settings_header_title) as TextView
        wizardContainer = findViewById<View>(R.id.settings_wizard_container) as LinearLayout
        wizardTitle = findViewById<View>(R.id.settings_wizard_title) as FontTextView
    }

    override fun initialize(divaEngine: DivaEngine) {
        this.divaEngine = divaEngine
        // On each activity resume the adapter is attached to the list view again, because
        // initAudioAdapter reassigns it even when it already exists.
        divaEngine.activityService.resume().subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<Boolean>{
            override fun onCompleted(result: Boolean) {
                initAudioAdapter()
            }
        })

        // Texts are set now and again when vocabulary data loads, so translations appear whether
        // the data arrived before or after initialize.
        initText()
        divaEngine.vocabularyService.dataLoaded().subscribeCompletion(this, object : EventSubscriberComplete {
            override fun onCompleted() {
                initText()
            }
        })
        loadAudioData()
        divaEngine.multitrackAudioService.enabledTracksChange.subscribeCompletion(this, object : EventSubscriberResultComplete<List<AudioTrack>> {
            override fun onCompleted(result: List<AudioTrack>) {
                loadAudioData()
            }
        })
        // A preferred-track change only re-marks the selection; it does not rebuild the rows.
        divaEngine.multitrackAudioService.preferredTrackNameChange.subscribeCompletion(this, object : EventSubscriberResultComplete<String> {
            override fun onCompleted(result: String) {
                selectAudioTrack(result)
            }
        })

        divaEngine.videoDataService.videoDataAvailable().subscribeCompletion(this, object : EventSubscriberResultComplete<Tuple.Tuple2<VideoDataModel, VideoDataModel>> {
            override fun onCompleted(result: Tuple.Tuple2<VideoDataModel, VideoDataModel>) {
                updateVideoTitle(divaEngine.let { Misc.getVideoTitle(it.settingsService.settingData, it.videoDataService.videoData, it.pushService.scoreItem) })
            }
        })
        // Uses the same formula as the videoDataAvailable handler, so the title is correct before
        // any event arrives.
        updateVideoTitle(divaEngine.let { Misc.getVideoTitle(it.settingsService.settingData, it.videoDataService.videoData, it.pushService.scoreItem) })

        divaEngine.pushService.scoreChange.subscribeCompletion(this, object : EventSubscriberResultComplete<PlayByPlay> {
            override fun onCompleted(result: PlayByPlay?) {
                // Uses the score carried by the event, which may be null, instead of reading
                // pushService.scoreItem.
                updateVideoTitle(divaEngine.let { Misc.getVideoTitle(it.settingsService.settingData, it.videoDataService.videoData, result) })
            }
        })

        //set action on close "button"
        closeContainer?.setOnClickListener {
            this@SettingsView.divaEngine?.uiService?.settingsVisible = false
        }

        //set action on wizard "button"
        wizardContainer?.setOnClickListener {
            //deactivate the tablet overlay
            this@SettingsView.divaEngine?.uiService?.tabletOverlayActive = false
            //flag the wizard to be opened
            this@SettingsView.divaEngine?.uiService?.shouldOpenWizard = true
            // Both flags are set before this close, so they are already in place when
            // settingsVisible turns false.
            closeContainer?.callOnClick()
            //tracking analytics
            this@SettingsView.divaEngine?.analyticService?.trackSettingsWizardClick()
        }
        //when the wizard feature flag is known (true/false), set the property
        //so it is possible for this view to determine its visibility
        divaEngine.uiService?.isWizardFeatureEnabledChange?.subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<Boolean>{
            override fun onCompleted(result: Boolean) {
                isWizardAvailable = result
            }
        })

        //acquire changes in screen orientation in order to show/hide this component row
        divaEngine.activityService.orientationChanged()?.subscribeCompletion(this, object: EventSubscriberResultComplete<ActivityService.DisplayOrientation>{
            override fun onCompleted(result: ActivityService.DisplayOrientation) {
                // The event's value is not used; the visibility check reads the orientation from
                // resources.configuration.
                updateWizardContainerVisibility()
            }
        })
        // Computes the initial wizard visibility, which may also dismiss the panel right away.
        updateWizardContainerVisibility()
    }

    /**
     * Every removeSubscriptions call uses this view as the key, matching the subscriber passed in
     * initialize and initAudioAdapter.
     */
    override fun dispose() {
        closeContainer?.setOnClickListener(null)
        closeContainer = null
        wizardContainer?.setOnClickListener(null)
        wizardContainer = null
        //scorechange
        divaEngine?.pushService?.scoreChange?.removeSubscriptions(this)
        //audio tracks
        divaEngine?.multitrackAudioService?.preferredTrackNameChange?.removeSubscriptions(this)
        divaEngine?.multitrackAudioService?.enabledTracksChange?.removeSubscriptions(this)
        //activity
        divaEngine?.activityService?.resume()?.removeSubscriptions(this)
        //vocabulary
        divaEngine?.vocabularyService?.dataLoaded()?.removeSubscriptions(this)
        //videoData
        divaEngine?.videoDataService?.videoDataAvailable()?.removeSubscriptions(this)
        //wizard feature
        divaEngine?.uiService?.isWizardFeatureEnabledChange?.removeSubscriptions(this)
        //orientation
        divaEngine?.activityService?.orientationChanged()?.removeSubscriptions(this)

        // Cleared only after the unsubscribes above, because they reach the services through this
        // reference.
        divaEngine = null

        audioListAdapter?.itemSelected?.removeSubscriptions(this)
        audioListAdapter = null
    }

    /**
     * After dispose the engine is null, so each text is assigned null.
     */
    private fun initText() {
        settingsTitle?.text = divaEngine?.vocabularyService?.getTranslation("diva_settings")
        audioTitle?.text = divaEngine?.vocabularyService?.getTranslation("diva_audio")
        closeText?.text = divaEngine?.vocabularyService?.getTranslation("diva_settings_close")
        wizardTitle?.text = divaEngine?.vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_DIVA_HELP)
    }

    private fun updateVideoTitle(title: String) {
        // An empty title makes the view INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        videoTitle?.visibility = if (title.length > 0) View.VISIBLE else View.INVISIBLE
        videoTitle?.text = title
    }

    /**
     * Example: in landscape with isWizardAvailable true the row is VISIBLE; in portrait, or
     * whenever the flag is false, it is GONE.
     */
    internal fun updateWizardContainerVisibility(){
        //set visibility for wizard container
        //determine portrait mode
        val isPortraitMode = (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        //set visibility: shown only outside portrait mode
        wizardContainer?.visibility = if (!isPortraitMode && isWizardAvailable) View.VISIBLE else View.GONE

        //complete settings section (close if necessary)
        dismissIfNeeded()
    }

    private fun dismissIfNeeded() {
        // Runs only from updateWizardContainerVisibility. Example: in portrait with no audio
        // selection available, both views are GONE and the panel closes.
        if (wizardContainer?.visibility == View.GONE && audioListView?.visibility == View.GONE) {
            divaEngine?.uiService?.settingsVisible = false
        }
    }

    private fun loadAudioData() {
        Logger.debug("[AudioData] loadAudioData() selectionAvailable? ${divaEngine?.multitrackAudioService?.selectionAvailable}")

        // The list is hidden only when the service exists but reports no selection; with a null
        // service the code falls through and shows an empty list.
        if (divaEngine?.multitrackAudioService != null && !divaEngine!!.multitrackAudioService!!.selectionAvailable) {
            audioTitle?.visibility = View.GONE
            audioListView?.visibility = View.GONE
            return
        }
        audioTitle?.visibility = View.VISIBLE
        audioListView?.visibility = View.VISIBLE

        // The adapter must exist before items are built, because createItem belongs to it; with a
        // null engine the adapter stays null and the list is empty.
        initAudioAdapter()

        // Each enabled track becomes an unselected row. filterNotNull removes the nulls produced
        // when the adapter is missing.
        val items = divaEngine
                ?.multitrackAudioService
                ?.enabledTracks
                ?.map { audioListAdapter?.createItem(false, it) }
                ?.filterNotNull()
                ?: emptyList<AudioListViewAdapter.AudioListViewAdapterItem>()
        Logger.debug("[AudioData] loadAudioData() items.count? ${items.size}")

        audioListAdapter?.setItems(items)
        val audioTrack = divaEngine?.multitrackAudioService?.preferredTrackName
        // Selection is applied after setItems so that it marks the freshly built rows.
        selectAudioTrack(audioTrack)
        // The !! throws if inflateLayout has not run.
        Commons.Lists.setListViewHeightBasedOnChildren(context, audioListView!!)
    }

    private fun initAudioAdapter() {

        // Without an engine no adapter is created and the list keeps whatever adapter it already
        // had.
        divaEngine ?: return
        if (audioListAdapter == null){
            audioListAdapter = AudioListViewAdapter(divaEngine?.vocabularyService)
            audioListAdapter?.itemSelected?.subscribeCompletion(this, object : EventSubscriberResultComplete<AudioTrack?> {
                override fun onCompleted(result: AudioTrack?) {
                    // A null track from a row without an AudioTrack is ignored.
                    result ?: return
                    divaEngine?.multitrackAudioService?.setUserSelection(result.value)
                    divaEngine?.analyticService?.trackSettingsAudioClick(result.value, result.lang, result.localizedName(divaEngine!!.vocabularyService))
                }
            })
        }

        audioListView?.adapter = audioListAdapter
    }

    private fun selectAudioTrack(audioTrackValue: String?) {
        // Matching is case-insensitive. The position is null only when no adapter exists; with no
        // matching row, indexOfFirst gives -1.
        audioListAdapter?.setSelectedItem(audioTrackValue)
        val position = audioListAdapter?.getItemPosition(audioTrackValue)
        if (position != null) {
            audioListView?.setSelection(position)
        }
    }

    /**
     * Every touch is consumed, so it never reaches views behind the panel.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    override fun performClick(): Boolean {
        return true
    }

    /**
     * An inner class, so getView inflates rows with the outer view's context.
     */
    inner class AudioListViewAdapter(private val vocabularyService: VocabularyService?): BaseAdapter() {
        private var items: MutableList<AudioListViewAdapterItem> = mutableListOf<AudioListViewAdapterItem>()
        /**
         * Completed from a row's click listener with that row's track, which may be null.
         */
        var itemSelected = EventHandlerResult<AudioTrack?>()

        fun setItems(items: List<AudioListViewAdapterItem>) {
            this.items.clear()
            // Copies the caller's list, so later changes to that list do not affect the rows;
            // clear() empties only the previous backing list.
            this.items = items.toMutableList()
            notifyDataSetChanged()
        }

        fun createItem(selected: Boolean, audioTrack: AudioTrack?): AudioListViewAdapterItem {
            return AudioListViewAdapterItem(selected, audioTrack)
        }

        fun setSelectedItem(audioTrackValue: String?) {
            // Example: a value of "EN" selects a row whose track value is "en". A null value
            // matches rows whose track value is also null.
            items.forEach { it.selected = audioTrackValue.equals(it.audioTrack?.value, true) }
            notifyDataSetChanged()
        }

        fun getItemPosition(audioTrackValue: String?): Int {
            // Returns -1 when no row matches, using the same case-insensitive comparison as
            // setSelectedItem.
            return items.indexOfFirst { it.audioTrack?.value.equals(audioTrackValue, true) }
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        /**
         * The id is just the position, so it does not follow a track across setItems calls.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        fun getItemView(position: Int): View {
            return getChildAt(position)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused and re-bound in full below, so no state from a previous
            // position survives.
            val view = convertView
                    ?: LayoutInflater.from(context).inflate(R.layout.settings_audio_list_cell, parent, false)

            val selectionImage = view.findViewById<View>(R.id.icon_selected) as ImageView
            val audioText = view.findViewById<View>(R.id.audio_text) as FontTextView

            val item = items[position]
            // Without a vocabulary service the row text is empty.
            audioText.text = if (vocabularyService != null) item.audioTrack?.localizedName(vocabularyService) else ""
            // A selected row shows the check icon with a light font and its own colour; other rows
            // hide the icon but keep its space (INVISIBLE) and use a regular font.
            if (item.selected) {
                selectionImage.visibility = View.VISIBLE
                audioText.setCustomFont("Roboto-Light.ttf")
                audioText.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                selectionImage.visibility = View.INVISIBLE
                audioText.setCustomFont("Roboto-Regular.ttf")
                audioText.setTextColor(Color.parseColor("#A8A6A7"))
            }

            // The listener is replaced on every bind, so a recycled view reports the item it
            // currently shows.
            view.setOnClickListener { itemSelected.complete(item.audioTrack) }

            return view
        }

        /**
         * The selected flag is changed in place by setSelectedItem and read in getView.
         */
        inner class AudioListViewAdapterItem(var selected: Boolean = false, var audioTrack: AudioTrack? = null)
    }
}
