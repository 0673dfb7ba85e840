/*
 * Loads a menu of HAR entries for the current data overlay through two chained HTTP requests and
 * publishes the result on the main thread. Setting dataOverlay to a different value calls
 * dataFetch, which aborts any pending requests, fetches the overlay XML, reads the last HTMLUri
 * from it, then fetches and parses the HAR list. A volatile generation counter, raised by each
 * abort, lets callbacks from superseded fetches drop their results. Assigning data fires
 * dataChange with the previous list. Settings must be set before the overlay changes, because a
 * fetch with no settings stops without a request.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http
import kotlin.properties.Delegates
import okhttp3.Call

class OverlayTrackMenu(val resolver: StringResolverService) : OverlayTrack {
    /**
     * Without settings the track id is this fixed placeholder string, not null.
     */
    override val trackId: String
        get() = settings?.defaultTrack ?: "___TRACK_NOT_PRESENT___"

    override var settings: SettingsDataOverlayModel? = null

    // A different overlay triggers a new fetch
    override var dataOverlay: DataOverlay? by Delegates.observable(null as DataOverlay?) { _, old, new ->
        if (old != new) dataFetch()
    }

    // Listeners are notified with the previous list; the new one is already readable from data
    var data: List<HARItem>? by Delegates.observable(null as List<HARItem>?) { _, old, new ->
        if (old != new) dataChange.complete(old)
    }

    var dataChange = EventHandlerResult<List<HARItem>?>()

    /**
     * Raising the generation first means even callbacks already running past their cancel point
     * will fail the generation check and discard their results.
     */
    fun abort() {
        fetchGeneration++
        overlayXmlCall?.cancel()
        overlayXmlCall = null

        harCall?.cancel()
        harCall = null
    }

    fun dataFetch() {
        abort()
        val gen = fetchGeneration

        val overlay = dataOverlay

        // A null overlay clears the list at once. Null settings return without touching data, so
        // the previous list stays.
        if (overlay == null) {
            data = null; return
        }
        val s = settings ?: return

        val overlayXml = resolver.resolve(s.dataFolderUrl, "OverlayId", overlay.id)
        overlayXmlCall = Http.get(overlayXml, { _, _, raw ->
            if (gen != fetchGeneration || overlayXmlCall?.isCanceled() == true) return@get
            if (raw != null) {
                val doc = try {
                    ParserUtils.getDocument(raw)
                } catch (ex: Exception) {
                    null
                }
                if (doc != null) {

                    //load data
                    val harUri = ParserUtils.findIgnoreCaseAll(doc, "od", "PNGOverlayList", "PNGOverlay", "HTMLUri").lastOrNull()?.textContent
                    val url = resolver.resolve(s.renderingFolderUrl, "ResourceURI", harUri)
                    harCall = Http.get(url, { _, _, har ->
                        if (gen != fetchGeneration || harCall?.isCanceled() == true) return@get
                        if (har != null) {
                            val doc2 = try {
                                ParserUtils.getDocument(har)
                            } catch (ex: Exception) {
                                null
                            }
                            if (doc2 != null) {
                                val entries = ParserUtils.findIgnoreCaseAll(doc2, "HARList", "HAR")
                                val dataNew = entries.mapNotNull { n ->
                                    val id = nonempty(ParserUtils.getAttribute(n, "id"))
                                    val trackingId = nonempty(ParserUtils.getAttribute(n, "trackingId"))
                                    val title = nonempty(ParserUtils.getAttribute(n, "title"))
                                    val navigationLink = nonempty(ParserUtils.getAttribute(n, "navigation_link"))
                                    val mode = nonempty(ParserUtils.getAttribute(n, "mode"))

                                    // An id falls back to trackingId, then title, and trackingId
                                    // falls back to title. An entry with only title "X" and a
                                    // navigation_link becomes id "X", trackingId "X". Entries with
                                    // no title or no navigation_link are dropped.
                                    val idF = id ?: trackingId ?: title
                                    val trackingIdF = trackingId ?: title
                                    val titleF = title
                                    val navigationLinkF = navigationLink

                                    if (idF != null && trackingIdF != null && titleF != null && navigationLinkF != null)
                                        HARItem(idF, trackingIdF, titleF, navigationLinkF, HARItemUtils.parseMode(mode))
                                    else
                                        null
                                }
                                DivaHandlers.main.post {
                                    // The generation is checked again here because an abort can
                                    // happen between posting and running on the main thread.
                                    if (gen == fetchGeneration) data = dataNew
                                }
                            }
                        }
                    }, false)
                }
            }
        }, false)
    }

    /**
     * Both null and "" count as a missing attribute.
     */
    fun nonempty(s: String?) = if (s.isNullOrEmpty()) null else s

    var overlayXmlCall: Call? = null
    var harCall: Call? = null

    @Volatile
    private var fetchGeneration = 0

    /**
     * Aborting first stops pending callbacks from refilling data. Clearing dataOverlay afterwards
     * still runs dataFetch, which only sets data to null again.
     */
    override fun dispose() {
        abort()

        data = null
        dataOverlay = null
    }
}
