/*
 * Shows a side panel listing the multistream videos and slides it in and out over the player by
 * switching between two ConstraintSets under an AutoTransition. The view references are looked up
 * in inflateLayout. initialize stores the engine's services and subscribes to player state,
 * activity resume, vocabulary loading, tablet overlay, video-list and current-video events;
 * dispose removes those subscriptions and clears the references. updateData rebuilds the inner
 * adapter's rows from the multistream service's list, and a row tap fires the adapter's
 * itemSelected event, which this view turns into a videoSwitch call. The open flag lives in
 * uiService.multistreamIsOpen; the animations set it and the handle's touch listener and onScreen
 * read it.
 */
package com.renrovo.divaandroidlib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GestureDetectorCompat
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.services.providers.MultistreamProvider
import com.renrovo.divaandroidlib.utils.GestureDetectorListener
import com.renrovo.divaandroidlib.utils.Tuple.Tuple2

class ControlMultistreamView: UIView {

    /**
     * Null before initialize and again after dispose; initAdapter returns early while it is null,
     * so no adapter exists until the view is initialized.
     */
    private var divaEngine: DivaEngine? = null
    private var settingsService: SettingsService? = null
    private var vocabularyService: VocabularyService? = null
    private var mediaPlayerService: MediaPlayerService? = null
    /**
     * Created lazily by initAdapter and set to null in dispose, so a later initAdapter builds a
     * fresh adapter with its own itemSelected subscription.
     */
    private var listAdapter: ListViewAdapter? = null
    private var analyticService: AnalyticService? = null
    private var uiService: UIService? = null
	private var gestureDetectorCompat: GestureDetectorCompat? = null
	private var multistreamHandle: View? = null
    private var loader: ProgressBar? = null
    private var titleText: TextView? = null
    private var placeholderText: TextView? = null
    private var gradient: View? = null
    var listView: ListView? = null
    private var onMultistreamOnScreen: OnMultistreamOnScreenListener? = null
    var multistreamWrapper: View? = null
    private var onAnimationStartedListener: OnAnimationStartedListener? = null
    /**
     * Stamped when the list opens; it stays 0 until the first open, so secondsOpenFor read before
     * any open counts from the epoch.
     */
    private var openAtMillisec: Long = 0

    /**
     * Elapsed milliseconds divided by 1000 and rounded half up, for example 2500 ms gives 2.5 and
     * then 3, while 2499 ms gives 2.
     */
    val secondsOpenFor:Int
        get() {
            val seconds = (System.currentTimeMillis() - openAtMillisec).toDouble() / 1000.0
            return Math.round(seconds).toInt()
        }

    /**
     * Pins the wrapper's right edge to the handle's right edge, which fills the parent, so the
     * panel sits inside the view's right side. Each read builds a new set from baseConstraints, so
     * changes made here never leak into listHiddenConstraints.
     */
    private val listVisibleConstraints:ConstraintSet
        get() {

            val returnConstraints: ConstraintSet = baseConstraints

            returnConstraints.connect(R.id.multistream_wrapper, ConstraintSet.RIGHT, R.id.multistream_handle, ConstraintSet.RIGHT)
            returnConstraints.clear(R.id.multistream_wrapper, ConstraintSet.LEFT)

            return returnConstraints

        }

    /**
     * Pins the wrapper's left edge to the handle's right edge, so the panel lies just past the
     * view's right border and is out of sight.
     */
    private val listHiddenConstraints:ConstraintSet
        get() {

            val returnConstraints: ConstraintSet = baseConstraints

            returnConstraints.connect(R.id.multistream_wrapper, ConstraintSet.LEFT, R.id.multistream_handle, ConstraintSet.RIGHT)
            returnConstraints.clear(R.id.multistream_wrapper, ConstraintSet.RIGHT)

            return returnConstraints

        }

    /**
     * Clones the current layout and adds the anchors shared by both states: the handle gets size 0
     * (match constraint) with all four sides tied to the parent, so it covers the whole view, and
     * the wrapper gets the fixed multistream_width and stretches from top to bottom. The
     * horizontal anchor is left to the two getters above.
     */
    private val baseConstraints:ConstraintSet
        get() {

            val returnConstraints = ConstraintSet()
            returnConstraints.clone(this)

            returnConstraints.constrainWidth(R.id.multistream_handle, 0)
            returnConstraints.constrainHeight(R.id.multistream_handle, 0)
            returnConstraints.connect(R.id.multistream_handle, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            returnConstraints.connect(R.id.multistream_handle, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            returnConstraints.connect(R.id.multistream_handle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            returnConstraints.connect(R.id.multistream_handle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            returnConstraints.constrainWidth(R.id.multistream_wrapper, resources.getDimension(R.dimen.multistream_width).toInt())
            returnConstraints.constrainHeight(R.id.multistream_wrapper, 0)
            returnConstraints.connect(R.id.multistream_wrapper, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            returnConstraints.connect(R.id.multistream_wrapper, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            return returnConstraints

        }

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * Every id looked up here must exist in control_multistream_view; a missing one leaves its
     * nullable field null, and the later safe calls then skip it.
     */
    override fun inflateLayout(context: Context) {
        View.inflate(context, R.layout.control_multistream_view, this)
        multistreamHandle = findViewById(R.id.multistream_handle)
	    multistreamWrapper = findViewById(R.id.multistream_wrapper)
        loader = findViewById(R.id.loader)
        titleText = findViewById(R.id.title)
        listView = findViewById(R.id.list)
        placeholderText = findViewById(R.id.empty_list_text)
        gradient = findViewById(R.id.multistream_gradient)
    }

	@SuppressLint("ClickableViewAccessibility")
	override fun initialize(diva: DivaEngine) {
        divaEngine = diva
        settingsService = diva.settingsService
        vocabularyService = diva.vocabularyService
        mediaPlayerService = diva.mediaPlayerService
        analyticService = diva.analyticService
        uiService = diva.uiService

        diva.mediaPlayerService.stateChanged.subscribeCompletion(this, object : EventSubscriberResultComplete<Tuple2<State, State>> {
            override fun onCompleted(tuple: Tuple2<State, State>?) {
                onMediaPlayerStateChanged(tuple!!)
            }
        })

        /*
        re-attach the adapter to the list when the activity is resumed
         */
        diva.activityService.resume().subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<Boolean?> {
            override fun onCompleted(obj: Boolean?) {
               initAdapter()
            }
        });

        vocabularyService?.dataLoaded()?.subscribeCompletion(this, object : EventSubscriberComplete {
            override fun onCompleted() {
                initText()
            }
        })
        initText()

        gestureDetectorCompat = GestureDetectorCompat(context, object : GestureDetectorListener() {
            // A single tap on the handle closes the list only while it is open; a tap does nothing
            // while the list is closed.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (uiService?.multistreamIsOpen == true) {
                    listAnimateRight()
                }
                return false
            }
        })

	    // Every event is fed to the gesture detector, but the listener returns true only while the
	    // list is open. While it is closed the handle does not consume the touch, so it reaches
	    // the views below the panel.
	    multistreamHandle?.setOnTouchListener { _: View?, event: MotionEvent? ->
            gestureDetectorCompat?.onTouchEvent(event!!)
            return@setOnTouchListener  uiService?.multistreamIsOpen == true
	    }

        uiService?.tabletOverlayActiveChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean?> {
            override fun onCompleted(isTabletOverlayActive: Boolean?) {
                // Hides the whole panel while the tablet overlay is active and shows it again when
                // the overlay ends.
                visibility = if (isTabletOverlayActive!!) View.GONE else View.VISIBLE
            }
        });

        updateData()

        diva.multistreamService.videoListModelChange.subscribeCompletion(this, object : EventSubscriberResultComplete<List<MRSSModel>> {
            override fun onCompleted(list: List<MRSSModel>?) {
                updateData()
            }
        });

        uiService?.currentVideoIdChange?.subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<String?> {
            override fun onCompleted(videoId: String?) {
                // A null id is passed on as an empty string; setSelectedItem then marks each row
                // by a case-insensitive comparison with its model id.
                listAdapter?.setSelectedItem(videoId = videoId ?: "")
            }
        })

    }

	@SuppressLint("ClickableViewAccessibility")
	override fun dispose() {
        divaEngine?.mediaPlayerService?.stateChanged?.removeSubscriptions(this)
        divaEngine?.activityService?.resume()?.removeSubscriptions(this)
        val multistreamService = divaEngine?.multistreamService
        multistreamService?.videoListModelChange?.removeSubscriptions(this)
        uiService?.tabletOverlayActiveChange?.removeSubscriptions(this)
        uiService?.currentVideoIdChange?.removeSubscriptions(this)
        listAdapter?.itemSelected?.removeSubscriptions(this)

        listAdapter = null

        vocabularyService?.dataLoaded()?.removeSubscriptions(this)

		multistreamHandle?.setOnTouchListener(null)

		gestureDetectorCompat = null

	    uiService = null
        divaEngine = null
        mediaPlayerService = null
        analyticService = null
        vocabularyService = null
	}

    /**
     * Calls initAdapter first so the adapter exists before items are created. If the engine or its
     * list is missing, or the list is empty, the placeholder text is shown instead of the list.
     * Otherwise rows are created unselected, and selectItem then marks the current video.
     */
    public fun updateData() {

        initAdapter()

        val bridgedItems = divaEngine?.multistreamService?.videoListModel?.map { model -> listAdapter?.createItem(false, model) }?.filterNotNull()

        if(bridgedItems != null && bridgedItems.any()) {
            placeholderText?.visibility = View.GONE
            listView?.visibility = View.VISIBLE
            listAdapter?.setItems(items = bridgedItems)
            uiService?.currentVideoId?.let { selectItem(it) }
        } else {
            placeholderText?.visibility = View.VISIBLE
            listView?.visibility = View.GONE
        }

    }

    fun setOnMultistreamOnScreen(onMultistreamOnScreen: OnMultistreamOnScreenListener?) {
        this.onMultistreamOnScreen = onMultistreamOnScreen
    }

    fun setOnAnimationStartedListener(onAnimationStartedListener: OnAnimationStartedListener?) {
        this.onAnimationStartedListener = onAnimationStartedListener
    }

    /**
     * Each call hands the adapter to the list view again, which is what re-attaches it on activity
     * resume. The selection handler switches video by the tapped model's id, or by an empty id
     * when the model is missing.
     */
    private fun initAdapter() {
        if(divaEngine == null) return
        if (listAdapter == null) {
            listAdapter = ListViewAdapter(settingsService = divaEngine!!.settingsService, stringResolverService = divaEngine!!.stringResolverService)
            listAdapter?.itemSelected?.subscribeCompletion(this, object : EventSubscriberResultComplete<ListViewAdapter.ListViewAdapterItem> {
                override fun onCompleted(result: ListViewAdapter.ListViewAdapterItem?) {
                    divaEngine?.videoSwitch(type = VideoSwitchType.Multistream(videoId = result?.model?.id ?: ""))
                }
            })
        }
        listView?.adapter = listAdapter
    }

    /**
     * Marks the row matching videoId and scrolls the list to its position, which getItemPosition
     * gives as -1 when no row matches.
     */
    private fun selectItem(videoId: String) {

        listAdapter?.setSelectedItem(videoId)

        listView?.setSelection(listAdapter?.getItemPosition(videoId) ?: Int::class.javaObjectType.newInstance())

    }

    /**
     * Does nothing until vocabulary data exists. Once it does, it drops the dataLoaded
     * subscription, so the texts are set once from the loaded data rather than on every later
     * load.
     */
    private fun initText() {

        if(vocabularyService?.vocabularyData == null) return
        vocabularyService?.dataLoaded()?.removeSubscriptions(this)

        val multistreamSettings = divaEngine?.settingsService?.settingData?.settingsVideoListModel
        val multistream = MultistreamProvider.videoListFrom(multistreamSettings)

        titleText?.text = vocabularyService?.getTranslation(multistream?.wordTag)
        // Falls back to the fixed tag "diva_novideoavailable" when the settings give no no-video
        // tag or an empty one.
        val placeholderTag = if(!multistream?.wordTagNoVideo.isNullOrEmpty()) multistream?.wordTagNoVideo else "diva_novideoavailable"
        placeholderText?.text = vocabularyService?.getTranslation(placeholderTag)

    }

    /**
     * Opens the list after a 10 ms delay. Inside the runnable, beginDelayedTransition must run
     * before the constraints change, so the transition records the closed layout and animates to
     * the open one. The open flag, the open time and the listener are all set before the animation
     * plays.
     */
    public fun listAnimateLeft() {

        //short delay before starting the transition
        postDelayed(object : Runnable {
            override fun run() {

                // A view disposed during the delay has no services left, so the open is skipped.
                if(uiService == null || analyticService == null) return

                val transition = getTransition(true)
                TransitionManager.beginDelayedTransition(this@ControlMultistreamView, transition)

                gradient?.visibility = View.VISIBLE

                uiService?.multistreamIsOpen = true
                openAtMillisec = System.currentTimeMillis()
                onMultistreamOnScreen?.onMultistreamOnScreen(multistreamOnScreen = uiService!!.multistreamIsOpen);

                listVisibleConstraints.applyTo(this@ControlMultistreamView)

            }
        }, 10)

    }

    /**
     * Starts the closing animation but leaves multistreamIsOpen true until the transition ends.
     * Until then the handle keeps consuming touches and onScreen still reports true.
     */
    public fun listAnimateRight() {

        trackClose()

        val transition = getTransition(false)
        TransitionManager.beginDelayedTransition(this, transition)

        listHiddenConstraints.applyTo(this)

        gradient?.visibility = View.GONE

        uiService?.modalDismiss = true

    }

    /**
     * ORDERING_TOGETHER makes AutoTransition run its fades and bounds change at the same time
     * instead of one after another. Start reports the target visibility to
     * onAnimationStartedListener. End clears the open flag and notifies onMultistreamOnScreen only
     * for a closing transition, because the opening path already set both. Cancel, pause and
     * resume are ignored.
     */
    private fun getTransition(multistreamVisibilityAtEnd:Boolean): Transition {

        val transition = AutoTransition()
        transition.ordering = TransitionSet.ORDERING_TOGETHER
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {

                if(uiService == null) return

                if (!multistreamVisibilityAtEnd) {
                    uiService?.multistreamIsOpen = false

                    onMultistreamOnScreen?.onMultistreamOnScreen(multistreamOnScreen = uiService!!.multistreamIsOpen);
                }


            }

            override fun onTransitionStart(transition: Transition) {
                onAnimationStartedListener?.onAnimationStarted(multistreamFutureVisibility = multistreamVisibilityAtEnd)
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        });

        return transition

    }

    /**
     * Shows the loader only while the second element of the state pair is BUFFERING and hides it
     * for every other state.
     */
    private fun onMediaPlayerStateChanged(state: Tuple2<State, State>) {
        if (state.second == State.BUFFERING) {
            loader?.visibility = View.VISIBLE
        } else {
            loader?.visibility = View.GONE
        }
    }

    /**
     * Reports false when no uiService is set.
     */
    public fun onScreen(): Boolean {
        return uiService?.multistreamIsOpen == true
    }

    /**
     * Returns early only when uiService exists and the list is already closed. Otherwise it clears
     * the flag and applies the hidden layout at once, without a transition and without calling
     * onMultistreamOnScreen.
     */
    public fun closeWithOutAnimation() {
        if (uiService != null && !uiService!!.multistreamIsOpen) return

        uiService?.multistreamIsOpen = false
        listHiddenConstraints.applyTo(this)

        gradient?.visibility = View.GONE

        trackClose()
    }

    fun trackClose() {

        val secondsOpen = secondsOpenFor

    }

    /**
     * Receives true after the delayed open and false when a closing transition ends.
     */
    interface OnMultistreamOnScreenListener {
        fun onMultistreamOnScreen(multistreamOnScreen: Boolean)
    }

    /**
     * Receives the visibility the panel will have when the starting transition finishes.
     */
    interface OnAnimationStartedListener {
        fun onAnimationStarted(multistreamFutureVisibility: Boolean)
    }


    /**
     * Declared inner so getView can use the outer view's context. Row taps are published through
     * itemSelected, which initAdapter subscribes to.
     */
    inner class ListViewAdapter(private val settingsService: SettingsService, private val stringResolverService: StringResolverService) : BaseAdapter() {
        var itemSelected: EventHandlerResult<ListViewAdapterItem> = EventHandlerResult()
        private var items: MutableList<ListViewAdapterItem> = arrayListOf()

        fun createItem(selected: Boolean, model: MRSSModel?): ListViewAdapterItem {
            return ListViewAdapterItem(selected = selected, model = model)
        }

        /**
         * Clears the previous list and then keeps a mutable copy of the given one, so later
         * changes to the caller's list do not reach the adapter.
         */
        fun setItems(items: List<ListViewAdapterItem>) {
            this.items.clear()
            this.items = items.toMutableList()
            notifyDataSetChanged()
        }

        /**
         * Uses Kotlin's nullable equals, so a null videoId matches rows whose model id is also
         * null. Every row is reassigned, so at most the matching ids stay selected.
         */
        fun setSelectedItem(videoId: String?) {

            for(item in items) {
                item.selected = videoId.equals(item.model?.id, ignoreCase = true)
            }

            notifyDataSetChanged()

        }

        /**
         * The row classes do not override equals, so indexOf finds the same instance that
         * firstOrNull returned and gives its index, or -1 when none matched.
         */
        fun getItemPosition(videoId: String?):Int {

            val match =  items.firstOrNull{ videoId.equals(it.model?.id, ignoreCase = true) }

            return when(match != null) {
                true -> items.indexOf(match)
                false -> -1
            }

        }

        inner class ListViewAdapterItem(var selected: Boolean = false, var model: MRSSModel? = null)

        override fun getCount(): Int {
            return items.count()
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Rows are recycled through convertView, so both the selected and unselected branches set
         * the marker visibility and the background. This keeps a reused row from showing the
         * previous item's highlight. The click listener is replaced on each bind, so it always
         * publishes the item now shown in that row.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val rowView = convertView ?: LayoutInflater.from(context).inflate(R.layout.control_multistream_list_cell, parent, false)
            val item = items[position]

            val descriptionText = rowView.findViewById<TextView>(R.id.description)!!
            val selection = rowView.findViewById<View>(R.id.selection)!!

            selection.visibility = when(item.selected) { true -> View.VISIBLE; else -> View.INVISIBLE }

            // The highlight colour is read from the custom colour settings by the key
            // "overlayHighlightFg" on every bind.
            selection.setBackgroundColor(settingsService.settingData.customColor.getColor("overlayHighlightFg", stringResolverService))

            descriptionText.text = item.model?.title

            if (item.selected) {
                rowView.setBackgroundResource(R.drawable.multistream_overlay_item_gradient_drawable)
            } else {
                rowView.setBackgroundColor(Color.TRANSPARENT)
            }

            rowView.setOnClickListener{ itemSelected.complete(item) };

            return rowView
        }

    }

}
