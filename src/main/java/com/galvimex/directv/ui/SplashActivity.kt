/*
 * Shows a full-screen splash with a web ad while startup work runs, then hands off to the home
 * screen. onCreate records launch analytics before the layout is built. onStart zips a fixed
 * delay, the locally stored init config and visitor-id setup, so the screen stays up until all
 * three finish. On success the deep link is handled and any required update prompt is shown; on
 * any failure the app moves on directly. navigateNextActivity is the one exit: it disposes pending
 * work, launches the next screen and finishes.
 */
package com.galvimex.directv.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.appnexus.opensdk.SDKSettings
import com.google.android.gms.security.ProviderInstaller
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.databinding.ActivitySplashBinding
import com.galvimex.directv.model.init.AndroidForceUpdateConfig
import com.galvimex.directv.model.init.InitConfig
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.handleDeepLinkForAccount
import com.galvimex.directv.util.requestFullScreen
import com.galvimex.kotlin.extensions.getColorInt
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {

    companion object {
        private val TAG = "SplashActivity"
        private const val SPLASH_TIME: Long = 3000
        private const val AD_URL = "https://secure.adnxs.com/tt?id=YOUR_PLACEMENT_ID"
    }

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation and the full-screen request are both applied before super.onCreate, so they
        // are in place ahead of the base activity's own setup.
        if (isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        setupLaunchCount()
        AppHelper.calculateBase64(this)
        requestFullScreen()
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupAd()
    }

    override fun hasAd(): Boolean {
        return false
    }

    private fun setupAd() {
        SDKSettings.enableTestMode("production" == "integration")
        binding.webView.settings.run {
            javaScriptEnabled = true
        }
        // The ad hint appears either when the page finishes or, below, once load progress passes
        // 65 percent, whichever comes first; nothing hides it again.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.adHint.visibility = View.VISIBLE
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress > 65) {
                    binding.adHint.visibility = View.VISIBLE
                }
            }
        }

        binding.webView.setBackgroundColor(getColorInt(R.color.app_blue))
        binding.webView.loadUrl(AD_URL)
        // If the stored init config has a splash entry, its hint text replaces the layout default.
        PreferenceUtils.getInitConfig()?.appNexusGlobal?.splash?.let {
            binding.adHint.text = it.hintText
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    /**
     * After destroy the WebView's page is released, so binding.webView must not be touched once
     * this runs.
     */
    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    private fun setupLaunchCount() {
        var launchCount = PreferenceUtils.getLaunchCount()
        PreferenceUtils.setLaunchCount(++launchCount)
        FirebaseAnalyticsUtils.setUserProperty("number_of_app_opens_ever", launchCount.toString())
        val currentTime = System.currentTimeMillis()
        // Whole days come from integer division: a last launch 36 hours ago gives 1, while one 20
        // hours ago gives 0 and is reported as today.
        val dayDiff = (currentTime - PreferenceUtils.getLastLaunchTime()) / TimeUnit.DAYS.toMillis(1)
        FirebaseAnalyticsUtils.setUserProperty("days_since_last_visit",
                if (dayDiff > 0) dayDiff.toString() else "today")
        // Stored only after the difference is computed, so the next launch measures from this one.
        PreferenceUtils.setLastLaunchTime(currentTime)
    }

    override fun onStart() {
        super.onStart()
        // The 3000 ms timer sets a minimum splash time; zip emits only after all three sources
        // succeed and errors as soon as any one fails.
        subscriptions.add(Single.zip<Long, InitConfig, String, InitConfig>(
                Single.timer(SPLASH_TIME, TimeUnit.MILLISECONDS),
                DirectvApi.initApiManager.getLocalConfig(),
                idRequest(),
                Function3 { _: Long, config: InitConfig, _: String ->
                    try {
                        // Called only after all three sources have succeeded and before results
                        // move to the main thread; the config is passed on unchanged.
                        ProviderInstaller.installIfNeeded(applicationContext)
                    } catch (e: Exception) {
                        // security provider update is optional, start anyway
                    }
                    config
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<InitConfig>() {
                    override fun onSuccess(config: InitConfig) {
                        // Deep-link handling runs before the update check, because that check may
                        // navigate away at once.
                        handleDeepLinkForAccount(intent?.data)
                        handleUpdates(config.forceUpdateConfig?.androidForceUpdateConfig)
                    }

                    override fun onError(e: Throwable) {
                        // Any error from the timer, config load or id setup skips deep-link and
                        // update handling and goes straight to the home screen.
                        navigateNextActivity()
                    }
                })
        )
    }

    /**
     * A fresh UUID is made on every call but is stored and reported only when none is saved yet.
     * The fresh one is returned either way, and onStart ignores it.
     */
    private fun setupUserId(): String {
        val visitorId = UUID.randomUUID().toString()
        var needSendEvent = false
        if (PreferenceUtils.getVisitorId() == null) {
            PreferenceUtils.setVisitorId(visitorId)
            needSendEvent = true
        }

        if (needSendEvent) {
            FirebaseAnalyticsUtils.setUserProperty("visitor_id", visitorId)
        }
        return visitorId
    }

    /**
     * defer postpones setupUserId until subscription, so the preference work runs on the io
     * scheduler instead of when the Single is built.
     */
    private fun idRequest(): Single<String> =
            Single.defer { Single.just(setupUserId()) }
                    .subscribeOn(Schedulers.io())


    private fun navigateNextActivity() {
        Log.d(TAG, "navigateNextActivity() called")
        // Pending subscriptions are disposed before leaving. The launch intent's data is forwarded
        // to the home screen, and finish keeps the splash out of the back stack.
        subscriptions.dispose()
        startActivity(HomeActivity.getLaunchIntent(this, intent.data))
        finish()
    }

    fun handleUpdates(config: AndroidForceUpdateConfig?) {
        Log.d(TAG, "handleUpdates() called with: config = [${config}]")
        // When an update is required, navigation waits for the alert's callback; otherwise it
        // happens at once. A null config is handed to UpdateManager as is.
        if (UpdateManager.isAnyUpdateRequired(config)) {
            UpdateManager.showForceUpdateAlert(this, config) {
                navigateNextActivity()
            }
        } else {
            navigateNextActivity()
        }
    }
}
