/*
 * Checks how the app answers push notifications by calling the handlers it registered with the
 * OneSignal SDK, just as the SDK would. The handlers are read back by reflection from OneSignal's
 * static fields. payload builds the JSON the push service delivers, and notification turns it into
 * an OSNotification through its private constructor. open hands the notification to the opened
 * handler and drains every activity the app started. Each test begins from a stored config, a
 * started StandInServer and new API managers.
 */
package com.galvimex.directv

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.matchcenter.MatchCenterActivity
import com.galvimex.directv.ui.matchcenter.match.MatchDetailActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationController
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * A getter rather than a stored value, so each use reads whatever context DirectvApi holds
     * after setup.
     */
    private val app: Context get() = DirectvApi.context

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
        newApiManagers()
    }

    /** What the app registered with the push SDK under [field]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> registered(field: String): T = OneSignal::class.java.getDeclaredField(field).apply { isAccessible = true }.get(null) as T

    /** A push's payload as the push service delivers it: the SDK's id, data ("a") and URL ("u") under "custom". */
    private fun payload(data: JSONObject? = null, url: String? = null) = JSONObject().put("title", "Liga MX").put("alert", "¡Gol de América!")
        .put("custom", JSONObject().put("i", "n-1").putOpt("a", data).putOpt("u", url).toString())

    /** The notification the SDK builds from [payload]. */
    private fun notification(payload: JSONObject) = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java).apply { isAccessible = true }.newInstance(payload)

    /** Opens a notification as the SDK does: the app's handler gets its result. */
    private fun open(payload: JSONObject): List<Intent> {
        // The handler must already be registered by the app, and the field is looked up by its
        // exact name. Draining nextStartedActivity until it returns null empties the queue, so a
        // later open sees only the intents it caused.
        registered<OneSignal.OSNotificationOpenedHandler>("notificationOpenedHandler")
            .notificationOpened(OSNotificationOpenedResult(notification(payload), OSNotificationAction(OSNotificationAction.ActionType.Opened, null)))
        // the last started comes first
        return generateSequence { shadowOf(app as Application).nextStartedActivity }.toList().asReversed()
    }

    @Test
    fun aMatchNotificationOpensTheMatchOverHomeAndTheMatchCenter() {
        // The payload carries competition, season and match ids but no sport. The app still opens
        // three screens, and the detail screen gets the sport extra "soccer".
        val started = open(payload(JSONObject().put("competition_id", "lmx").put("season_id", "lmx-2026").put("match_id", "m101")))
        assertEquals(listOf(HomeActivity::class.java, MatchCenterActivity::class.java, MatchDetailActivity::class.java).map { it.name }, started.map { it.component?.className })
        assertEquals("soccer", started[2].getStringExtra("param_sport_id"))
        assertEquals("m101", started[2].getStringExtra("param_match_id"))
        // The detail screen is launched from the captured intent itself, so only its extras decide
        // which match loads.
        val detail = launch(MatchDetailActivity::class.java, started[2]).window.decorView
        // the match, played three hours ago: its score and scorers
        waitFor("the match's header") { layOut(detail); findTextOrNull(detail, "23' Henry Martín") != null }
        findText(detail, "2 - 1")
    }

    @Test
    fun anNflOrNbaMatchNotificationOpensItsStatsApiDetailsOnAPhone() {
        // Each row holds a league id, a match id and the away team name expected in the header; no
        // season id is sent for these.
        for ((league, match, away) in listOf(listOf("9", "9003", "New York Jets"), listOf("7", "7003", "Golden State Warriors"))) {
            // last() is the top of the opened stack, the match detail screen.
            val detail = launch(MatchDetailActivity::class.java, open(payload(JSONObject().put("competition_id", league).put("match_id", match))).last()).window.decorView
            waitFor("the match's header") { layOut(detail); findTextOrNull(detail, away) != null }
        }
    }

    @Test
    fun aNotificationWithoutMatchOpensItsUrlOrNothing() {
        val url = "http://localhost:8090/legal/faq.html"
        // A URL with no data must start exactly one ACTION_VIEW intent; single() fails if any app
        // screen was started as well.
        val view = open(payload(url = url)).single()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(url, view.dataString)
        // With neither data nor URL, nothing starts, so the drained list is empty.
        assertEquals(emptyList<Intent>(), open(payload()))
        // data the app can't read: the URL still opens
        assertEquals(url, open(payload(JSONObject().put("match_id", JSONObject().put("id", 1)), url)).single().dataString)
    }

    @Test
    fun aReceivedPushShowsInTheAppsAccentColour() {
        // as the SDK does with a push: the app's extension gets the event, and completing it shows the notification
        val payload = payload(JSONObject().put("match_id", "m101"))
        // The private constructor takes a context, the notification, the raw payload, two flags
        // and a time. The time is in seconds, hence the division of currentTimeMillis by 1000.
        val controller = OSNotificationController::class.java.getDeclaredConstructor(Context::class.java, OSNotification::class.java, JSONObject::class.java,
            Boolean::class.java, Boolean::class.java, java.lang.Long::class.java).apply { isAccessible = true }
            .newInstance(app, notification(payload), payload, false, true, System.currentTimeMillis() / 1000)
        // The received handler only gets the event. The notification reaches NotificationManager
        // once the app completes it, which is why the next line waits.
        registered<OneSignal.OSRemoteNotificationReceivedHandler>("remoteNotificationReceivedHandler").remoteNotificationReceived(app, controller.notificationReceivedEvent)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the notification") { shown.allNotifications.isNotEmpty() }
        val notification = shown.allNotifications.single()
        // The colour must equal the accent resource resolved through ContextCompat, and the body
        // text must equal the payload's alert field.
        assertEquals(ContextCompat.getColor(app, R.color.colorAccent), notification.color)
        assertEquals("¡Gol de América!", notification.extras.getString("android.text"))
    }
}
