// A plain stand-in for Google Play services' Cast framework with one receiver in reach (Robolectric has no Play
// services, so CastContext.getSharedInstance fails there as on a device without them, and the player leaves casting
// off): Robolectric shadows of the calls the player makes. The shared context keeps the receiver app id and the
// cast-state listeners; connect() connects a session (the listeners hear CONNECTED), which keeps the messages the
// sender sends. Tests use it with @Config(shadows = [CastReceiver::class, CastReceiver.Sessions::class,
// CastReceiver.NewSession::class, CastReceiver.Button::class], instrumentedPackages = ["com.google.android.gms.cast.framework.CastContext",
// "com.google.android.gms.cast.framework.Session", "com.google.android.gms.cast.framework.CastButtonFactory"]).
package standin

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.util.ReflectionHelpers

@Implements(CastContext::class, isInAndroidSdk = false)
class CastReceiver {
    companion object {
        var receiverApplicationId: String? = null
        /** The messages sent to the receiver: namespace and text. */
        val messages = mutableListOf<Pair<String, String>>()
        private val listeners = mutableListOf<CastStateListener>()
        private var state = CastState.NOT_CONNECTED
        private var context: CastContext? = null
        private var session: CastSession? = null

        /** An instance built by the constructor of these parameter types, given nulls (CastContext's body is skipped). */
        private fun <T> make(type: Class<T>, vararg types: String): T =
            ReflectionHelpers.callConstructor(type, *types.map { ReflectionHelpers.ClassParameter(Class.forName(it), null) }.toTypedArray())

        /** The receiver connects (or leaves): the listeners hear the new state. */
        fun connect(connected: Boolean = true) {
            state = if (connected) CastState.CONNECTED else CastState.NOT_CONNECTED
            listeners.toList().forEach { it.onCastStateChanged(state) }
        }

        @Implementation @JvmStatic
        fun getSharedInstance(c: Context): CastContext = context ?: make(CastContext::class.java, "android.content.Context",
            "com.google.android.gms.cast.framework.CastOptions", "java.util.List", "com.google.android.gms.internal.cast.zzbd",
            "com.google.android.gms.cast.internal.zzn").also { context = it; session = ReceiverSession(c.applicationContext) }

        @Resetter @JvmStatic
        fun reset() {
            receiverApplicationId = null; messages.clear(); listeners.clear(); state = CastState.NOT_CONNECTED; context = null; session = null
        }
    }

    @Implementation
    protected fun __constructor__(c: Context?, o: CastOptions?, l: List<*>?, @org.robolectric.annotation.ClassName("com.google.android.gms.internal.cast.zzbd") a: Any?,
                                  @org.robolectric.annotation.ClassName("com.google.android.gms.cast.internal.zzn") b: Any?) {}

    @Implementation protected fun setReceiverApplicationId(id: String) { receiverApplicationId = id }
    @Implementation protected fun addCastStateListener(l: CastStateListener) { listeners += l }
    @Implementation protected fun removeCastStateListener(l: CastStateListener) { listeners -= l }
    @Implementation protected fun getCastState(): Int = state
    @Implementation protected fun getSessionManager(): SessionManager =
        make(SessionManager::class.java, "com.google.android.gms.cast.framework.zzam", "android.content.Context")

    /** The session manager: the receiver's session while it is connected. */
    @Implements(SessionManager::class, isInAndroidSdk = false)
    class Sessions {
        @Implementation protected fun getCurrentCastSession(): CastSession? = if (state == CastState.CONNECTED) session else null
        @Implementation protected fun endCurrentSession(stopCasting: Boolean) = connect(false)
    }

    /** A session is made here, without Play services' module. */
    @Implements(Session::class, isInAndroidSdk = false)
    class NewSession {
        @Implementation protected fun __constructor__(c: Context?, category: String?, id: String?) {}
    }

    /** The connected session: it keeps what the sender sends. */
    class ReceiverSession(c: Context) : CastSession(c, "", "", null, null, null) {
        override fun isConnected(): Boolean = state == CastState.CONNECTED
        override fun setMessageReceivedCallbacks(namespace: String, callback: Cast.MessageReceivedCallback) {}
        override fun sendMessage(namespace: String, message: String): PendingResult<Status> {
            messages += namespace to message
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS)
        }
    }

    /** The cast button needs no route selector from Play services. */
    @Implements(CastButtonFactory::class, isInAndroidSdk = false)
    class Button {
        companion object {
            @Implementation @JvmStatic fun setUpMediaRouteButton(c: Context, button: MediaRouteButton) {}
        }
    }
}
