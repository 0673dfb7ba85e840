/*
 * Keeps a list of MRSS items for multistream videos up to date. It downloads the feed of the
 * settings' multistream video-list item and can refresh it on a timer. Settings arrive through
 * receiveSettings, and each new video arrives through receiveVideoData, which decides whether to
 * stop, keep or restart polling. Each download parses the feed's rss/channel/item elements in the
 * network callback, then posts the list to the main handler. There, assigning videoListModel fires
 * videoListModelChange only when the list differs. init must run first, because it creates the
 * timer that startPolling and stopPolling use.
 */
package com.renrovo.divaandroidlib.services.providers

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.parsers.MRSSParser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.TimerEx
import com.renrovo.divaandroidlib.web.Http

import kotlin.properties.Delegates

import okhttp3.Call

internal class MultistreamProvider : MultistreamService {
    private var timerPolling: TimerEx? = null
    private var stringResolverService: StringResolverService? = null

    private var settings: SettingsVideoListModel? = null
    private var videoData: VideoDataModel? = null

    private var videoListXmlCall: Call? = null

    /**
     * The observable delegate compares lists element by element, so a download that yields the
     * same items as before sends no change event.
     */
    override var videoListModel: List<MRSSModel> by Delegates.observable(listOf()) { _, old, newValue -> if(old != newValue) videoListModelChange.complete(videoListModel) }

    override var videoListModelChange: EventHandlerResult<List<MRSSModel>> = EventHandlerResult()

    override fun init(settingsService: SettingsService, stringResolverService: StringResolverService) {
        this.stringResolverService = stringResolverService

        timerPolling = TimerEx(1000)
    }

    override fun receiveSettings(settings: SettingsVideoListModel?) {
        this.settings = settings
    }

    override fun receiveVideoData(old: VideoDataModel?, videoData: VideoDataModel) {
        // Returns before storing videoData unless settings, the resolver and a multistream
        // video-list item are all present.
        if (settings == null) return
        if (stringResolverService == null) return

        if (videoListFrom(settings) == null) return

        this.videoData = videoData

        // For a non-multistream video, polling stops and the list is cleared, which notifies
        // listeners only if the list was not already empty.
        if (!multistreamEnabled(videoData)) {
            stopPolling()
            videoListModel = listOf()
            return
        }

        // Same video that was already multistream: keep the current polling
        if (videoData.videoId.equals(old?.videoId, true) && (multistreamEnabled(old) || !multistreamEnabled(videoData)) ) return

        // Reached for a new video id, or when the previous video was not multistream, so polling
        // restarts from scratch with a fresh download.
        startPolling()
    }

    /**
     * A null url does nothing. The Call is stored so stopPolling and dispose can cancel it.
     * Cancellation is checked before parsing and again on the main thread, so a result that lands
     * after cancel is dropped. An invalid response or unparsable XML leaves the current list as it
     * is.
     */
    private fun download(url: String?) {
        if (url == null)  return

        videoListXmlCall = Http.get(stringResolverService?.resolve(url), { e, response, s ->
            if (videoListXmlCall?.isCanceled() == true) return@get

            if (s != null) {
                if (!Http.responseValidate(response)) return@get

                val document = try { ParserUtils.getDocument(s) } catch (e: Exception) { null } ?: return@get

                val colVideoElms = ParserUtils.findIgnoreCaseAll(document, "rss", "channel", "item")

                val newItemList = ArrayList<MRSSModel>()
                for (colVideoItem in colVideoElms) {
                    // Items for which MRSSParser returns null are skipped rather than failing the
                    // whole feed.
                    val mrssModel = MRSSParser(stringResolverService!!, colVideoItem).parse()
                    if (mrssModel != null) newItemList += mrssModel
                }

                // The assignment runs on the main handler, so videoListModel and its change event
                // are only touched on that thread.
                DivaHandlers.main.post { if (videoListXmlCall?.isCanceled() != true) videoListModel = newItemList }
            }
        }, false)
    }

    /**
     * Calls stopPolling first so that an earlier tick subscription, timer or in-flight request is
     * not doubled. It downloads once at once, and then on every tick when pollingInterval > 0. A
     * missing or zero interval means a single fetch.
     */
    override fun startPolling() {
        this.stopPolling()

        val videoList = videoListFrom(settings) ?: return
        download(videoList.feedUrl)

        val pollingInterval = videoListFrom(settings)?.pollingInterval ?: 0L

        if (pollingInterval > 0) {
            @Suppress("WhenWithOnlyElse")
            when {
                else -> {
                    timerPolling?.timerTick?.subscribeCompletion(this, object : EventSubscriberComplete {
                        override fun onCompleted() {
                            download(videoList.feedUrl)
                        }
                    })

                    timerPolling?.start(pollingInterval, false)
                }
            }
        }
    }

    override fun stopPolling() {
        timerPolling?.timerTick?.removeSubscriptions(this)
        videoListXmlCall?.cancel()
        // timerPolling is force-unwrapped here, so init must have been called before stopPolling.
        if (timerPolling!!.isTimerRunning)

            timerPolling?.stop()
    }

    /**
     * A null or unknown id returns the first item, and the last item returns null. Example: with
     * ids [a, b, c], "B" gives c, "c" gives null and "x" gives a.
     */
    override fun next(currentVideoId: String?): MRSSModel? {
        val index = videoListModel.indexOfFirst {
            currentVideoId.equals(it.id, true)
        }
        if(index < 0) return videoListModel.firstOrNull()
        return videoListModel.getOrNull(index + 1)
    }

    /**
     * An unknown id gives null rather than wrapping around. With ids [a, b, c], "b" gives a and
     * "a" gives null.
     */
    override fun previus(currentVideoId: String?): MRSSModel? {
        val index = videoListModel.indexOfFirst {
            currentVideoId.equals(it.id, true)
        }
        if(index < 0) return null
        return videoListModel.getOrNull(index - 1)
    }

    /**
     * Repeats startPolling's download and timer setup, but only when the stored video is
     * multistream, and without stopping first.
     */
    override fun resume() {
        val videoList = videoListFrom(settings) ?: return
        if (!multistreamEnabled(videoData)) return

        download(videoList.feedUrl)

        val pollingInterval = videoListFrom(settings)?.pollingInterval ?: 0L

        if (pollingInterval > 0) {
            @Suppress("WhenWithOnlyElse")
            when {
                else -> {
                    timerPolling?.timerTick?.subscribeCompletion(this, object : EventSubscriberComplete {
                        override fun onCompleted() {
                            download(videoList.feedUrl)
                        }
                    })

                    timerPolling?.start(pollingInterval, false)
                }
            }
        }
    }

    override fun dispose() {
        timerPolling?.dispose()

        videoListModelChange.dispose()
        videoListXmlCall?.cancel()
        videoListXmlCall = null
    }

    companion object {
        /**
         * Returns the first settings item whose behaviour is multistream switch or multiview. It
         * returns null when settings or items are null or when no item matches.
         */
        fun videoListFrom(settings: SettingsVideoListModel?): SettingsVideoListModel.ItemModel? = settings?.items?.filter { it.behaviour == SettingsVideoListModel.Behaviours.MULTISTREAM_SWITCH || it.behaviour == SettingsVideoListModel.Behaviours.MULTISTREAM_MULTIVIEW }?.firstOrNull()

        /**
         * Compares isMultistream with "true" ignoring case; null videoData or a null flag gives
         * false.
         */
        fun multistreamEnabled(videoData: VideoDataModel?): Boolean = videoData?.isMultistream.equals("true", true)
    }
}
