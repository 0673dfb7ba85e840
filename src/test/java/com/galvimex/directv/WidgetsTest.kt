/*
 * Places the live and news home-screen widgets the way a launcher would, and checks what they list
 * and what a tap starts. place() creates the widget through the AppWidgetManager shadow, runs the
 * update service its provider started, then builds the RemoteViewsFactory and loads its rows.
 * Widget renders those rows and replays a tap. Live-widget taps go through
 * LiveClickHandlerActivity, and the activities it starts show each outcome: the player, Live over
 * Home, sign-in, or a dialog. Setup points the config's VOD settings at the local server.
 */
package com.galvimex.directv

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.ui.DivaActivity
import com.galvimex.directv.ui.DivaConfig
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.live.LiveActivity
import com.galvimex.directv.ui.login.pages.LoginPagesActivity
import com.galvimex.directv.ui.login.pages.LoginPopupDialog
import com.galvimex.directv.ui.news.NewsDetailsActivity
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.widget.live.LiveAdapterService
import com.galvimex.directv.widget.live.LiveClickHandlerActivity
import com.galvimex.directv.widget.live.LiveWidgetConfigActivity
import com.galvimex.directv.widget.live.LiveWidgetProvider
import com.galvimex.directv.widget.live.LiveWidgetService
import com.galvimex.directv.widget.news.NewsAdapterService
import com.galvimex.directv.widget.news.NewsWidgetProvider
import com.galvimex.directv.widget.news.NewsWidgetService
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.SignIn
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /**
     * Getters rather than stored values, so each access uses the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun newUser() {
        storeConfig { getAsJsonObject("en_vivo").addProperty("diva_config_vod", "http://localhost:8090/diva/settings") }
        StandInServer.start()
        newApiManagers()
    }

    /** A widget placed as the launcher places it: the provider's update starts its service, which draws it. */
    private class Widget(val id: Int, val view: View, val rows: RemoteViewsService.RemoteViewsFactory) {
        /**
         * Inflates the row's RemoteViews into a throwaway FrameLayout so its views can be read.
         */
        fun row(position: Int): View = rows.getViewAt(position).apply(RuntimeEnvironment.getApplication(), FrameLayout(RuntimeEnvironment.getApplication()))
        /**
         * Reads the text of view id from every row, in row order.
         */
        fun texts(id: Int) = (0 until rows.count).map { row(it).findViewById<TextView>(id)!!.text.toString() }

        /** Taps a row: the host fills the list's click template with the row's fill-in intent and sends it. */
        fun click(position: Int) {
            // Reads RemoteViews' private action list by reflection. single() requires exactly one
            // click-response action on the row.
            val actions = RemoteViews::class.java.getDeclaredField("mActions").apply { isAccessible = true }.get(rows.getViewAt(position)) as List<*>
            val response = actions.single { it!!.javaClass.simpleName == "SetOnClickResponse" }!!.let { a -> a.javaClass.getDeclaredField("mResponse").apply { isAccessible = true }.get(a) }
            // send merges the fill-in intent into the list's PendingIntent template, which is kept
            // in the list view's tag. Idling the looper then lets the resulting start be recorded.
            val fillIn = response.javaClass.getDeclaredField("mFillIntent").apply { isAccessible = true }.get(response) as Intent
            (view.findViewById<View>(R.id.widgetList)!!.tag as PendingIntent).send(RuntimeEnvironment.getApplication(), 0, fillIn)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun place(provider: Class<out AppWidgetProvider>, layout: Int, service: Class<out Service>, adapter: Class<out RemoteViewsService>): Widget {
        // Clears earlier starts, so the next started service is the one this widget's creation
        // triggered.
        shadowOf(app).clearStartedServices()
        val id = widgets.createWidget(provider, layout)
        val update = shadowOf(app).nextStartedService
        assertEquals(service.name, update.component!!.className)
        // Runs the update service through one start command and then destroys it; that run draws
        // the widget's views.
        Robolectric.buildService(service, update).create().startCommand(0, 1).destroy()
        // Asks the adapter service for rows with the widget id passed in EXTRA_APPWIDGET_IDS.
        val request = Intent(app, adapter).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        val rows = Robolectric.buildService(adapter, request).create().get().onGetViewFactory(request)
        // onCreate then onDataSetChanged loads the rows before any view is asked for.
        rows.onCreate()
        rows.onDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()
        return Widget(id, widgets.getViewFor(id), rows)
    }

    private fun liveWidget() = place(LiveWidgetProvider::class.java, R.layout.widget_live, LiveWidgetService::class.java, LiveAdapterService::class.java)

    /** Taps the live widget's row of [title] and runs the screen it opens; returns what that screen starts. */
    private fun tapLive(title: String): Pair<LiveClickHandlerActivity, List<String>> =
        tapLiveIntents(title).let { (handler, started) -> handler to started.map { it.component!!.className } }

    private fun tapLiveIntents(title: String): Pair<LiveClickHandlerActivity, List<Intent>> {
        val widget = liveWidget()
        // Clears earlier starts, so the next started activity is the one this tap produced.
        shadowOf(app).clearNextStartedActivities()
        // Finds the row by its team names. indexOf gives -1 for an unknown title.
        widget.click(widget.texts(R.id.teamNames).indexOf(title))
        val handler = launch(LiveClickHandlerActivity::class.java, shadowOf(app).nextStartedActivity)
        return handler to started(handler)
    }

    /**
     * The user inside the DivaConfig passed to the player. A missing extra fails through !!.
     */
    private val Intent.playerUser get() = getParcelableExtra<DivaConfig>("EXTRA_CONFIG")!!.user

    /** The activities that [context] started, in order (Robolectric hands the latest first). */
    private fun started(context: ContextWrapper) = generateSequence { shadowOf(context).nextStartedActivity }.toList().reversed()

    /**
     * Live opened over Home: both activities started, in this order.
     */
    private val homeAndLive = listOf(HomeActivity::class.java.name, LiveActivity::class.java.name)

    @Test
    fun theLiveWidgetListsTheLiveAndComingEventsAndPlaysOrOpensLive() {
        val widget = liveWidget()
        // its configuration asks to read the calendar and then lets the launcher keep it
        val config = launch(LiveWidgetConfigActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.id))
        val asked = shadowOf(config).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CALENDAR), asked.requestedPermissions.toList())
        // Grants the permission by calling the result callback directly.
        config.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The result must be OK and carry the same widget id for the launcher to keep the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        assertEquals(widget.id, shadowOf(config).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertEquals(View.VISIBLE, widget.view.findViewById<View>(R.id.widgetRefresh)!!.visibility)
        // test and finished events stay out; the earliest first
        assertEquals(listOf("Millonarios vs Nacional", "Boca Juniors vs River Plate", "Zona de gol en vivo", "Lakers vs Celtics", "Final del Masters de Madrid"),
            widget.texts(R.id.teamNames))
        assertEquals("Liga BetPlay", widget.texts(R.id.eventCategory).first())
        // Row 3 is an event not yet begun: its calendar icon shows and its live badge is gone,
        // unlike row 0.
        val coming = widget.row(3)
        assertEquals(View.VISIBLE, coming.findViewById<View>(R.id.iconCalendar)!!.visibility)
        assertEquals(View.GONE, coming.findViewById<View>(R.id.liveStatus)!!.visibility)
        assertEquals(View.VISIBLE, widget.row(0).findViewById<View>(R.id.liveStatus)!!.visibility)

        // a free live programme plays in the player
        val (playing, started) = tapLive("Zona de gol en vivo")
        assertEquals(listOf(DivaActivity::class.java.name), started)
        // The handler finishes once it has started the player.
        assertTrue(playing.isFinishing)
        // a coming match opens Live over Home
        assertEquals(homeAndLive, tapLive("Lakers vs Celtics").second)
        // The toast explains why Live opened instead of the player.
        assertEquals(app.getString(R.string.match_not_started_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPaidEventSendsAGuestToSignInAndThenFollowsTheAccount() {
        val ana = "ana.ruiz@example.com"
        val (handler, started) = tapLiveIntents("Millonarios vs Nacional")
        // A guest's tap on the paid event starts only the sign-in screen, and the handler stays
        // open to receive its result.
        val login = started.single()
        assertEquals(LoginPagesActivity::class.java.name, login.component!!.className)
        assertFalse(handler.isFinishing)

        // a wrong password is refused, the right one signs in
        val pages = launch(LoginPagesActivity::class.java, login)
        val page = emailPage(pages)
        signIn(page, ana, "wrong")
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == pages.getString(R.string.login_error_login_failed) }
        signIn(page, ana, "Cancha2026")
        waitFor("signed in") { pages.isFinishing }
        // Delivers the sign-in screen's result to the handler directly, then idles the looper so
        // the handler acts on it.
        shadowOf(handler).receiveResult(login, shadowOf(pages).resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ana, LoginUtils.email)

        // her account has no subscription: the paywall's offer, and no sign-in again
        assertTrue(started(handler).isEmpty())
        assertTrue(handler.supportFragmentManager.fragments.single() is LoginPopupDialog)

        // a free event plays for her, as her
        assertEquals("700101", tapLiveIntents("Zona de gol en vivo").second.single().playerUser)

        // with the subscription, the paid event plays
        SignIn.accounts.getValue(ana).getAsJsonObject("claims").addProperty("businessUnit", "DTH")
        DirectvApi.forgeRockApiManager.loginFlow(ana, "Cancha2026").blockingGet()
        assertEquals(listOf(DivaActivity::class.java.name), tapLive("Millonarios vs Nacional").second)
        // Sets the account back, so the shared account is as the other tests expect it.
        SignIn.accounts.getValue(ana).getAsJsonObject("claims").addProperty("businessUnit", "SOCIAL")
    }

    @Test
    fun theNewsWidgetListsTheLatestNewsAndOpensTheArticle() {
        val widget = place(NewsWidgetProvider::class.java, R.layout.widget_news, NewsWidgetService::class.java, NewsAdapterService::class.java)
        // Fetches the same page the widget shows (all, page 1, size 30) to compare the headlines
        // in order.
        val news = DirectvApi.directvApiManager.getNews("all", 1, 30).blockingGet()
        assertEquals(news.map { it.headLine }, widget.texts(R.id.widgetDescription))

        shadowOf(app).clearNextStartedActivities()
        // Taps the second article.
        widget.click(1)
        val opened = started(app)
        assertEquals(listOf(HomeActivity::class.java.name, NewsDetailsActivity::class.java.name), opened.map { it.component!!.className })
        // The article id travels in EXTRA_STARTING_ID; -1 is only the default when it is missing.
        assertEquals(news[1].id, opened[1].getIntExtra("EXTRA_STARTING_ID", -1))
    }

    @Test
    fun aWidgetTapPlaysOnlyInTheOpenCountriesAndOutsideTheExcludedCompetitions() {
        // outside the configured countries: Live, with the reason
        PreferenceUtils.saveCountryCode("MX")
        assertEquals(homeAndLive, tapLive("Zona de gol en vivo").second)
        assertEquals(app.getString(R.string.live_not_available_content), ShadowToast.getTextOfLatestToast())
        // a configured one plays
        PreferenceUtils.saveCountryCode("CO")
        // CO is among the configured countries, so the same tap now plays.
        assertEquals(listOf(DivaActivity::class.java.name), tapLive("Zona de gol en vivo").second)

        // an excluded competition says so, then opens Live
        storeConfig {
            // Repeats setup's VOD settings URL, since this stored config needs it too.
            getAsJsonObject("en_vivo").addProperty("diva_config_vod", "http://localhost:8090/diva/settings")
            // Excludes the "Programas" competition; the free programme tapped next is then
            // refused.
            add("live_competitions_exclusions", JsonArray().apply { add("Programas") })
        }
        val (handler, started) = tapLive("Zona de gol en vivo")
        // Nothing starts until the dialog is answered.
        assertTrue(started.isEmpty())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.alert_streaming_not_available), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the dialog opens Live over Home.
        assertEquals(homeAndLive, started(handler).map { it.component!!.className })
    }
}
