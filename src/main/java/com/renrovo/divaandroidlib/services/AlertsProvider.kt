/*
 * Fetches a JSON array of play-by-play items from a resolved URL, keeps only the alert items
 * sorted by timecode, and publishes them through dataChange on the main thread. start resets any
 * earlier run and begins polling. Each response schedules the next fetch after the interval, but
 * only when the interval is positive. A generation counter, bumped by stop, makes responses and
 * scheduled polls from an earlier run do nothing.
 */
package com.renrovo.divaandroidlib.services

import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.extensions.asList
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayParser
import com.renrovo.divaandroidlib.web.Http
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

class AlertsProvider(val stringResolverService : StringResolverService) {
    private var active:Boolean = false
    private var call:Call? = null
    /**
     * Volatile because the HTTP callback reads it; a callback or delayed poll whose captured value
     * differs belongs to a stopped run.
     */
    @Volatile private var generation:Int = 0
    private var url:String = ""
    private var interval:Long = -1

    // Events
    val main: Handler by lazy {
        val mainLooper = Looper.getMainLooper() ?: throw Exception()
        Handler(mainLooper) }
    val dataChange = EventHandlerResult<List<PlayByPlay>>()

    // start pulling alerts at the specified url and interval.
    // 0 or less `interval` means fetch the alerts at the url
    // in an immediate, one-time fashion.
    fun start(url:String, interval:Long) {
        stop()
        this.url = url
        this.interval = interval

        // A blank url leaves the provider inactive after the stop above, so nothing is fetched.
        if (url.trim().isEmpty()) return
        active = true
        poll()
    }

    fun stop() {
        active = false
        generation++
        main.removeCallbacksAndMessages(null)
        call?.cancel()
        call = null
    }

    private fun poll() {
        val gen = generation
        Http.get(stringResolverService.resolve(url),
            { _, _, txt ->
                if (!active || gen != generation) return@get
                // A parse failure is swallowed, so that response publishes nothing, but the next
                // poll is still scheduled.
                try {
                    val result = parse(txt)
                    main.post { dataChange.complete(result) }
                } catch (_: Exception) {

                }
                // repeat
                if (interval > 0) main.postDelayed({ if (gen == generation) poll() }, interval)
            },
            false
        )
    }


    companion object {
        fun parse(txt: String):List<PlayByPlay> {
            val elements = JSONArray(txt).asList().filterIsInstance<JSONObject>()
            // Items for which parseSafe returns null are dropped; the filter then keeps only
            // alerts, ordered by ascending timecode.
            val modelObj = elements.mapNotNull{ PlayByPlayParser.parseSafe(it) }
            return modelObj
                .filter { it.body is PlayByPlayBodyAlert }
                .sortedBy { it.timecode }
        }
    }
}
