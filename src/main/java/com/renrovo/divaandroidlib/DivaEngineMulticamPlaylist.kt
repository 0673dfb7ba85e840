/*
 * Plays a list of videos one after another in a multicam fragment, using currentItem as the
 * position in the list. play opens the fragment for the current item and subscribes this object to
 * pager selection, back press and fragment destroy events. stop closes the fragment and removes
 * those subscriptions, so calls to play and stop are meant to alternate. A pager selection runs
 * stop and then play on a clamped index. onExit moves to the next video, or calls exit after the
 * last one. Analytics and custom action callbacks are passed on to the main engine's listener.
 */
package com.renrovo.divaandroidlib

import androidx.fragment.app.FragmentActivity

import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.ui.DivaFragment

class DivaEngineMulticamPlaylist(main: DivaEngine, vds: List<VideoDataModel>? , activity : FragmentActivity) : DivaListener {

    /**
     * A null list becomes empty, so play with no videos hands a null item to
     * DivaEngineMulticam.open.
     */
    var vds: List<VideoDataModel> = vds ?: emptyList()

    var multicamFragment: DivaFragment? = null
    /**
     * This index can run past the end of vds; getOrNull then yields null, which ends the playlist.
     */
    var currentItem: Int = 0
    var main: DivaEngine? = main
    var activity: FragmentActivity? = activity
    var multicam: DivaEngineMulticam? = null

    fun play() {
        val current = vds.getOrNull(currentItem)

        if (main != null && activity != null ) {
            // Multicam mode stays on for the whole playlist and is turned off only in exit.
            main!!.multicamService.multicamMode = true

            val fragment = DivaEngineMulticam.open(main!!, activity!!, R.id.multicam_diva_container , current, vds.size, currentItem)

            if (fragment != null) {
                multicamFragment = fragment
                multicam = multicamFragment?.engine as DivaEngineMulticam

                // Setting this object as the listener routes the multicam engine's callbacks,
                // including onExit, back into this playlist.
                multicam?.listener = this@DivaEngineMulticamPlaylist

                // Each subscription is keyed by this playlist, so stop and dispose can remove all
                // of them with removeSubscriptions(this).
                multicam?.uiService?.multicamPagerSelectedChange?.subscribeCompletionImmediate(this@DivaEngineMulticamPlaylist,
                        object: EventSubscriberResultComplete<Int> {
                            override fun onCompleted(pagerPos: Int) {
                                executeMulticam(pagerPos)
                            }
                        }
                )

                multicam?.activityService?.backPressed()?.subscribeCompletionImediate(this, object :EventSubscriberComplete{
                    override fun onCompleted() {
                        // Clearing vds first makes onExit find no next video, so a back press ends
                        // the whole playlist instead of advancing.
                        vds = emptyList()
                        onExit()
                    }
                })

                multicam?.activityService?.fragment?.onDestroy?.subscribeCompletion(this, object : EventSubscriberComplete {
                    override fun onCompleted() {
                        // If currentItem no longer points at a video when the fragment is
                        // destroyed, main is dropped, so later play, stop and onExit calls do
                        // nothing.
                        val nextVideo = this@DivaEngineMulticamPlaylist.vds.getOrNull(this@DivaEngineMulticamPlaylist.currentItem)
                        if (nextVideo == null) {
                            this@DivaEngineMulticamPlaylist.main = null
                        }
                    }
                })
            }

        }
    }



    private fun executeMulticam(position: Int) {

        var i = position

        // Clamps the position into the list, e.g. 7 with 3 videos becomes 2; with an empty list
        // this step gives -1, which the next check raises to 0.
        if( i >= vds.size){
            i = vds.size - 1
        }

        if( i < 0 ) {
            i = 0
        }

        // The open fragment must be closed and unsubscribed before play opens the next one.
        stop()
        currentItem = i
        play()
    }


    fun stop() {

        // Does nothing unless a fragment is open, so a second call in a row has no effect.
        if (main != null && activity != null && multicamFragment != null && multicam != null){

            DivaEngineMulticam.close(main!!, activity!!, multicamFragment!!)

            multicam?.uiService?.multicamPagerSelectedChange?.removeSubscriptions(this)

            multicam?.activityService?.backPressed()?.removeSubscriptions(this)

            multicam?.activityService?.fragment?.onDestroy?.removeSubscriptions(this)

            multicam = null
            multicamFragment = null

        }
    }


    /**
     * Keeps main but clears the list and the activity, so any later play or onExit returns without
     * opening anything.
     */
    fun exit() {
        main?.multicamService?.multicamMode = false
        vds = emptyList()
        activity = null
    }

    /**
     * Unlike stop, this removes the subscriptions without closing the fragment.
     */
    fun dispose() {

        multicam?.let{
            it.uiService.multicamPagerSelectedChange.removeSubscriptions(this)
            it.activityService.backPressed()?.removeSubscriptions(this)
            it.activityService.fragment?.onDestroy?.removeSubscriptions(this)
            multicam = null
            multicamFragment = null
        }
    }


    override fun onAnalyticEvent(event: AnalyticsPayload?) {
        main?.listener?.onAnalyticEvent(event)
    }


    override fun onExit() {
        // Example: with three videos and currentItem 2, the increment gives 3, getOrNull returns
        // null and exit ends the playlist.
        if (main != null && activity != null && multicamFragment != null) {
            stop()
            currentItem++
            val nextVideo = vds.getOrNull(currentItem)
            if (nextVideo != null) {
                play()
            } else {
                exit()
            }

        }
    }

    override fun onCustomActionResponse(payload: CustomActionPayload?) {
        main?.listener?.onCustomActionResponse(payload)
    }

    /**
     * Entitlement errors are ignored and not passed to the main listener.
     */
    override fun onEntitlementError(responseCode: Int, actionParameters: String?, videoData: VideoDataModel?) { }


}
