/*
 * Builds a payload describing the video currently held by the video data service, and passes
 * payloads on to registered listeners. createResponse copies each non-null field of one snapshot
 * of the current video into a string-keyed map. It then wraps that map with the action id and the
 * string resolver's map. init must run before createResponse, because the resolver is read with a
 * non-null assertion. dispatch hands a payload to every listener in the order they were
 * registered.
 */
package com.renrovo.divaandroidlib.services.providers

import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.CustomActionResponse
import com.renrovo.divaandroidlib.services.CustomActionsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.VideoDataService

class CustomActionsProvider : CustomActionsService {

    /**
     * dispatch walks this list in insertion order, so a listener added twice is called twice, and
     * remove drops only its first occurrence.
     */
    val listeners: ArrayList<CustomActionsService.Listener> = ArrayList()
    override fun addListener(listener: CustomActionsService.Listener) {
        listeners.add(listener)
    }
    override fun removeListener(listener: CustomActionsService.Listener) {
        listeners.remove(listener)
    }

    private var videoDataService: VideoDataService? = null
    private var stringResolver: StringResolverService? = null

    override fun init(stringResolver: StringResolverService, videoDataService: VideoDataService) {
        this.videoDataService = videoDataService
        this.stringResolver = stringResolver
    }

    /**
     * With no current video, the map still holds "assetState", "is360" and "360_type", each as the
     * text "null", because toString on a nullable value always returns a string.
     */
    override fun createResponse(actionId: String): CustomActionPayload {
        val params = HashMap<String, Any>()
        val currentVideo = videoDataService?.videoData
        // For any other state, for example 5, this stays null and no "videoType" key is written.
        var videoType: String? = null
        // asset state 2 is live, 3 is on demand
        if (currentVideo?.assetState == 2)
            videoType = "live"
        else if (currentVideo?.assetState == 3)
            videoType = "on demand"
        addToParamsIfNotNull(params, "videoId", currentVideo?.videoId)
        addToParamsIfNotNull(params, "thumbnailUrl", currentVideo?.thumbnailUrl)
        addToParamsIfNotNull(params, "videoTitle", currentVideo?.title)
        addToParamsIfNotNull(params, "description", currentVideo?.videoDescription)
        addToParamsIfNotNull(params, "lang", currentVideo?.lang)
        addToParamsIfNotNull(params, "publicationDate", currentVideo?.publicationDate)
        addToParamsIfNotNull(params, "area", currentVideo?.area)
        addToParamsIfNotNull(params, "kind", currentVideo?.kind)
        addToParamsIfNotNull(params, "section", currentVideo?.section)
        addToParamsIfNotNull(params, "tournament", currentVideo?.tournament)
        addToParamsIfNotNull(params, "category1", currentVideo?.category1)
        addToParamsIfNotNull(params, "category2", currentVideo?.category2)
        addToParamsIfNotNull(params, "category3", currentVideo?.category3)
        addToParamsIfNotNull(params, "category4", currentVideo?.category4)
        addToParamsIfNotNull(params, "category5", currentVideo?.category5)
        addToParamsIfNotNull(params, "category6", currentVideo?.category6)
        addToParamsIfNotNull(params, "category7", currentVideo?.category7)
        addToParamsIfNotNull(params, "category8", currentVideo?.category8)
        addToParamsIfNotNull(params, "category9", currentVideo?.category9)
        addToParamsIfNotNull(params, "category10", currentVideo?.category10)
        addToParamsIfNotNull(params, "assetId", currentVideo?.assetId)
        addToParamsIfNotNull(params, "eventId", currentVideo?.eventId)
        addToParamsIfNotNull(params, "isMultistream", currentVideo?.isMultistream)
        // With a video whose state is 2, this stores "2".
        addToParamsIfNotNull(params, "assetState", currentVideo?.assetState.toString())
        addToParamsIfNotNull(params, "videoType", videoType)
        addToParamsIfNotNull(params, "videoSource", currentVideo?.preferredVideoSource?.uri)
        addToParamsIfNotNull(params, "timeCodeIn", currentVideo?.timeCodeIn)
        addToParamsIfNotNull(params, "duration", currentVideo?.duration)
        // Trim values are rounded to the nearest whole number and then stored as text, so 12.6
        // becomes "13" and 12.4 becomes "12".
        if (currentVideo?.trimIn != null) {
            addToParamsIfNotNull(params, "trimIn", (Math.round(currentVideo.trimIn!!.toFloat())).toString())
        }
        if (currentVideo?.trimOut != null) {
            addToParamsIfNotNull(params, "trimOut", (Math.round(currentVideo.trimOut!!.toFloat())).toString())
        }
        addToParamsIfNotNull(params, "preroll", currentVideo?.prerollTemplate)
        addToParamsIfNotNull(params, "postroll", currentVideo?.postrollTemplate)
        addToParamsIfNotNull(params, "is360", (currentVideo?.is360).toString())
        addToParamsIfNotNull(params, "360_type", currentVideo?.mode360.toString())
        addToParamsIfNotNull(params, "alternateId", currentVideo?.alternateId)
        addToParamsIfNotNull(params, "tags", currentVideo?.tags)

        // Throws if init has not supplied a string resolver.
        val response = CustomActionResponse(actionId, params, stringResolver?.toMap()!!)
        return CustomActionPayload(response)
    }

    /**
     * Null values are skipped, so absent fields are left out of the map rather than stored.
     */
    private fun addToParamsIfNotNull(params: HashMap<String, Any>, key: String, value: String?) {
        value?.let {
            params[key] = value
        }
    }

    override fun dispose() {
        // Empties the list, so later dispatch calls reach no listener.
        listeners.removeAll(listeners)
    }

    /**
     * A listener that throws is only logged, and the remaining listeners still receive the
     * payload.
     */
    override fun dispatch(payload: CustomActionPayload) {
        for (l in this.listeners) {
            try {
                l.receive(payload)
            } catch (exc: Exception) {
                Logger.error("Error invoking $l.receive $payload")
            }
        }
    }
}
