/*
 * A fragment that shows the engine's multistream videos as a selectable list, with a header whose
 * text comes from the vocabulary service. newInstance is the only place here that sets the engine,
 * services, colour and list settings, so a fragment made any other way has a null engine and never
 * builds its adapter. onCreateView inflates the views, and onViewCreated fills the list and
 * subscribes to video-list and current-video changes. The adapter is built lazily in initAdapter,
 * and a tap on an item is tracked and switches the engine to that stream. onDestroy removes every
 * subscription and drops the service references.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.ui.DivaFragment

class AdditionalInfoMultistreamFragment : Fragment(), Displayable {

    private var divaEngine: DivaEngine? = null
    private var multistreamService: MultistreamService? = null
    private var uiService: UIService? = null
    var list: ListView? = null
    private var header: TextView? = null
    private var highlightColor: Int = 0
    private var separator: View? = null

    private var listAdapter: MultistreamListAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.multistream_list_fragment, container, false)
        list = view.findViewById(R.id.multistream_list)
        header = view.findViewById(R.id.header)

        // Falls back to the default key both when there is no list model and when its header tag
        // is empty, so "" becomes "diva_multistream_header".
        val tag = (videoList?.wordTagHeader ?: "diva_multistream_header").let {
            if (it.isNotEmpty()) it else "diva_multistream_header"
        }

        header?.let { it.text = divaEngine?.vocabularyService?.getTranslation(tag) }
        header?.setTextColor(
                if (Commons.Android.isSmartPhone(view.context as Activity)) Color.BLACK else Color.WHITE
        )

        separator = view.findViewById(R.id.separator)

        return view
    }

    private var videoList: SettingsVideoListModel.ItemModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val parentFragment = this.parentFragment
        // When the parent is a DivaFragment that is not legit, setup stops here, before super is
        // called, so no data is loaded and nothing is subscribed.
        if (parentFragment is DivaFragment && !parentFragment.legit) {
            return
        }

        super.onViewCreated(view, savedInstanceState)

        // The safe cast passes null when the context is not an Activity; the separator is nearly
        // transparent (25 of 255) on non-smartphones and opaque on smartphones.
        if (!Commons.Android.isSmartPhone(view.context as? Activity))
            separator?.background?.alpha = 25
        else
            separator?.background?.alpha = 255

        loadData()

        // Reload the list whenever the multistream video list changes
        multistreamService?.videoListModelChange?.subscribeCompletion(this, EventSubscriberResultComplete {
            loadData()
        })

        uiService?.currentVideoIdChange?.subscribeCompletionImmediate(this,
                EventSubscriberResultComplete { id -> listAdapter?.setSelectedItem(id) })
    }

    override fun onDestroy() {
        super.onDestroy()

        multistreamService?.videoListModelChange?.removeSubscriptions(this)
        // Run while listAdapter is still set, because the next lines drop the reference needed to
        // unsubscribe.
        listAdapter?.onItemSelected()?.removeSubscriptions(this)
        uiService?.currentVideoIdChange?.removeSubscriptions(this)
        list?.adapter = null

        listAdapter = null
        uiService = null
        multistreamService = null
        divaEngine = null
    }

    override fun onResume() {
        super.onResume()
        initAdapter()
    }

    /**
     * Only starts polling; a false value leaves polling unchanged.
     */
    override fun display(display: Boolean) {
        if (display) {
            multistreamService?.startPolling()
        }
    }

    private fun loadData() {
        initAdapter()
        // A null video list becomes an empty list, and each model is wrapped with a false flag.
        listAdapter?.setItems(multistreamService?.videoListModel?.map { MultistreamListAdapter.AdapterItem(false, it) }.orEmpty())
        // setItems replaces the rows, so the current video's selection is applied again
        // afterwards.
        uiService?.currentVideoId?.let { selectItem(it) }
    }

    private fun selectItem(videoId: String) {
        listAdapter?.setSelectedItem(videoId)
    }

    private fun initAdapter() {

        // The view is null before onCreateView and after the view is destroyed, which also makes
        // the later view!! safe.
        if (view == null) return

        val divaEngine = divaEngine ?: return

        // The adapter and its item-selected subscription are created once, so repeated onResume
        // calls add no duplicate subscriptions; only the ListView binding is redone.
        if (listAdapter == null) {
            listAdapter = MultistreamListAdapter(divaEngine, view!!.context, false, highlightColor)

            listAdapter?.onItemSelected()?.subscribeCompletion(this, EventSubscriberResultComplete { item ->
                divaEngine.analyticService.apply {
                    // A tap is tracked and the video switched only when a list model was given; an
                    // empty analytics tag is reported as "videolist".
                    videoList?.let {
                        trackVideoListItemClick(it.behaviour.value, it.analyticsTag.takeIf { it.isNotEmpty() }
                                ?: "videolist")
                        divaEngine.videoSwitch(VideoSwitchType.Multistream(item.id))
                    }
                }
            })
        }
        list?.adapter = listAdapter
    }

    companion object {
        @JvmStatic
        fun newInstance(engine: DivaEngine, videoList: SettingsVideoListModel.ItemModel?, highlightColor: Int): AdditionalInfoMultistreamFragment {
            return AdditionalInfoMultistreamFragment().apply {
                this.divaEngine = engine
                this.multistreamService = engine.multistreamService
                this.uiService = engine.uiService
                this.highlightColor = highlightColor
                this.videoList = videoList
            }
        }
    }
}
