/*
 * Loads the content address for one overlay track. Assigning a new dataOverlay cancels any pending
 * request. When settings are present, it then fetches the overlay XML, reads its HTMLUri and
 * resolves it against the rendering folder. The result lands in data through the main handler, and
 * each change of data is reported through dataChange. Settings must be set before dataOverlay,
 * since a change to settings alone starts no fetch.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http
import okhttp3.Call
import org.w3c.dom.Document
import kotlin.properties.Delegates

class OverlayTrackItem(override val trackId: String, val resolver: StringResolverService) : OverlayTrack{
    /**
     * Pending request for the overlay XML; null when none is in flight.
     */
    var overlayXmlCall: Call? = null

    //region settings

    override var settings: SettingsDataOverlayModel? = null

    //endregion

    //region dataOverlay

    override var dataOverlay: DataOverlay? by Delegates.observable(null as DataOverlay?) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Only a real change refetches, so assigning an equal overlay keeps the current
            // request and data.
            dataFetch()
        }
    }

    //endregion

    //region data

    var data: String? by Delegates.observable(null as String?) { _, oldValue, newValue ->
        if (newValue != oldValue) dataChange.complete(newValue)
    }

    var dataChange = EventHandlerResult<String>()

    //endregion

    //region logic

    fun abort() {
        overlayXmlCall?.cancel()
        overlayXmlCall = null
    }

    fun dataFetch() {
        abort()

        val overlay = dataOverlay
        if (overlay == null) {
            data = null
            return
        }

        val set = settings

        if (set != null) {
            overlayXmlCall = Http.get(resolver.resolve(set.dataFolderUrl, "OverlayId", overlay.id), Http.LambdaCb { err, resp, body ->
                val call = overlayXmlCall
                // Drops responses from a cancelled call or from an overlay that has since been
                // replaced, so stale XML never overwrites newer data.
                if (call?.isCanceled() == true || overlay != dataOverlay) {
                    return@LambdaCb
                }
                if (err != null) {
                    return@LambdaCb
                }
                if (body != null) {
                    var xmlDocument: Document? = null
                    try {
                        xmlDocument = ParserUtils.getDocument(body)
                    } catch (ignored: Exception) {}
                    if (xmlDocument != null) {
                        // Reads the text of od/PNGOverlayList/PNGOverlay/HTMLUri; a missing
                        // element leaves data unchanged.
                        val htmlUri = ParserUtils.findIgnoreCase(xmlDocument, "od", "PNGOverlayList", "PNGOverlay", "HTMLUri")
                        val html = htmlUri?.textContent
                                        if (html == null) {
                            return@LambdaCb
                        }
                        val resolvedUrl = resolver.resolve(set.renderingFolderUrl, "ResourceURI", html)
                        DivaHandlers.main.post {
                            data = resolvedUrl
                        }
                    }
                }
            }, false)
        }
    }

    //endregion

    override fun dispose() {
        abort()
        // Clearing data first reports null to dataChange listeners. Resetting dataOverlay
        // afterwards then finds no change in data.
        data = null
        dataOverlay = null
    }
}
