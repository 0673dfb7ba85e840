// A plain stand-in for Retrofit's Android platform: on a device Retrofit hands its callbacks to the main thread;
// on the JVM that runs the tests it takes the platform for plain Java and calls back on OkHttp's threads. This
// Robolectric shadow gives it the device's main-thread executor. Tests use it with
// @Config(shadows = [RetrofitMainThread::class], instrumentedPackages = ["retrofit2"]).
package standin

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class RetrofitMainThread {
    @Implementation
    protected fun defaultCallbackExecutor(): Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
