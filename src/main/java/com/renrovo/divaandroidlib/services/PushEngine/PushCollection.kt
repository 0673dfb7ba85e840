/*
 * Polls one push collection by fetching a small sentinel document on a timer, and fetches the full
 * document only when the sentinel's p changes or an earlier full fetch did not finish.
 * startPolling begins the cycle, and each HTTP callback ends in reschedule, which posts the next
 * sentinel fetch on the main-looper handler. stopPolling cancels in-flight calls and pending
 * posts. Parsed full items reach callback on the main thread, while the stopped and fullPending
 * flags are shared across threads through an atomic and a volatile field.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class PushCollection(
    val collectionName: String,
    val scope: String,
    val configUrl: String,
    val config: PushConfig,
    val resolver: StringResolverService
)
{
    var callback: ((List<JSONObject>) -> Unit)? = null

    var handler = Handler(Looper.getMainLooper())
    var stopped = AtomicBoolean(false)
    
    var sentinel: PushSentinel? = null
    /**
     * Set when a full fetch starts and cleared only after its items parse, so a failed full fetch
     * is retried on the next sentinel even if p is unchanged.
     */
    @Volatile private var fullPending = false
    var sentinelCall: Call? = null
    var fullCall: Call? = null

    internal fun getResolvedUrl(type: PushConfigUtils.PathType): String {
        val scopeCollection = resolver.resolve(collectionName)
        val scopeId = resolver.resolve(scope)
        // The sentinel's g becomes part of the URL, and an empty string is passed before any
        // sentinel has arrived.
        val url = PushConfigUtils.computeUrl(scopeCollection, scopeId, type, config, resolver.resolve(configUrl), sentinel?.g ?: "")
        val resolved = resolver.resolve(url)
        return resolved
    }

    /**
     * Looks up the poll delay in milliseconds, ignoring case and defaulting to 5000; if several
     * keys match, the last one iterated wins, so {"Live": 3000} for "live" gives 3000.
     */
    fun getTimeout(collectionName: String): Int {
        var value = 5000
        for (dicKvp in config.timeouts) {
            if (dicKvp.key.equals(collectionName, true))
                value = dicKvp.value
        }
        return value
    }


    fun stopPolling() {
        stopped.set(true)
        sentinelCall?.cancel()
        fullCall?.cancel()
        handler.removeCallbacksAndMessages(null)
    }


    fun startPolling() {
        // Stopping first cancels any running cycle, so a restart never leaves two timers polling
        // the same collection.
        stopPolling()
        stopped.set(false)
        fetchSentinel()
    }

    fun reschedule() {
        // check if polling stopped
        if (stopped.get()) {
            Logger.debug("sentinel background stop")
            return
        }

        // a sentinel with s == 0 means the collection is closed
        if (sentinel != null && sentinel!!.s == 0) {
            Logger.debug("sentinel closed")
            return
        }

        // Clearing pending posts keeps at most one delayed sentinel fetch queued.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // Checked again because stopPolling may run after this post was queued.
            if (!stopped.get()) {
                fetchSentinel()
            }
        }, getTimeout(collectionName).toLong())
    }


    fun fetchSentinel()  {
        sentinelCall = Http.get(getResolvedUrl(PushConfigUtils.PathType.SENTINEL), object : Http.LambdaCb {
            override fun invoke(e: IOException?, response: Response?, s: String?) {
                sentinelCall = null
                if (e != null || response == null || s == null) {
                    reschedule()

                } else {
                    onSentinel(s)
                }
            }
        })
    }

    fun onSentinel(str: String) {
        try {
            val jsonObj = JSONObject(str)
            val newSentinel = PushSentinelParser.parse(jsonObj)
            // A full fetch is needed on the first sentinel, when p differs from the previous
            // sentinel's p, or when an earlier full fetch never completed.
            var changed = sentinel == null || sentinel!!.p != newSentinel.p || fullPending
            sentinel = newSentinel
            if (changed) {
                fullPending = true
                getFull()
            } else {
                reschedule()
            }

        } catch (ex: JSONException) {
            Logger.error("json parse exception")
            reschedule()
        }
    }

    fun getFull() {
        fullCall = Http.get(getResolvedUrl(PushConfigUtils.PathType.FULL), object: Http.LambdaCb {
            override fun invoke(e: IOException?, response: Response?, s: String?) {
                fullCall = null
                // Rescheduling happens before parsing, so the next sentinel poll is queued whether
                // or not the full response is usable.
                reschedule()
                if (e == null && response != null
                        && s != null ) {
                    onFull(s!!)
                }
            }
        } )

    }


    fun onFull(str: String) {
        // Parsing runs on the background handler, and only the finished list is posted to the main
        // thread for callback.
        DivaHandlers.background.post {

            try {
                var items: ArrayList<JSONObject> = ArrayList()
                val jsonData = JSONObject(str)
                val data = jsonData.getJSONArray("c")
                for (i in 0..(data.length() - 1)) {
                    items.add(i, PushTransportItemParser.parse(data.getJSONObject(i)).i)
                }
                fullPending = false

                DivaHandlers.main.post {
                    try {
                        val cb = callback
                        cb?.invoke(items)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (ex: JSONException) {
            }
        }
    }
}
