/*
 * Builds signed entitlement and heartbeat requests for the current video, posts them, and checks
 * the signed reply before reporting a content URL with DRM data or an Error. check puts settings,
 * user and videoData into one map, adds a random challenge and a signature, and sends it as JSON.
 * The reply is hashed again over all its fields and compared with its Signature. The heartbeat
 * methods call check repeatedly through a main-thread Handler, and each reply schedules the next
 * one. entitlementError and heartBeatError are shared state: while either is set, no heartbeat is
 * scheduled until reset or heartBeatStart clears them.
 */
package com.renrovo.divaandroidlib.services

import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.events.EventHandler
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsEntitlementCheckModel
import com.renrovo.divaandroidlib.web.Http
import java.util.Date
import java.util.UUID
import kotlin.properties.Delegates
import okhttp3.Call
import org.json.JSONException
import org.json.JSONObject

open class EntitlementService(private val resolver: StringResolverService) : DivaService {

    // region Types

    class Error @JvmOverloads constructor (
        val      responseCode: Int           = 22,
        val      action: Int                 = 0,
        val      actionParameters: String?   = null
    )

    class Result (
        val      contentUrl: String,
        val      drmData: DRMData
    )

    // endregion

    // region State

    var      entitlementError: Error? = null
    /**
     * This is an absolute epoch time in milliseconds for the next heartbeat. While it is set,
     * heartBeatSchedule waits only for the time that remains, so a stop and resume keeps the
     * earlier deadline.
     */
    var      heartBeatTimeExpected: Long? = null
    /**
     * Error is not a data class, so this compares references: each new Error instance raises
     * heartBeatErrorChange, and setting null over null does not.
     */
    var      heartBeatError: Error? by Delegates.observable(null as Error?) { _, old, new -> if (old != new) { heartBeatErrorChange.complete(new) } }
    var      heartBeatActive = false
    val      responseEvent = EventHandler()
    val      heartBeatErrorChange = EventHandlerResult<Error?>()

    // endregion

    // region public API

    var      settings: SettingsEntitlementCheckModel? = null
        set(value) {
            field = value
        }
    var      user: String? = null
        set(value) {
            field = value
        }
    var      videoData: VideoDataModel? = null
        set(value) {
            field = value
        }
    var      heartBeatEnabled: Boolean = false
        get() {
            // Heartbeats count as enabled only when settings exist and heartBeatCallPath is not
            // blank.
            val settings = settings ?: return false
            return settings.heartBeatCallPath.trim().isNotEmpty()
        }
        set(value) {
            field = value
        }

    // endregion

    private var               call: Call? = null
    /**
     * The handler is created on first use and bound to the main looper, so heartbeat runnables run
     * on the main thread.
     */
    val                       heartBeatHandler: Handler by lazy {
                                    val looper = Looper.getMainLooper() ?: throw Exception()
                                    Handler(looper)
                                }
    /**
     * This is overwritten by every reply's HeartBeatTime in milliseconds; when it is 0, the
     * interval from settings is used instead.
     */
    var                       heartBeatIntervalRequested: Long = 0 // from service!

    // region public API
    open fun check(requestType: RequestType = RequestType.entitlement, callback: (Error?, Result?) -> Unit) {
        // If settings or videoData is missing, the method returns without ever calling the
        // callback.
        val settings = settings ?: return
        val videoData = videoData ?: return

        entitlementError = null

        var callPath: String
        if (requestType == RequestType.entitlement) {
            callPath = settings.processingUrlCallPath
        } else {
            callPath = settings.heartBeatCallPath
        }

        // content

        val content = hashMapOf<String, Any?>(
            "Type" to requestType.value,
            "User" to ensureString(user),
            "VideoId" to ensureString(videoData.videoId),
            "VideoSource" to ensureString(videoData.preferredVideoSource.uri),
            "VideoKind" to ensureString(videoData.kind),
            "AssetState" to (videoData.assetState),
            "PlayerType" to resolver.resolve("{p.platform}"),
            "VideoSourceFormat" to (videoData.preferredVideoSource.format.name),
            "VideoSourceName" to (videoData.preferredVideoSource.name),
            "Other" to resolver.resolve(ensureString(settings.other)),
            "DRMType" to (videoData.preferredVideoSource.getPreferredDrm()?.type ?: ""),
            "AuthType" to (videoData.preferredVideoSource.getPreferredDrm()?.authType ?: ""),
            "ContentKeyData" to (videoData.preferredVideoSource.getPreferredDrm()?.contentKeyData ?: "")
        )
        // Each call gets a new challenge, which goes into both the request hash and the response
        // hash, so a reply made for another request fails the check.
        val challenge = UUID.randomUUID().toString()
        content["Challenge"] = challenge
        // The hash is computed before the Signature key is added, so it covers every entry,
        // including Challenge, except Signature itself.
        content["Signature"] = EntitlementSignature.requestHash(settings.secretTxt, challenge, content)

        try {
            var str = JSONObject(content as Map<*, *>).toString(2)
            // JSONObject escapes slashes, and this replacement undoes that so URLs appear as plain
            // text.
            str = str.replace("\\/", "/")
            Logger.debug(str)
        } catch (e: Exception) {
            // nothing
        }

        val server = resolver.resolve(callPath)
        var serverData = JSONObject(content as Map<*, *>).toString()
        serverData = serverData.replace("\\/", "/")

        // Only the most recent call is kept, and a new check replaces it; cancel and heartBeatStop
        // act on whichever call is stored.
        call = Http.post(server, serverData, { error, response, bodyData ->
            val call = call

            // A cancelled call is dropped silently, and its callback is never invoked.
            if (call != null && call.isCanceled()) {
                return@post
            }

            // check error

            if (error != null) {
                entitlementError = Error()
                callback(Error(), null)
                return@post
            }

            if (!Http.responseValidate(response)) {
                entitlementError = Error()
                callback(Error(), null)
                return@post
            }

            // parse

            try {
                // create obj

                val obj = JSONObject(bodyData)

                // convert to dictionary

                val dic = mutableMapOf<String, String>()
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Each key, Signature included, reaches responseHash as a string: null becomes
                    // an empty string, and numbers or nested values become their optString text.
                    dic[key] = if (obj.isNull(key)) "" else obj.optString(key)
                }

                // calculate validation

                val validation = EntitlementSignature.responseHash(settings.secretTxt, challenge, dic.toMap())

                // check validation

                if (obj.optString("Signature") != validation) {
                    Logger.error("Entitlement signature verification error")
                    entitlementError = Error(21, 0)
                    callback(Error(21, 0), null)
                    return@post
                }

                // This fires only after the signature check passes, but before Response is read,
                // so a signed non-OK reply still raises it.
                responseEvent.complete()

                // log, without the auth token

                try {
                    // The log works on a copy, so removing AuthToken does not change obj.
                    val logged = JSONObject(obj.toString())
                    logged.remove("AuthToken")
                    var str = logged.toString(2)
                    str = str.replace("\\/", "/")
                    Logger.debug(str)
                } catch (e: Exception) {
                    // nothing
                }

                // extract fields

                val      serverResponse          = obj.optString("Response")
                val      responseCode            = obj.optInt("ResponseCode")
                val      msg                     = obj.optString("Message")
                val      action                  = obj.optInt("Action")
                val      contentUrl              = obj.optString("ContentUrl")
                // HeartBeatTime arrives in seconds; 30 becomes 30000 ms, and a missing value gives
                // 0.
                val      heartBeatTime           = obj.optLong("HeartBeatTime") * 1_000
                val      actionParameters        = obj.optString("ActionParameters")
                val      licenseUrl:             String
                val      authToken:              String

                // This is stored before the OK check, so even a failed reply changes the next
                // heartbeat interval.
                heartBeatIntervalRequested       = heartBeatTime

                authToken                        = obj.optString("AuthToken", "")

                licenseUrl                       = obj.optString("LicenseURL")

                val drmData = DRMData(licenseUrl, authToken)

                // The stored error is always Error(21, 0), while the callback gets the server's
                // own code, action and parameters.
                if (serverResponse != "OK") {
                    entitlementError = Error(21, 0)
                    callback(Error(responseCode, action, actionParameters), null)
                    return@post
                }

                callback(null, Result(contentUrl, drmData))
            } catch (ex: JSONException) {
                ex.printStackTrace()
                entitlementError = Error()
                callback(Error(), null)
                return@post
            }
        })
    }

    open fun cancel() {
        call?.cancel()
    }

    /**
     * Stopping first prevents two runnables from being queued at once. entitlementError is not
     * cleared here, so an earlier entitlement failure still blocks scheduling.
     */
    fun heartBeatStart() {
        settings ?: return
        heartBeatStop()
        heartBeatError = null
        heartBeatTimeExpected = null
        if (!heartBeatEnabled) {
            Logger.debug("Heartbeat is disabled")
            return
        }
        heartBeatActive = true
        heartBeatSchedule()
    }

    fun heartBeatSchedule() {
        val settings = settings ?: return

        val now = Date().time

        if (heartBeatError != null) {
            return
        }
        if (entitlementError != null) {
            return
        }

        // The delay has a floor of 5000 ms. For example, a requested 2000 gives 5000, a requested
        // 30000 gives 30000, and a requested 0 with a settings value of 60000 gives 60000.
        var delay = Math.max(5_000L, if (heartBeatIntervalRequested > 0) heartBeatIntervalRequested else settings.heatBeatInterval)
        val timeExpected = heartBeatTimeExpected
        if (timeExpected != null) {
            // A stored deadline replaces the interval, even when fewer than 5000 ms remain, and a
            // deadline already past gives a delay of 0.
            delay = timeExpected - now
            if (delay < 0) { delay = 0 }
        }
        heartBeatTimeExpected = Date().time + delay
        heartBeatHandler.postDelayed(object: Runnable {
            override fun run() {
                // heartBeatActive is checked both when the runnable fires and when the reply
                // arrives, so a stop in between discards the result.
                if (!heartBeatActive) {
                    return
                }
                check(RequestType.heartbeat) { error, _ ->
                    if (!heartBeatActive) {
                        return@check
                    }
                    // The deadline is cleared so that the next delay comes from the interval
                    // rather than from an expired time.
                    heartBeatTimeExpected = null
                    // A null error keeps the loop going; any other error makes the following
                    // heartBeatSchedule return at once.
                    heartBeatError = error
                    heartBeatSchedule()
                }
            }
        }, delay)
    }

    fun heartBeatStop() {
        heartBeatActive = false
        // A null token removes every pending runnable and message on this handler. The cancel
        // below stops whatever call is current, which may be an entitlement check.
        heartBeatHandler.removeCallbacksAndMessages(null)
        call?.cancel()
    }

    /**
     * heartBeatTimeExpected is kept, so scheduling waits only for what is left of the earlier
     * deadline, or fires at once if that time has passed.
     */
    fun heartBeatResume() {
        if (heartBeatError != null) {
            return // definitive
        }
        if (entitlementError != null) {
            return // definitive
        }
        heartBeatActive = true
        heartBeatSchedule()
    }

    /**
     * Both errors are cleared, which fires heartBeatErrorChange when one was set, but the
     * heartbeat is not restarted.
     */
    fun reset() {
        cancel()
        heartBeatStop()
        entitlementError = null
        heartBeatError = null
    }

    // endregion

    // region DivaService
    override fun dispose() {
        // Stopping first empties the handler queue before the event handlers are disposed, so no
        // runnable can fire an event after disposal.
        heartBeatStop()
        heartBeatErrorChange.dispose()
        responseEvent.dispose()
        call?.cancel()
        call = null
    }
    // endregion

    // region Private Methods
    private fun ensureString(s: String?): String {
        // Null and empty input both become an empty string, so the request map never holds null
        // for these fields.
        return if (s.isNullOrEmpty()) "" else s
    }
    // endregion
}
