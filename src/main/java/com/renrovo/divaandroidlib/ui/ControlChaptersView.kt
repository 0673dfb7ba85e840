/*
 * Shows a horizontal, initially hidden chapter picker whose open state is the shared
 * chaptersIsOpen flag in UIService, so showLayer, hideLayer, onScreen and the tap handler all read
 * or write that one flag. inflateLayout must run before initialize, because initialize attaches
 * the adapter only if recycleView was already found. After initialize, chapter-service events
 * re-read the chapter snapshot and notify the adapter. Each bound row also subscribes itself to
 * the same events so it can refresh in place. dispose removes all those subscriptions before it
 * drops the service references.
 */
package com.renrovo.divaandroidlib.ui

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.AllChaptersUpdate
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.GestureDetectorListener

class ControlChaptersView : UIView {
	private var loader: ProgressBar? = null
	var titleText: TextView? = null
	var recycleView: RecyclerView? = null
	private var placeholderText: TextView? = null
	var chaptersWrapper: View? = null
	private var gradient: View? = null

	private var mAdapter: MyAdapter? = null
	private var uiService: UIService? = null
	private var divaPlayer: DivaEngine? = null
	private var chapterService : ChaptersService? = null

	private var mediaPlayerService : MediaPlayerService? = null

	private var vocabularyService: VocabularyService? = null
	private var analyticService: AnalyticService? = null

	/**
	 * Snapshot taken in updateData, and the adapter reads only this list, so rows and item count
	 * follow the last updateData call, not the live service list.
	 */
	private var chapters: List<ChapterModel>? = null

	/**
	 * Holds every holder that has been bound so dispose can remove each one's subscriptions; being
	 * a set, rebinding the same holder adds no duplicate, and entries are removed only in dispose.
	 */
	private val boundHolders = mutableSetOf<ViewHolder>()

	private var gestureDetectorCompat: GestureDetectorCompat? = null

	constructor(context: Context) : super(context) { }
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { }
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { }

	override fun inflateLayout(context: Context) {
		LayoutInflater.from(context)
				.inflate(R.layout.control_chapters_view, this)

		chaptersWrapper = findViewById(R.id.chapters_wrapper)
		loader = findViewById(R.id.loader)
		titleText = findViewById(R.id.chapter_view_title)
		recycleView = findViewById(R.id.chapter_view_recycler)
		placeholderText = findViewById(R.id.empty_list_text)

		// The view starts hidden; only showLayer makes it visible again.
		visibility = View.GONE

		val layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
		if(recycleView != null)
			recycleView!!.layoutManager = layoutManager
		// A single tap anywhere on the wrapper closes the picker while it is open; returning false
		// leaves the tap unconsumed by the detector itself.
		gestureDetectorCompat = GestureDetectorCompat(context, object: GestureDetectorListener() {
			override fun onSingleTapUp(e: MotionEvent): Boolean {
				if (uiService?.chaptersIsOpen == true) {
					hideLayer()
				}
				return false
			}
		})
		if(chaptersWrapper != null)
			// Every touch on the wrapper is fed to the gesture detector, whatever the return value
			// below.
			chaptersWrapper!!.setOnTouchListener( object: View.OnTouchListener{
				override fun onTouch(v: View?, event: MotionEvent?): Boolean {
					gestureDetectorCompat?.onTouchEvent(event!!)
					// "consume" této akce tehdy a jen tehdy pokud je otevřený chapters
					return uiService?.chaptersIsOpen ?: false
				}
			})
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun initialize(divaEngine: DivaEngine) {
		this.divaPlayer = divaEngine
		this.uiService = divaEngine.uiService
		this.mediaPlayerService = divaEngine.mediaPlayerService
		this.chapterService = divaEngine.chaptersService
		this.vocabularyService = divaEngine.vocabularyService
		this.analyticService = divaEngine.analyticService

		// The title is set from current translations now and again when the vocabulary dataLoaded
		// event completes.
		updateTitle()
		vocabularyService?.dataLoaded()?.subscribeCompletionImediate(this, object: EventSubscriberComplete {
			override fun onCompleted() = updateTitle()
		})

		mAdapter = MyAdapter()
		if(recycleView != null)
			recycleView!!.adapter = mAdapter

		// The first fill happens before the subscriptions below, so the list has data even if no
		// change event ever fires.
		updateData()

		// Both chapter events only re-read the list; subscribing with this as the key lets dispose
		// remove exactly these two.
		divaEngine.chaptersService.allChaptersChange.subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<AllChaptersUpdate> { override fun onCompleted(result: AllChaptersUpdate) = updateData() })
		divaEngine.chaptersService.currentChapterChange.subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<ChapterModel?> { override fun onCompleted(result: ChapterModel?) = updateData() })
	}

	private fun updateTitle() {
		titleText?.text = vocabularyService?.getTranslation("diva_select_chapter")
	}

	private fun updateData() {
		chapters = divaPlayer?.chaptersService?.chapters

		// If chapters disappear while the picker is open, it closes itself; a null chapterService
		// gives null, not false, so it does not close.
		if(this.chapterService?.hasChapters==false && uiService?.chaptersIsOpen == true) hideLayer()

		mAdapter?.notifyDataSetChanged()
	}

	fun onScreen() : Boolean {
		return uiService?.chaptersIsOpen == true
	}

	fun showLayer() {
		// Guard so repeated calls neither re-scroll nor send a second analytics event.
		if (uiService?.chaptersIsOpen == true) return
		uiService?.chaptersIsOpen = true
		visibility = View.VISIBLE
		// E.g. if the current chapter is third in the list, indexOf gives 2 and the list scrolls
		// there; the 0 fallback applies only when the service or its list is null.
		val activeIndex = (chapterService?.chapters?.indexOf(chapterService?.currentChapter)) ?: 0
		recycleView?.scrollToPosition(activeIndex)

		analyticService?.trackChapterBrowserOpened()
	}

	fun hideLayer() {
		if (uiService?.chaptersIsOpen == false) return
		// modalDismiss is set before the open flag is cleared.
		uiService?.modalDismiss = true
		uiService?.chaptersIsOpen = false
		visibility = View.GONE

		analyticService?.trackChapterBrowserClosed()
	}

	/**
	 * The holder instance doubles as the subscription key for its row's event handlers.
	 */
	class ViewHolder(var chapterElementView: ChapterElementView): RecyclerView.ViewHolder(chapterElementView)

	inner class MyAdapter: RecyclerView.Adapter<ViewHolder>() {
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
			val inflater = LayoutInflater.from(parent.context)
			// The chapter_element layout root must be a ChapterElementView or this cast throws; it
			// gets the engine only when divaPlayer is set.
			val chapterElementView = inflater.inflate(R.layout.chapter_element, parent, false) as ChapterElementView
			chapterElementView.let {
				divaPlayer?.let{ divaPlayer ->
					it.initializeComponents(divaPlayer)
				}
			}
			return ViewHolder(chapterElementView)
		}

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			refresh(holder, position)

			// Old subscriptions are dropped first because a recycled holder is rebound to a new
			// position. The earlier handlers captured the old position and would refresh this row
			// with another chapter's data.
			chapterService?.allChaptersChange?.removeSubscriptions(holder)
			chapterService?.currentChapterChange?.removeSubscriptions(holder)
			boundHolders.add(holder)

			chapterService?.allChaptersChange?.subscribeCompletionImmediate(holder, object: EventSubscriberResultComplete<AllChaptersUpdate>{
				override fun onCompleted(result: AllChaptersUpdate) = refresh(holder, position)
			})

			chapterService?.currentChapterChange?.subscribeCompletionImmediate(holder, object: EventSubscriberResultComplete<ChapterModel?>{
				override fun onCompleted(result: ChapterModel?) = refresh(holder, position)
			})
		}

		fun refresh(holder: ViewHolder, position: Int) {
			// Skips rows whose position is past the current snapshot, e.g. position 5 when the
			// list now has 5 items.
			if(chapters == null) return
			if (chapters!!.size <= position) return
			val item = chapters!![position]
			holder.chapterElementView.setItem(item)
            // The click listener is rebuilt on each refresh so it carries the current item,
            // position and holder.
            holder.chapterElementView.wrapper.setOnClickListener(RefreshClickListener(item, this, position, holder))
		}

		override fun getItemCount(): Int {
			// A null snapshot shows zero rows.
			return if(chapters==null) 0 else chapters!!.size
		}
	}

	override fun dispose() {
		super.dispose()

		mediaPlayerService = null

		mAdapter = null
		// Subscriptions are removed while chapterService is still set, since removal goes through
		// it; it is nulled only further down.
		chapterService?.allChaptersChange?.removeSubscriptions(this)
		chapterService?.currentChapterChange?.removeSubscriptions(this)
		for (boundHolder in boundHolders) {
			chapterService?.allChaptersChange?.removeSubscriptions(boundHolder)
			chapterService?.currentChapterChange?.removeSubscriptions(boundHolder)
		}
		boundHolders.clear()
		chaptersWrapper?.setOnClickListener(null)
		chaptersWrapper = null
		chapterService = null
		gestureDetectorCompat = null
		divaPlayer = null
		vocabularyService?.dataLoaded()?.removeSubscriptions(this)
		vocabularyService = null
		analyticService = null
		uiService = null
	}
}
