/*
 * Downloads an MRSS feed for one configured video list, parses its items into MRSSModel objects
 * and publishes them through videoListModel. pollingStart downloads once right away and, when
 * pollingInterval is positive, again on each timer tick. pollingStop and dispose cancel any
 * request in flight. The callback and the stop methods share videoListXmlCall, and the list is
 * always assigned on the main handler.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.EventHandler
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.parsers.MRSSParser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.TimerEx
import com.renrovo.divaandroidlib.web.Http
import kotlin.properties.Delegates
import okhttp3.Call

class VideoListService(val stringResolverService: StringResolverService, val videoList: SettingsVideoListModel.ItemModel) {

    companion object {
        /**
         * Only sizes the TimerEx constructor; the actual polling period comes from pollingInterval
         * in pollingStart.
         */
        private const val POLLING_TIME: Long = 1000
    }

    private val timerPolling : TimerEx = TimerEx(POLLING_TIME.toInt())
    val pollEvent : EventHandler = EventHandler()

    // Notifies subscribers only when the list actually changes
    var videoListModel : List<MRSSModel> by Delegates.observable(emptyList()) { property, oldValue, newValue ->
        if (oldValue != newValue) {
            // Inside the observable callback the property already holds newValue, so subscribers
            // receive the new list.
            videoListModelChange.complete(videoListModel)
        }
    }

    var videoListModelChange : EventHandlerResult<List<MRSSModel>> = EventHandlerResult()

    private var videoListXmlCall: Call? = null

    private fun download(url: String?) {
        if (url == null) return

        videoListXmlCall =  Http.get(stringResolverService.resolve(url), { error, response, text ->
            if (videoListXmlCall?.isCanceled() == true) return@get

            videoListXmlCall = null
            // pollEvent fires for every completion that was not cancelled, before the checks
            // below, so failed or unparsable downloads also signal it.
            pollEvent.complete()

            // A null text, invalid response or parse failure all leave videoListModel unchanged.
            if (text == null) return@get

            if (!Http.responseValidate(response)) {
                return@get
            }

            val doc = try {
                ParserUtils.getDocument(text)
            } catch (e:Exception) {
                null
            }

            doc?.let { xmlDocument ->
                val itemList = ParserUtils.findIgnoreCaseAll(xmlDocument, "rss", "channel", "item")

                val videoList = ArrayList<MRSSModel>()

                itemList.forEach {
                    // Items for which the parser returns null are dropped, so the list can be
                    // shorter than the feed.
                    MRSSParser(stringResolverService, it).parse()?.let {
                        videoList.add(it)
                    }
                }

                DivaHandlers.main.post {
                    videoListModel = videoList
                }
            }
        }, false)
    }

    fun dispose() {
        pollingStop()
        timerPolling.dispose()
        videoListModelChange.dispose()
        videoListXmlCall?.cancel()
        videoListXmlCall = null
    }

    fun pollingStop() {
        videoListXmlCall?.cancel()
        // Removing this subscriber keeps repeated pollingStart calls from stacking duplicate tick
        // handlers.
        timerPolling.timerTick?.removeSubscriptions(this)
        if(timerPolling.isTimerRunning) timerPolling.stop()
    }

    fun pollingStart() {
        pollingStop()

        download(videoList.feedUrl)

        // With an interval of zero or less, only the single download above happens.
        if (videoList.pollingInterval > 0) {

            timerPolling.timerTick?.subscribeCompletion(this, object: EventSubscriberComplete { override fun onCompleted() {
                download(videoList.feedUrl)
            } } )

            timerPolling.start(videoList.pollingInterval, false)
        }
    }
}
