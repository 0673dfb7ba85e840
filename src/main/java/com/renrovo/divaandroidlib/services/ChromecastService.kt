/*
 * Wraps Google Cast setup: init stores an Android context and a string resolver, then
 * receiveSettings resolves the configured receiver app ID, registers it on the shared CastContext,
 * attaches a cast-state listener and sets enabled. The listener maps framework cast states onto
 * ChromecastConnectionState. Both enabled and connectionState notify their EventHandlerResult only
 * on real changes. receiveSettings reads resolver only when context is non-null, so init normally
 * comes first. dispose detaches the listener, disposes both event handlers and clears context,
 * after which safeContext returns null.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsVideoCastModel
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import kotlin.properties.Delegates

//the purpose of this class is to receive an appID string and:
//1. resolve its value
//2. use it to initialize casting
//3. expose the connection state
class ChromecastService: DivaService {
    //region fields
    var context : Context? = null
    lateinit var resolver: StringResolverService
    /**
     * Notifies enabledChange only when the value flips, so setting true twice fires once.
     */
    var enabled : Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            enabledChange.complete(newValue)
        }
    }
    val enabledChange = EventHandlerResult<Boolean>()
    /**
     * Starts as disconnected and logs and notifies only on transitions: connecting to connected
     * fires once, and a repeated connected fires nothing.
     */
    var connectionState : ChromecastConnectionState by Delegates.observable(ChromecastConnectionState.disconnected) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Logger.debug(newValue.value)
            connectionStateChange.complete(newValue)
        }
    }
    val connectionStateChange : EventHandlerResult<ChromecastConnectionState> = EventHandlerResult()
    //endregion

    //region Chromecast cast state callbacks

    private val castStateListener = CastStateListener { newState ->
        when (newState) {
            CastState.CONNECTED -> connectionState = ChromecastConnectionState.connected
            CastState.CONNECTING -> connectionState = ChromecastConnectionState.connecting
            // Both no-connection states collapse to disconnected, and any cast session that still
            // reports connected is ended, with true asking the receiver to stop casting too.
            CastState.NOT_CONNECTED, CastState.NO_DEVICES_AVAILABLE -> {
                connectionState = ChromecastConnectionState.disconnected
                if (context != null) {
                    val session = safeContext()?.sessionManager
                    if ((session?.getCurrentCastSession())?.isConnected == true) {
                        session?.endCurrentSession(true)
                    }
                }
            }
            else -> {
            }
        }
    }
    //endregion

    //region public functions
    fun init(context: Context, resolver : StringResolverService) {
        this.context = context
        this.resolver = resolver;
    }

    /*
    - Receives the receiver appID string (from settings file), resolves it through the StringResolverService
    and sets up the chromecast support with the resolved appID.
    */
    fun receiveSettings(settings : SettingsVideoCastModel?) {
        if (context != null && settings != null) {
            val appID = settings.chromecastAppID
            // An empty ID skips setup entirely, leaving enabled false and no listener attached.
            if (appID.isNotEmpty()) {
                safeContext()?.also {
                    // If resolving throws, the receiver ID is reset to empty and the method
                    // returns before the listener is added, so enabled stays false.
                    try {
                        it.setReceiverApplicationId(resolver.resolve(appID))
                    } catch (e: Exception) {
                        it.setReceiverApplicationId("")
                        return
                    }
                    it.addCastStateListener(castStateListener)
                    enabled = true
                }
            }
        }
    }

    fun disconnect() {
        // Without a successful receiveSettings there is no cast setup to end, so this is a no-op.
        if (!enabled) return
        val context = safeContext()
        if (context != null) {
            val session = context.sessionManager
            if (session != null) {
                session.endCurrentSession(true)
            }
        }
    }
    //endregion

    //region initialization stuff
    //Chromecast
    fun safeContext() : CastContext? {
        // Any exception from getSharedInstance is swallowed, so every caller must handle a null
        // result.
        if (context == null) return null
        else {
            try {
                val castContext = CastContext.getSharedInstance(context!!)
                return castContext
            } catch (e: Exception) {
                return null
            }
        }
    }

    //endregion

    //region lifecycle
    fun background()
    {

    }

    fun foreground()
    {
    }
    //endregion

    //region dispose
    override fun dispose()
    {
        // Skipped when context is already null, so a second dispose does nothing.
        if (context != null) {
            safeContext()?.removeCastStateListener(castStateListener)

            //unsubscribe subscribers
            listOf(
                enabledChange,
                connectionStateChange
            ).forEach { e -> e.dispose() }

            // With context cleared, later safeContext, receiveSettings and listener calls return
            // early.
            context = null
        }
    }
    //endregion
}
