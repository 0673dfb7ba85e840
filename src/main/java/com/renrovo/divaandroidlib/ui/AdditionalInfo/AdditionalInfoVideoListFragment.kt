/*
 * Shows one configured video list as a selectable list, or a placeholder when the list has no
 * entries. newInstance wires the engine's services into the fragment. onCreateView inflates the
 * layout and sets the translated header. onViewCreated fills the list through loadData and
 * subscribes to model, current-video, overlay, vocabulary and menu-index events. Clicks are
 * tracked, then switch the engine's video; on tablets the switch waits for the overlay animation
 * to end. Polling runs only while this fragment's menu index is selected, and onDestroy removes
 * each subscription keyed by this fragment.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoListService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.ui.DivaFragment

class AdditionalInfoVideoListFragment : Fragment(), Displayable {
    companion object {
        /**
         * Fields are assigned here rather than through arguments. When videoList is null no
         * VideoListService is created, so the fragment shows the placeholder and every polling
         * call becomes a no-op.
         */
        @JvmStatic fun newInstance(
                engine: DivaEngine,
                videoList: SettingsVideoListModel.ItemModel?,
                highlightColor: Int,
                index: Int
        ): AdditionalInfoVideoListFragment {
            val res = AdditionalInfoVideoListFragment()
            res.divaEngine = engine
            if (videoList !=null) {
                res.videoListService = VideoListService(engine.stringResolverService, videoList)
            }
            res.uiService = engine.uiService
            res.hilightColor = highlightColor
            res.index = index
            return res
        }
    }

    public var videoListService: VideoListService? = null
    private var divaEngine: DivaEngine? = null
    private var uiService: UIService? = null
    private var vocabularyService: VocabularyService? = null
    var list: ListView? = null
    private var header: TextView? = null
    private var emptyList: View? = null
    private var listAdapter: MultistreamListAdapter? = null
    /**
     * Set in onCreateView before loadData reads it; it picks colors and drawables, and whether a
     * click switches video at once or after the tablet overlay closes.
     */
    internal var isSmartphone = false
    private var separator: View? = null
    private var hilightColor = 0
    /**
     * Compared with menuService.indexSelected in handlePolling; it stays -1 unless newInstance
     * sets it.
     */
    private var index:Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.multistream_list_fragment, container, false)
        list = root.findViewById(R.id.multistream_list)
        header = root.findViewById(R.id.header)
        emptyList = root.findViewById(R.id.empty_list)
        val context = context
        isSmartphone = Commons.Android.isSmartPhone(context as Activity)

        val videoList = videoListService?.videoList
        // An empty word means no header is configured, and it also hides the header a few lines
        // below.
        val word = videoList?.wordTagHeader ?: ""
        if (header != null) header?.text = divaEngine?.vocabularyService?.getTranslation(word)
        if (header != null) header?.setTextColor(if (Commons.Android.isSmartPhone(root.context as Activity)) Color.BLACK else Color.WHITE)
        // No header word configured: hide the header
        if (word == "" && header != null) header?.visibility = View.GONE
        separator = root.findViewById(R.id.separator)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For a parent DivaFragment that is not legit, setup stops here: no data load, no
        // subscriptions and no polling.
        if (parentFragment is DivaFragment && !(parentFragment as DivaFragment).legit) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // Tablets get a faint separator at alpha 25 of 255; phones get a fully opaque one.
        if (!Commons.Android.isSmartPhone(view.context as? Activity)) {
            separator?.background?.alpha = 25
        } else {
            separator?.background?.alpha = 255
        }

        this.loadData()

        vocabularyService = divaEngine?.vocabularyService
        // Every subscription uses this fragment as its key, so onDestroy can drop it with
        // removeSubscriptions(this). A new model rebuilds the list.
        videoListService?.videoListModelChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<List<MRSSModel>> {
            override fun onCompleted(model: List<MRSSModel>?) {
                loadData()
            }
        })

        uiService?.currentVideoIdChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<String?> {
            override fun onCompleted(id: String?) {
                listAdapter?.setSelectedItem(id)
            }
        })

        uiService?.tabletOverlayActiveChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(active: Boolean) {
                // Closing the overlay only stops polling; pollingStart is reached only through
                // handlePolling.
                if (!active) videoListService?.pollingStop()
            }
        })

        // Re-reads the header translation once vocabulary data loads, so text set in onCreateView
        // gets the loaded translation.
        vocabularyService?.dataLoaded()?.subscribeCompletionImediate(this, object : EventSubscriberComplete {
            override fun onCompleted() {
                val word = videoListService?.videoList?.wordTagHeader ?: ""
                if (header != null) header?.text = divaEngine?.vocabularyService?.getTranslation(word)
            }
        })

        // Each menu selection change re-evaluates whether this list should poll; the call after
        // this block applies the same rule once at setup.
        divaEngine?.menuService?.indexSelectedChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Int?> {
            override fun onCompleted(newVal: Int?) {
                handlePolling()
            }
        })

        handlePolling()

    }

    fun handlePolling() {
        // A null selection counts as 0. For example, the fragment created with index 0 polls while
        // nothing is selected.
        val selectedIndex = divaEngine?.menuService?.indexSelected ?: 0

        // Poll only while this fragment's menu entry is the selected one
        when(selectedIndex == index) {
            true -> videoListService?.pollingStart()
            false -> videoListService?.pollingStop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Polling stopped here is not restarted on resume; only a menu index change or a new
        // onViewCreated restarts it.
        videoListService?.pollingStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown removes each subscription this fragment registered, including a pending
        // tabletOverlayAnimationEnd listener from a tablet click. It then detaches the adapter and
        // nulls the services, so later callbacks find nothing to act on.
        divaEngine?.menuService?.indexSelectedChange?.removeSubscriptions(this)
        super.onDestroy()
        videoListService?.pollingStop()
        uiService?.tabletOverlayActiveChange?.removeSubscriptions(this)
        uiService?.currentVideoIdChange?.removeSubscriptions(this)
        videoListService?.videoListModelChange?.removeSubscriptions(this)
        uiService?.tabletOverlayAnimationEnd?.removeSubscriptions(this)
        listAdapter?.onItemSelected()?.removeSubscriptions(this)
        vocabularyService?.dataLoaded()?.removeSubscriptions(this)
        list?.adapter = null
        listAdapter = null
        uiService = null
        videoListService = null
        divaEngine = null
    }

    override fun display(visible: Boolean) {

    }

    /**
     * initAdapter runs first because the adapter needs the view's context. A null or empty model
     * shows the placeholder; otherwise the list is rebuilt.
     */
    private fun loadData() {
        initAdapter()

        val videoList : List<MRSSModel>? = videoListService?.videoListModel

        if (videoList == null || videoList.isEmpty()) {
            // The placeholder reuses the list item layout, hiding its item-only parts. Its text is
            // the translated wordTagNoVideo, or the "diva_novideoavailable" key when that word is
            // empty.
            val word = videoListService?.videoList?.wordTagNoVideo ?: ""
            listAdapter?.setItems(emptyList())
            emptyList?.visibility = View.VISIBLE
            list?.visibility = View.GONE
            emptyList?.findViewById<View>(R.id.most_important_bar)?.visibility = View.GONE
            emptyList?.findViewById<View>(R.id.most_important_separator_top)?.visibility = View.GONE
            emptyList?.findViewById<View>(R.id.most_important_separator_bottom)?.visibility = View.GONE
            emptyList?.findViewById<ImageView>(R.id.empty_image)?.visibility = View.VISIBLE
            emptyList?.findViewById<ImageView>(R.id.empty_image)?.setPadding(0, 0, 0, 0)
            emptyList?.findViewById<ImageView>(R.id.empty_image)?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.video_list_no_dat_dark, null))
            emptyList?.findViewById<View>(R.id.circle_inner)?.visibility = View.GONE
            emptyList?.findViewById<TextView>(R.id.time)?.visibility = View.GONE
            emptyList?.findViewById<View>(R.id.extra_content)?.visibility = View.GONE

            emptyList?.findViewById<FontTextView>(R.id.description)?.text = divaEngine?.vocabularyService?.getTranslation(if (word.isEmpty()) "diva_novideoavailable" else word)
            emptyList?.findViewById<FontTextView>(R.id.description)?.setCustomFont("Roboto-Italic.ttf")
            // Phones get grey text and a dark circle; tablets get white text and a white circle.
            emptyList?.findViewById<FontTextView>(R.id.description)?.setTextColor(Color.parseColor(if (isSmartphone) "#4E575D" else "#FFFFFF"))
            try {
                emptyList?.findViewById<View>(R.id.circle)?.background = ResourcesCompat.getDrawable(resources, if (isSmartphone) R.drawable.view_circle else R.drawable.view_circle_white, null)
            } catch (ignored: Exception) { Logger.debug("") }
        } else {
            emptyList?.visibility = View.GONE
            list?.visibility = View.VISIBLE
            // Each model becomes an AdapterItem with false as its flag, replacing the previous
            // items.
            listAdapter?.setItems(videoListService!!.videoListModel.map { MultistreamListAdapter.AdapterItem(false, it) })
            // setItems replaced the items, so the engine's current video is highlighted again.
            uiService?.currentVideoId?.let { selectItem(it) }
        }
    }

    private fun selectItem(videoId: String) {
        listAdapter?.setSelectedItem(videoId)
    }

    private fun initAdapter() {
        // Without engine, uiService or a view the adapter is not built, and the listAdapter?.
        // calls elsewhere do nothing.
        if (divaEngine == null || uiService == null || view == null) return
        val uiSrv = uiService!!
        val divaEng = divaEngine!!
        // The adapter and its click subscription are created once; later loadData calls only
        // reattach it to the ListView.
        if (listAdapter == null) {
            listAdapter = MultistreamListAdapter(divaEng, view!!.context, true, hilightColor)
            listAdapter?.onItemSelected()?.subscribeCompletion(this, object : EventSubscriberResultComplete<MRSSModel> {
                override fun onCompleted(item: MRSSModel?) {
                    val services = divaEng.analyticService
                    val videoList = videoListService?.videoList ?: return
                    // An empty analytics tag falls back to "videolist".
                    services.trackVideoListItemClick(videoList.behaviour.value, videoList.analyticsTag.takeIf {it.isNotEmpty()} ?: "videolist")
                    if (!isSmartphone) {
                        // On tablets, switch video only once the overlay has finished closing
                        uiSrv.tabletOverlayAnimationEnd.subscribeCompletionImediate(this@AdditionalInfoVideoListFragment, object : EventSubscriberComplete {
                            override fun onCompleted() {
                                // The listener removes itself first, so a click leads to one
                                // switch.
                                uiSrv.tabletOverlayAnimationEnd.removeSubscriptions(this@AdditionalInfoVideoListFragment)
                                divaEng.videoSwitch(VideoSwitchType.VideoList(item!!.id))
                            }
                        })
                        // Setting this only after subscribing means the animation-end event that
                        // follows reaches the listener above.
                        uiSrv.tabletOverlayActive = false
                    } else {
                        divaEng.videoSwitch(VideoSwitchType.VideoList(item!!.id))
                    }
                }
            })
        }
        list?.adapter = listAdapter
    }
}
