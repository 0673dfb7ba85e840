/*
 * Sets up process-wide services when the app starts (font injection, push, analytics, attribution,
 * casting and a widgets SDK), then keeps the user's access token refreshed while the app is in the
 * foreground. A process lifecycle observer starts a timer-based refresh chain on ON_START and
 * disposes it on ON_STOP. Each successful refresh schedules the next one about a minute before the
 * stored token expires, and a failed one retries after three minutes. The chain handle and the
 * foreground flag are shared between the main thread and the refresh callbacks under one lock. The
 * class also supplies the calendar view's font decorator and caches legacy analytics trackers by
 * name.
 */
package com.galvimex.directv

import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.bitmovin.player.casting.BitmovinCastManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.api.FotofanApiMAnager
import com.galvimex.directv.push.OpenHandlerImpl
import com.galvimex.directv.util.FacebookAnalyticsUtils
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.services.api.NSSApi
import com.galvimex.directv.util.PreferenceUtils
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.onesignal.OneSignal
import com.jalrelix.valora.widgets.core.ValoraSdk
import com.jalrelix.valorainteractivewidgets.domain.ValoraSkdParameters
import com.prolificinteractive.materialcalendarview.font.CalendarFontInterface
import com.prolificinteractive.materialcalendarview.font.FontDecorator

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.calligraphy3.TypefaceUtils
import io.github.inflationx.viewpump.ViewPump
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.TimeUnit

import kotlin.math.max

class DirectvApplication : MultiDexApplication(), CalendarFontInterface {

    /**
     * Handle of the current link in the refresh chain; each reschedule replaces it, so ON_STOP and
     * the next ON_START dispose whichever link is pending.
     */
    private var tokenDisposable: Disposable? = null

    // Guards tokenDisposable and inForeground across the main and timer threads.
    private val tokenLock = Any()

    /**
     * The refresh callbacks check this before scheduling another round, so a result that arrives
     * after ON_STOP does not restart the chain.
     */
    private var inForeground = false

    /**
     * Lazy, so the bold typeface is read from assets only when a calendar first asks for it, not
     * during onCreate.
     */
    private val _fontDecorator: FontDecorator by lazy {
        FontDecorator(TypefaceUtils.load(assets, getString(R.string.font_path_directv_bold)))
    }

    override fun getFontDecorator(): FontDecorator = _fontDecorator

    /**
     * Read and written only inside the synchronized getTracker.
     */
    private val trackers = HashMap<String, Tracker>()

    /**
     * One legacy analytics tracker per tracker name of the init config, created on first use with
     * its tracking id; null when the name is not configured.
     */
    @Synchronized
    fun getTracker(trackerName: String): Tracker? {
        trackers[trackerName]?.let { return it }
        // When the init config, its tracker list or a matching name is missing, nothing is cached,
        // so a later call with the same name looks it up again.
        val trackingId = PreferenceUtils.getInitConfig()?.googleAnalytics?.androidTrackers
            ?.firstOrNull { it.name == trackerName }?.trackingId ?: return null
        return GoogleAnalytics.getInstance(this).newTracker(trackingId).also { trackers[trackerName] = it }
    }

    override fun onCreate() {
        super.onCreate()

        // The lifecycle observer registered below can call refreshTokenIfRequired, which uses
        // DirectvApi.forgeRockApiManager, so this has to run first.
        DirectvApi.init(applicationContext)

        // Installs an inflation interceptor that gives inflated text views the regular font unless
        // their layout sets the fontPath attribute.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath(getString(R.string.font_path_regular))
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )

        initOneSignal()

        // This build merges no library manifests, so the SDK's own init provider is not registered.
        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)

        initAppsFlyer()

        // RxJava 2 hands errors it cannot deliver, for example a failure after a subscriber was
        // disposed, to this handler, and by default that crashes the app. Here they are only
        // printed, which matters because disposing the token chain during a request can produce
        // such errors.
        RxJavaPlugins.setErrorHandler {
            it.printStackTrace()
        }

        FirebaseAnalyticsUtils.context = this
        FacebookAnalyticsUtils.context = this

        BitmovinCastManager.initialize()

        // The photo editor module reads its goodies through the app's API manager.
        NSSApi.fotoFanApi = FotofanApiMAnager(this)

        ValoraSdk.init(
            this,
            ValoraSkdParameters.Builder()
                .setClientId("YOUR_VALORA_CLIENT_ID")
                .setClientSecret("YOUR_VALORA_CLIENT_SECRET")
                .setSocketUrl(getString(R.string.valora_socket_url))
                .setApiBaseUrl(getString(R.string.valora_api_url))
                .setOptaConversionUrl(getString(R.string.valora_opta_conversion_url))
                .build()
        )

        // Process-level events fire once for the whole app, so moving between activities does not
        // restart the refresh.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                synchronized(tokenLock) {
                    inForeground = true
                    // Drops any earlier chain before starting a new one, so two refresh timers
                    // never run at the same time.
                    tokenDisposable?.dispose()
                    // Null when no access token is stored; nothing is refreshed then until the
                    // next ON_START.
                    tokenDisposable = refreshTokenIfRequired()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                synchronized(tokenLock) {
                    inForeground = false
                    // Cancels the pending timer or the request in flight. A callback that is
                    // already waiting on the lock still sees inForeground as false and schedules
                    // nothing.
                    tokenDisposable?.dispose()
                }
            }
        })
    }

    /**
     * Returns null when no access token is stored. Otherwise it waits delay seconds (or a delay
     * taken from the token's expiration), refreshes, and from the callback stores the next link in
     * tokenDisposable. Callers must store the returned handle under tokenLock.
     */
    private fun refreshTokenIfRequired(delay: Long? = null): Disposable? {

        val token = AccountUtils.getToken(this)

        if (token.accessToken.isEmpty()) return null

        // A token that expires in 10 minutes gives 600 − 60 = 540 seconds. A token that expires
        // within a minute, or has already expired, gives zero or less, and the next line turns
        // that into a 1-second wait.
        val expirationInSeconds = (token.expirationTime - System.currentTimeMillis()) / 1000 - 60

        val defaultDelay = if (expirationInSeconds > 0) max(1L, expirationInSeconds) else 1L

        // Only the callbacks below pass an explicit delay; onStart always uses the value computed
        // from the expiration.
        return Single.timer(delay ?: defaultDelay, TimeUnit.SECONDS)
            .flatMap {
                DirectvApi.forgeRockApiManager.refreshToken()
            }.subscribe(
                {
                    // Rereads the stored token instead of using the refresh result. A new token
                    // lasting 30 seconds gives 30 − 60 = −30, which the max raises to 1 second.
                    val timeToExpire =
                        max((AccountUtils.getToken(this).expirationTime - System.currentTimeMillis()) / 1000 - 60, 1L)

                    synchronized(tokenLock) {
                        // Replaces the completed link with the next one, but only while the app is
                        // still in the foreground.
                        if (inForeground) tokenDisposable = refreshTokenIfRequired(timeToExpire)
                    }
                },
                {
                    synchronized(tokenLock) {
                        // A failed refresh retries after 180 seconds, whatever the token's
                        // expiration.
                        if (inForeground) tokenDisposable = refreshTokenIfRequired(3 * 60L)
                    }
                }
            )
    }

    private fun initAppsFlyer() {
        val af_api_key = getString(R.string.appsflyer_api_key)

        val conversionDataListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                if (conversionData == null) return
                for (attrName in conversionData.keys) {
                    Log.d("ttt", "attribute: $attrName = " + conversionData[attrName])
                }

                // Only the string "true" matches here. On a first launch the SDK is started a
                // second time with the same key.
                if (conversionData.keys.contains(KEY_IS_FIRST_LAUNCH) && conversionData[KEY_IS_FIRST_LAUNCH] == "true") {
                    AppsFlyerLib.getInstance().start(applicationContext, af_api_key)
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Log.d("ttt", "error getting conversion data: $errorMessage")
            }

            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
                for (attrName in conversionData.keys) {
                    Log.d("ttt", "attribute: $attrName = " + conversionData[attrName])
                }
            }

            override fun onAttributionFailure(errorMessage: String) {
                Log.d("ttt", "error onAttributionFailure : $errorMessage")
            }
        }

        // The listener is registered through init before start, so conversion callbacks from the
        // first start reach it.
        AppsFlyerLib.getInstance().run {
            init(af_api_key, conversionDataListener, applicationContext)
            start(this@DirectvApplication, af_api_key)
            setDebugLog(false)
        }
    }

    private fun initOneSignal() {
        // The first argument sets logcat verbosity and the second turns off on-screen alert
        // logging.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")

        // Notification taps are routed to OpenHandlerImpl, which gets the application as its
        // context.
        OneSignal.setNotificationOpenedHandler(OpenHandlerImpl(this))

    }

    companion object {
        /**
         * Key looked up in the attribution conversion data map.
         */
        private const val KEY_IS_FIRST_LAUNCH = "is_first_launch"
    }
}
