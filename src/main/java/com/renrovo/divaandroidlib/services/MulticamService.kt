/*
 * Fetches the list of camera videos for a play-by-play event, filters and retitles them, then
 * keeps the result in videoDatas and passes it to a callback. configure must supply the settings
 * and the platform priority list first, because load returns at once while the settings are null.
 * load resolves the list URL, hands it to the fetch function (the HTTP fetch by default) and does
 * all filtering inside that function's callback. multicamMode raises multicamModeChanged on
 * changes, and dispose clears the stored list and the settings.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsMulticamModel
import com.renrovo.divaandroidlib.parsers.VideoDataListParser
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.web.Http
import kotlin.properties.Delegates

class MulticamService(val resolver: StringResolverService) : DivaService {

    // notified when the multicam mode changes
    val multicamModeChanged = EventHandlerResult<Boolean>()
    /**
     * The event fires only when the value really changes, so assigning the current value again
     * notifies nobody.
     */
    var multicamMode : Boolean by Delegates.observable(false,{
        property, oldValue, newValue ->
        if (oldValue != newValue) {
            multicamModeChanged.complete(newValue)
        }
    })

    var videoDatas : List<VideoDataModel> = emptyList()

    /**
     * Multicam settings
     * Set through configure
     */
    private var multicamSettings : SettingsMulticamModel? = null

    /**
     * List of videoplatform priority
     */
    private var videoPatformsPriority : List<String> = emptyList()

    /**
     * Current multicam pbp
     */
    var multicamPbpCurrent : PlayByPlayBodyPbpCom? = null


    /**
     * Passing null settings turns the service off, so isEnabled becomes false and load returns
     * early.
     */
    fun configure(multicamSettings: SettingsMulticamModel?, videoPatformsPriority: List<String>) {
        this.multicamSettings = multicamSettings
        this.videoPatformsPriority = videoPatformsPriority
    }

    fun isEnabled() : Boolean = (multicamSettings != null)

    /**
     * JvmOverloads lets Java callers leave out fetch and get the default HTTP retrieval.
     */
    @JvmOverloads
    fun load(pbp: PlayByPlayBodyPbpCom,
             fetch: (String, (List<VideoDataModel>?) -> Unit) -> Unit = { url, callback -> this.fetch(url, callback) },
             callback: (List<VideoDataModel>?) -> Unit) : Unit {

        // if not enabled, do nothing
        if (multicamSettings == null) return

        // Prepare video datas to manipulate
        videoDatas = emptyList()

        // The placeholders cam.VideoRef and cam.VideoRefVersion in the configured URL template are
        // filled from the event.
        val multicamUrl = resolver.resolve(multicamSettings!!.videoListUrl, mapOf("cam.VideoRef" to pbp.videoRef, "cam.VideoRefVersion" to pbp.videoRefVersion))

        // videoDatas was just emptied, so it stays empty until this callback succeeds, and it also
        // stays empty when the fetch yields null.
        fetch.invoke(multicamUrl, { retrievedVds ->
            // No data: notify the callback with null
            if (retrievedVds == null) {
                callback.invoke(null)
                return@invoke
            }

            // Manipulate video data (title, priority)
            var manipulatedVds = retrievedVds
                    // set also preferredVideAssetSource
                    .onEach({ it.initPreferredSource(videoPatformsPriority)
                        }) // modify list elements in place
                    // Keep elements with a valid media source
                    .filter { it.preferredVideoSource.isValid() }
                    // Filter 360 videos
                    .filter { !it.is360 }

            // split video data with camId and not
            val (multiCamVideoData, isoCamlVideoData) =
                    manipulatedVds.partition { !it.camId.isNullOrEmpty() };


            // With a default title "A", event text "Goal" and camId "cam2", the title becomes "A -
            // Goal - cam2"; a video without camId gets "A - Goal".
            var defaultTitle = resolver.resolve("{v.id}") ?: ""

            // Adjust titles
            val multicamVds = multiCamVideoData
                    .map {
                        // In the joined list, videos with a camId come before those without, and
                        // each group keeps its fetched order.
                        it.copy(
                                title = "$defaultTitle - ${pbp.text} - ${it.camId}")
                    }
            val isoCamlVds = isoCamlVideoData
                    .map {
                        it.copy(
                                title = "$defaultTitle - ${pbp.text}")
                    }

            // rejoin two splittend sets
            manipulatedVds = multicamVds + isoCamlVds

            //set videoData for internal use
            videoDatas = manipulatedVds

            //send to callback
            callback.invoke(manipulatedVds)
        })
    }


    /**
     * Each branch calls the callback once, giving null on a request error, a rejected response or
     * a parse exception.
     */
    fun fetch(videoListUrl: String, callback: (List<VideoDataModel>?) -> Unit) : Unit {
        Http.get(videoListUrl, { ex, response, data ->
            var vds: List<VideoDataModel>? = null
            if (ex != null) callback.invoke(null)
            else if (!Http.responseValidate(response)) callback.invoke(null)
            else {
                try {
                    val parser = VideoDataListParser(data)
                    vds = parser.parse()
                } catch (e: Exception) {
                    vds = null
                }

                //callback
                callback.invoke(vds)
            }
        })
    }

    /**
     * After this, load does nothing until configure supplies settings again.
     */
    override fun dispose() {
        videoDatas = emptyList()
        multicamSettings = null
    }

    companion object
}
