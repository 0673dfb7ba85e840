/*
 * Exercises the settings screen under Robolectric. settings launches it and lays out its views.
 * tap clicks a row found by its text, or a view by id, and returns the intent that click started.
 * webPage launches WebActivity with that intent and reads the URL its only WebView last loaded.
 * The toggle test looks inside the OneSignal SDK by reflection through lastPushCall, reading the
 * argument of the newest call queued while the SDK waits to initialise.
 */
package com.galvimex.directv

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.SwitchCompat
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.push.AlertNotification
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.ui.favorites.FavoritesSetUpActivity
import com.galvimex.directv.ui.settings.SettingsActivity
import com.galvimex.directv.ui.settings.SetupAlertsActivity
import com.galvimex.directv.ui.web.WebActivity
import com.galvimex.directv.util.PreferenceUtils
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
    }

    /**
     * The decor view is laid out before returning, so every lookup and click that follows acts on
     * measured views.
     */
    private fun settings(): Activity = launch(SettingsActivity::class.java, SettingsActivity.getLaunchIntent(DirectvApi.context)).also { layOut(it.window.decorView) }

    /** Taps the row showing [text] (or the view [id]) and returns the screen it starts. */
    private fun tap(screen: Activity, text: String? = null, id: Int = 0): Intent {
        (if (text != null) clickable(findText(screen.window.decorView, text)) else screen.findViewById<View>(id)!!).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so each tap returns only
        // the screen it started.
        return shadowOf(screen).nextStartedActivity
    }

    /** The page the web screen [intent] opens. */
    private fun webPage(intent: Intent): String? {
        // Fails first if the intent targets any screen other than WebActivity, so a wrong route is
        // reported before a WebView lookup.
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        val web = launch(WebActivity::class.java, intent)
        // single() demands exactly one WebView in the screen; lastLoadedUrl is the page it was
        // told to load.
        return shadowOf(allViews(web.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl
    }

    @Test
    fun settingsOpenTheLegalPagesTheReportMailTheSocialAccountsAndTheAlertScreens() {
        val screen = settings()
        // a new user has notifications and match alerts on
        assertTrue(screen.findViewById<SwitchCompat>(R.id.notificationSwitch)!!.isChecked)
        assertTrue(screen.findViewById<SwitchCompat>(R.id.alertSwitch)!!.isChecked)
        findText(screen.window.decorView, "Alertas de partidos")

        // Each legal row opens WebActivity on its own page URL.
        assertEquals("http://localhost:8090/legal/terms.html", webPage(tap(screen, "Términos de uso")))
        assertEquals("http://localhost:8090/legal/privacy.html", webPage(tap(screen, "Política de privacidad")))
        assertEquals("http://localhost:8090/legal/faq.html", webPage(tap(screen, "Preguntas frecuentes")))
        // no social app installed: their pages open in the web screen
        assertEquals("https://twitter.com/deportes", webPage(tap(screen, id = R.id.twButton)))
        assertEquals("https://www.facebook.com/deportes", webPage(tap(screen, id = R.id.fbButton)))
        assertEquals("http://instagram.com/deportes", webPage(tap(screen, id = R.id.instButton)))

        // the report goes by mail to the config's address, with the app's version in its body
        val chooser = tap(screen, "Reportar un problema")
        // The tap starts a chooser, and the mail intent sits inside it under EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:soporte@localhost", mail.dataString)
        assertEquals(screen.getString(R.string.settings_report_problem_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The version line is matched together with its trailing newline, so a longer version
        // starting with the same digits does not pass.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Versión de la aplicación: 7.0.21\n"))

        assertEquals(SetupAlertsActivity::class.java.name, tap(screen, "Administrar alertas").component?.className)
        val favorites = tap(screen, "Favoritos")
        assertEquals(FavoritesSetUpActivity::class.java.name, favorites.component?.className)
        // param_from_prefs is set only when favourites are opened from settings; the default false
        // would fail the check.
        assertTrue(favorites.getBooleanExtra("param_from_prefs", false))
    }

    /** What the app last handed the push SDK, which holds calls until it reaches its server (none here). */
    private fun lastPushCall(): Any? {
        // getTaskRemoteController is a private static of OneSignal. Its controller's superclass
        // holds taskQueueWaitingForInit, where calls stay queued because the SDK never initialises
        // in these tests.
        val controller = OneSignal::class.java.getDeclaredMethod("getTaskRemoteController").apply { isAccessible = true }.invoke(null)
        val queue = controller.javaClass.superclass.getDeclaredField("taskQueueWaitingForInit").apply { isAccessible = true }.get(controller) as java.util.Queue<*>
        // queue.last() is the newest pending task, and innerTask is the Runnable it wraps; last()
        // throws on an empty queue.
        val call = queue.last()!!.let { pending -> pending.javaClass.getDeclaredField("innerTask").apply { isAccessible = true }.get(pending) }
        // The first field whose name starts with val$ holds the value the call captured: a
        // JSONObject of tags for match alerts, or a Boolean for push.
        return call.javaClass.declaredFields.first { it.name.startsWith("val$") }.apply { isAccessible = true }.get(call)
    }

    @Test
    fun theTogglesStoreTheChoiceAndSwitchPushAndTheMatchAlertTags() {
        // an alert set on a match, as its alert dialog does
        OneSignalUtils.sendTagForMatch("soccer", "m103", AlertNotification.START_OF_MATCH)
        // The key that the alert above is expected to store for this sport, match and alert kind;
        // the switch checks read it by this exact name.
        val tag = "directv_soccer_m103_start-match"
        var screen = settings()

        // Turning match alerts off stores false and sends this match's tag as false.
        screen.findViewById<SwitchCompat>(R.id.alertSwitch)!!.performClick()
        assertEquals(false, PreferenceUtils.isNotificationsForMatchesAllowed())
        assertEquals(false, (lastPushCall() as JSONObject).get(tag))
        screen.findViewById<SwitchCompat>(R.id.notificationSwitch)!!.performClick()
        assertEquals(false, PreferenceUtils.isNotificationsAllowed())
        assertEquals(true, lastPushCall())  // push disabled

        // the screen shows the stored choice again, and turning them back on is sent too
        screen.finish()
        // A fresh launch proves that both switches read back the stored preferences, not state
        // kept in the finished activity.
        screen = settings()
        assertEquals(false, screen.findViewById<SwitchCompat>(R.id.alertSwitch)!!.isChecked)
        assertEquals(false, screen.findViewById<SwitchCompat>(R.id.notificationSwitch)!!.isChecked)
        // Turning notifications back on sends false for the push-disabled flag, the reverse of the
        // earlier true.
        screen.findViewById<SwitchCompat>(R.id.notificationSwitch)!!.performClick()
        assertEquals(false, lastPushCall())
        screen.findViewById<SwitchCompat>(R.id.alertSwitch)!!.performClick()
        // Turning alerts back on re-sends the saved match tag as true and stores the choice.
        assertEquals(true, (lastPushCall() as JSONObject).get(tag))
        assertEquals(true, PreferenceUtils.isNotificationsForMatchesAllowed())
    }
}
