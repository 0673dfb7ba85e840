/*
 * Shows a match commentary list inside a parent DivaFragment, taking its data from the engine's
 * push service. The most important items come first and are flagged true. The regular items follow
 * and are flagged false. Each group is in reverse of the push service's order. `loadData` rebuilds
 * the list when the view is created and whenever either push event fires. `initAdapter` creates
 * the adapter once and re-attaches it on each resume. Taps on an item seek the media player or
 * open multicam. Every subscription is keyed on this fragment and is removed in `onDestroy`.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.ui.DivaFragment

class AdditionalInfoCommentaryFragment: Fragment(), Displayable{

    var list: ListView? = null
    private var commentaryTimeSpent: Int = 0

    private var listAdapter: CommentaryListAdapter? = null

    /**
     * Set only through `newInstance`; while it is null, `loadData` and `initAdapter` return
     * without doing anything.
     */
    private var divaEngine: DivaEngine? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.commentary_list_fragment, container, false)
        list = view.findViewById<ListView>(R.id.commentary_list)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //i metodi override di lifecircle possono essere chiamati quando il fragment non è valido;
        //lo segnala DivaFragment
        if (parentFragment is DivaFragment && !(parentFragment as DivaFragment).legit) return

        super.onViewCreated(view, savedInstanceState)

        loadData()

        // The fragment itself is the subscription owner, so `onDestroy` can drop these exact
        // subscriptions with `removeSubscriptions(this)`.
        divaEngine?.pushService?.commentaryItemsChange?.subscribeCompletion(this, object: EventSubscriberResultComplete<List<PlayByPlay>?>{
            override fun onCompleted(args: List<PlayByPlay>?) {
                loadData()
            }
        })

        divaEngine?.pushService?.commentaryMostImportantItemsChange?.subscribeCompletion(this, object: EventSubscriberResultComplete<List<PlayByPlay>>{
            override fun onCompleted(args: List<PlayByPlay>?) {
                loadData()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        divaEngine?.pushService?.commentaryItemsChange?.removeSubscriptions(this)
        divaEngine?.pushService?.commentaryMostImportantItemsChange?.removeSubscriptions(this)
        listAdapter?.onItemSelected()?.removeSubscriptions(this)
        listAdapter?.onMulticamSelected()?.removeSubscriptions(this)
        // The adapter is detached from the ListView before it is disposed, so the list never holds
        // a disposed adapter.
        list?.adapter = null
        listAdapter?.dispose()
        listAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // On a resume after creation, the existing adapter is only reassigned to the list, not
        // recreated.
        initAdapter()
    }

    companion object {
        @JvmStatic
        fun newInstance(engine: DivaEngine) =
                AdditionalInfoCommentaryFragment().apply {
                    divaEngine = engine
                }
    }

    /**
     * For example, important items [A, B] and regular items [C, D, E] become [B, A, E, D, C],
     * where B and A are flagged important.
     */
    private fun loadData(){
        if (divaEngine == null)
            return

        initAdapter()
        val comViewList = ArrayList<PlayByPlay>()
        val importantComList = divaEngine?.pushService?.commentaryMostImportantItems?: listOf()
        comViewList.addAll(importantComList)
        comViewList.reverse()
        val memComViewList = ArrayList<PlayByPlay>()
        memComViewList.addAll(divaEngine?.pushService?.commentaryItems!!)
        memComViewList.reverse()
        // Only when both sources are empty does the adapter show its empty-commentary placeholder
        // instead of items.
        if (memComViewList.size == 0 && comViewList.size == 0){
            listAdapter?.setEmptyCommentaryItem()
        }else {
            val memView = memComViewList.map { item -> CommentaryListAdapter.AdapterItem(false, item) }.toMutableList()
            val memImportantComViewList = comViewList.map { item -> CommentaryListAdapter.AdapterItem(true, item) }.toMutableList()
            memImportantComViewList.addAll(memView)
            listAdapter?.setItems(memImportantComViewList)
        }
    }

    private fun initAdapter(){
        // The adapter needs the view's context, so nothing is built before `onCreateView` has
        // produced a view.
        if (view == null){
            return
        }
        if (divaEngine == null)
            return

        // Creating the adapter and subscribing to it happen together, so its tap events are
        // subscribed exactly once per adapter instance.
        if (listAdapter == null) {
            listAdapter = CommentaryListAdapter(divaEngine!!, view!!.context)

            listAdapter?.onItemSelected()?.subscribeCompletion(this, object: EventSubscriberResultComplete<PlayByPlay>{
                override fun onCompleted(args: PlayByPlay) {
                    // The item body is cast to `PlayByPlayBodyPbpCom` to get the seek offset
                    // applied to the item's timecode.
                    divaEngine?.mediaPlayerService?.seekToDate(args.timecode, (args.body as PlayByPlayBodyPbpCom).seekOffset)
                }
            })
            listAdapter?.onMulticamSelected()?.subscribeCompletion(this, object : EventSubscriberResultComplete<PlayByPlay> {
                override fun onCompleted(args: PlayByPlay) {
                    val com = args.body as PlayByPlayBodyPbpCom

                    // The current item is stored before loading, and multicam mode is switched on
                    // only from the load completion callback.
                    divaEngine?.multicamService?.multicamPbpCurrent = com
                    divaEngine?.multicamService?.load(com) {
                        divaEngine?.multicamService?.multicamMode = true
                    }
                }
            })
        }
        list?.adapter = listAdapter
    }



    /**
     * This fragment does nothing when `Displayable` asks it to show or hide.
     */
    override fun display(display: Boolean) {

    }
}
