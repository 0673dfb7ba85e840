/*
 * Sends analytics payloads to Firebase Analytics by expanding each event through a per-event
 * template of parameter maps. The provider registers as a GA listener when constructed. Payloads
 * that arrive before initGA has loaded a template (a remote JSON, or else the bundled raw
 * resource) are queued and flushed once it is set. Each template entry's values go through the
 * engine's string resolver with the event arguments, and each resulting map is logged as one
 * Firebase event. dispose clears this state and unregisters, and a later initGA registers again.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.Context
import android.os.Bundle
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.GoogleAnalyticsService
import com.renrovo.divaandroidlib.web.Http
import com.google.firebase.analytics.FirebaseAnalytics
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

class GoogleAnalitycsProvider(divaEngine: DivaEngine, private val context: Context) : GoogleAnalyticsService, AnalyticService.Listener {

    /**
     * Set to null by dispose; initialEngine keeps the constructor's engine so that initGA can
     * restore it.
     */
    private var divaEngine: DivaEngine? = null
    private val initialEngine: DivaEngine = divaEngine
    /**
     * Maps an event type to its list of parameter maps; null means no template is loaded yet, so
     * receive queues payloads.
     */
    private var jsonTemplate: Map<String, List<Map<String, String>>>? = null
    private val queuePayloadAnaltics = ArrayList<AnalyticsPayload>()
    private var serviceEnabled = true
    private var firebase: FirebaseAnalytics? = null

    init {

        this.divaEngine = divaEngine
        divaEngine.analyticService.addListenerForGA(this)
    }

    override fun receive(payload: AnalyticsPayload) {
        // Payloads arriving before the template is loaded are queued and sent later
        if (jsonTemplate == null) {
            // The check runs before adding, so a queue of 20 still accepts one more: at most 21
            // payloads are kept and later ones are dropped.
            if (queuePayloadAnaltics.size <= MAX_QUEUE_SIZE) {
                queuePayloadAnaltics.add(payload)
            }
        } else {
            // Flushing the queue first keeps earlier payloads ahead of the current one.
            dequeueAnalyticsEvent()
            generateAndSendGAPayload(payload)
        }
    }

    override fun initGA() {

        if (divaEngine == null)
            divaEngine = initialEngine

        val gaItem = divaEngine?.settingsService?.settingData?.settingsTrackingModel?.items?.firstOrNull { it ->
            it.type == "firebase-android"
        }

        // With no "firebase-android" tracking item the provider disposes itself, so no further
        // payloads reach it.
        if (gaItem == null) {
            dispose()
            return
        }
        
        // serviceEnabled is false only after dispose, which removed the listener, so it is added
        // back here.
        if (!serviceEnabled) {
            this.divaEngine?.analyticService?.addListenerForGA(this)
            serviceEnabled = true
        }

        firebase = FirebaseAnalytics.getInstance(context)

        // The resolved setting2 is used as the URL of a remote template; null or empty falls back
        // to the bundled one.
        val json = divaEngine?.stringResolverService?.resolve(gaItem.setting2)
        initJson(json)
    }

    override fun track(type: String, key: String, value: String) {
        val map = mutableMapOf<String, String>()
        map[key] = value
        track(type, map)
    }

    override fun track(type: String, map: Map<String, String>) {
        val params = Bundle()
        for (item in map) {
            params.putString(item.key, item.value)
        }
        firebase?.logEvent(type.toLowerCase(), params)
    }

    override fun dispose() {
        jsonTemplate = null
        divaEngine?.analyticService?.removeListener(this)
        divaEngine = null
        queuePayloadAnaltics.clear()
        serviceEnabled = false
    }

    @Synchronized
    private fun dequeueAnalyticsEvent() {
        // Each pass sends the head and then removes it, so the loop ends even when the send
        // returns early; payloads sent while no template exists are discarded.
        while (!queuePayloadAnaltics.isEmpty()) {
            queuePayloadAnaltics.firstOrNull()?.run {
                generateAndSendGAPayload(this)
                queuePayloadAnaltics.remove(this)
            }
        }
    }

    private fun generateAndSendGAPayload(payload: AnalyticsPayload) {

        if (divaEngine == null)
            return

        if(jsonTemplate == null || jsonTemplate?.isEmpty() == true)
            return

        // Event types missing from the template are not tracked.
        val template = jsonTemplate?.get(payload.event.type) ?: return

        val arguments = payload
                .event
                .eventArguments
                .mapValues { it.value.toString() }
                .toMutableMap()

        // Inverts interactive: an interactive event gets "false", a non-interactive one gets
        // "true".
        arguments["event.noninteraction"] = if (payload.event.interactive) "false" else "true"

        val pts = template
            .map { item -> item.mapValues { divaEngine?.stringResolverService?.resolve(it.value, arguments)!! } }

        pts.forEach { track(payload.event.type, it) }
    }

    private fun initJson(json: String?) {
        // Falls back to the bundled template when no remote one is configured or it can't be loaded
        if (json.isNullOrEmpty()) {
            jsonTemplate = generateJsonTemplate(getEmbeddedJson())
            dequeueAnalyticsEvent()

        } else {
            Http.get(json, object : Http.LambdaCb {
                override fun invoke(e: IOException?, response: Response?, body: String?) {

                    // An IO error, an empty body or a parse exception all fall back to the bundled
                    // template, which may itself be null.
                    jsonTemplate = if (e == null) {
                        if (!body.isNullOrEmpty()) {
                            try {
                                generateJsonTemplate(JSONObject(body.trim()))
                            } catch (jsonE: Exception) {
                                Logger.error(jsonE)
                                generateJsonTemplate(getEmbeddedJson())
                            }

                        } else {
                            generateJsonTemplate(getEmbeddedJson())
                        }

                    } else {
                        generateJsonTemplate(getEmbeddedJson())
                    }
                    // Runs after the assignment, so queued payloads are expanded with the new
                    // template, or dropped if it stayed null.
                    dequeueAnalyticsEvent()
                }
            })
        }
    }

    private fun getEmbeddedJson(): JSONObject? {

        val json: JSONObject? = null
        // Returns null when no activity or resources are available, and also on any read or parse
        // exception below.
        val activity = divaEngine?.activityService?.activity ?: return json
        val resources = activity.resources ?: return json

        try {
            // Looks up the raw resource "google_analytics_default" in the host app's package.
            val inputStream = resources.openRawResource(
                    resources.getIdentifier(
                            "google_analytics_default", "raw",
                            activity.packageName)) ?: return json
            val stringJson = inputStream.use {
                val size = it.available()
                val buffer = ByteArray(size)
                it.read(buffer)
                buffer.toString(Charset.forName("UTF-8"))
            }
            if (stringJson.isNullOrEmpty())
                return json

            return JSONObject(stringJson)

        } catch (e: Exception) {
            e.printStackTrace()

            return json
        }
    }

    /**
     * Expects {"tracking":[{"event":name,"track":[{param:value,...}]}]}; events whose track list
     * is empty are left out, and null is returned if no event remains.
     */
    private fun generateJsonTemplate(json: JSONObject?): Map<String, List<Map<String, String>>>? {
        json ?: return null

        val jsonTemplate = mutableMapOf<String, List<Map<String, String>>>()

        val trackingArray = json.getJSONArray("tracking") ?: return null

        (0 until trackingArray.length()).forEach {
            val item = trackingArray.getJSONObject(it) ?: return@forEach

            val event = item.getString("event")
            val trackingArrayItem = item.getJSONArray("track")
            val listMap = mutableListOf<Map<String, String>>()
            (0 until trackingArrayItem.length()).forEach {
                val trackingItem = trackingArrayItem.getJSONObject(it) ?: return@forEach

                val mapTAItem = mutableMapOf<String, String>()
                trackingItem.keys().forEach {
                    val string = trackingItem.getString(it) ?: return@forEach
                    mapTAItem[it] = string
                }
                listMap.add(mapTAItem)
            }

            if (listMap.isNotEmpty())
                // If an event name appears twice, the later entry replaces the earlier one.
                jsonTemplate[event] = listMap
        }

        if (jsonTemplate.isNotEmpty())
            return jsonTemplate
        return null
    }

    companion object {
        const val MAX_QUEUE_SIZE = 20
    }
}
