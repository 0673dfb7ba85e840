/*
 * Base activity that every screen extending it shares for locale, ads, Rx lifetime, logout and
 * permission results. Before attachment the context is wrapped by ViewPump and given a Spanish
 * locale override. onCreate resets the subscription container and builds the interstitial manager,
 * whose start and stop follow onResume and onPause. The container is disposed in onDestroy. Logout
 * chains two server calls before clearing local state. Permission results are tracked once, then
 * passed down to every added fragment, nested ones included.
 */
package com.galvimex.directv.base

import android.app.AlertDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.galvimex.directv.R
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.ads.AdsInterface
import com.galvimex.directv.ui.ads.InterstitialManager
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

abstract class BaseActivity : AppCompatActivity(), AdsInterface {
    /**
     * Rx work started here or by subclasses goes in this container, so onDestroy can cancel it all
     * at once.
     */
    protected var subscriptions = CompositeDisposable()
    protected var interstitialManager: InterstitialManager? = null

    /**
     * Placement handed to the ad manager; it defaults to interstitialTag, and subclasses may
     * override it.
     */
    open val interstitialPlacement: String? get() = interstitialTag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A disposed CompositeDisposable disposes anything added to it afterwards, so a fresh one
        // is created here rather than reusing the old one.
        subscriptions.dispose()
        subscriptions = CompositeDisposable()

        Log.d("BaseActivity", "activity created: ${this::class.java.name}")
        createInterstitial()
    }

    protected open fun createInterstitial() {
        interstitialManager = InterstitialManager(this)
        interstitialManager!!.createInterstitialAd(this, interstitialPlacement)
    }

    /**
     * Tablets get sensor landscape and phones get portrait; if the platform refuses the request,
     * the current orientation is kept silently.
     */
    protected open fun requestScreenOrientation() {
        try {
            requestedOrientation = if (isTablet()) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Exception) {
            // can't set screen orientation
        }
    }

    companion object {

        fun isTransitionsAvailable(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        }

        fun getTransitionName(position: Int): String {
            return position.toString()
        }

        /**
         * A null context counts as a phone (false).
         */
        fun isTablet(context: Context?): Boolean {
            return context?.resources?.getBoolean(R.bool.is_tablet) ?: false
        }
    }

    override fun onResume() {
        super.onResume()
        interstitialManager?.onStart()
    }

    override fun onPause() {
        // The ad manager is stopped before the superclass pause runs, the reverse of the order
        // used in onResume.
        interstitialManager?.onStop()
        super.onPause()
    }

    override fun onDestroy() {
        subscriptions.dispose()
        super.onDestroy()
    }

    override fun attachBaseContext(ctx: Context) {
        // The ViewPump wrapper comes first, so the locale override below applies to the context
        // that is actually attached.
        val context = ViewPumpContextWrapper.wrap(ctx)

        // Force Spain locale
        forceSpainLocale(context)

        super.attachBaseContext(context)
    }

    /**
     * This mutates the resources' current Configuration and passes it as an override, before
     * super.attachBaseContext. ContextThemeWrapper rejects an override once its resources have
     * been created.
     */
    private fun forceSpainLocale(ctx: Context) {
        val res = ctx.resources
        val config = res.configuration

        // Usa la locale desde tu Utils (AppHelper)
        val appHelperLocale = AppHelper.LOCALE_SPANISH

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(appHelperLocale)
            val list = LocaleList(appHelperLocale)
            // This sets the default LocaleList for the whole process, not only for this activity.
            LocaleList.setDefault(list)
            config.setLocales(list)
        } else {
            config.setLocale(appHelperLocale)
        }

        // Fuerza en Activity
        applyOverrideConfiguration(config)
    }

    /**
     * Reads this activity's own resources; the companion version takes any context and tolerates
     * null.
     */
    fun isTablet(): Boolean = resources.getBoolean(R.bool.is_tablet)

    /**
     * By default interstitial ads are only for phones; subclasses may override.
     */
    open fun hasAd(): Boolean {
        return !isTablet()
    }

    /**
     * Local token and user status are cleared only after both server logouts succeed; on an error
     * the user stays signed in locally and the error is logged and shown.
     */
    fun silentLogout(doOnSuccess: (() -> Unit)? = null) {
        // The ForgeRock logout starts only after the first logout emits. The subscription is held
        // in subscriptions, so destroying the activity mid-request drops both callbacks.
        subscriptions += DirectvApi.directvApiManager.logout()
                .flatMap { DirectvApi.forgeRockApiManager.logoutForge() }
                .subscribe({
                    AccountUtils.removeToken(applicationContext)
                    PreferenceUtils.clearUserStatus()
                    doOnSuccess?.invoke()
                    FirebaseAnalyticsUtils.trackLogout()
                }, { error ->
                    Log.e("BaseActivity", "logout failed", error)
                    // The chain has no observeOn, so the error may arrive off the main thread; the
                    // Toast is posted to the UI thread.
                    runOnUiThread { Toast.makeText(this, error.localizedMessage ?: error.toString(), Toast.LENGTH_LONG).show() }
                })
    }

    /**
     * Nothing happens unless the user confirms with OK.
     */
    fun logout(doOnSuccess: (() -> Unit)? = null) {
        AlertDialog.Builder(this)
                .setMessage(R.string.login_logout_message)
                .setPositiveButton(android.R.string.ok) { _, _ -> silentLogout(doOnSuccess) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant is tracked as a calendar permission for any request code. An empty result, such
        // as a cancelled dialog, gives null and is not tracked.
        when (grantResults.firstOrNull()) {
            PackageManager.PERMISSION_GRANTED ->
                FirebaseAnalyticsUtils.trackCalendarPermissionGranted()
        }
        // The calendar screens ask through their activity (CalendarEventsFetcher), so their
        // fragments, nested ones too, get the answer from here (a page being added has no host yet)
        fun forward(fragments: List<Fragment>): Unit = fragments.filter { it.isAdded }.forEach {
            // Parents receive the result before their children, depth first.
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
            forward(it.childFragmentManager.fragments)
        }
        forward(supportFragmentManager.fragments)
    }
}
