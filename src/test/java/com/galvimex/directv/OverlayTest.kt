/*
 * Robolectric tests of the rating overlay on the video screen. Before each test, the stored config
 * turns the rating widget on with an events delay of 0 and the server starts. The API managers are
 * rebuilt, and a signed-in account is set up with a businessUnit claim added to its sign-in record
 * first. One test reaches BitmovinActivity the way the live screen does, through playEvent; the
 * other launches it directly. Both wait on the overlay's views, and the first reads the ratings
 * StandInServer's Widgets recorded.
 */
package com.galvimex.directv

import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import com.bitmovin.player.PlayerView
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.live.LiveActivity
import com.galvimex.directv.ui.video.detail.BitmovinActivity
import com.galvimex.directv.ui.video.detail.VideoAnalyticsParams
import com.galvimex.directv.util.VideoUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SignIn
import standin.StandInServer
import standin.Widgets

@RunWith(RobolectricTestRunner::class)
class OverlayTest {

    @Before
    fun subscriber() {
        // Edits the config's widget section before it is stored; a delay of 0 lets events show
        // without waiting.
        storeConfig {
            getAsJsonObject("valora_rating_widget_config").apply {
                addProperty("enabled", true)
                addProperty("events_delay", 0)
            }
        }
        StandInServer.start()
        newApiManagers()
        // The claim is added to the account's record before the login below.
        SignIn.accounts.getValue("ana.ruiz@example.com").getAsJsonObject("claims").addProperty("businessUnit", "DTH")
        AccountUtils.addAccount(DirectvApi.context)
        DirectvApi.forgeRockApiManager.loginFlow("ana.ruiz@example.com", "Cancha2026").blockingGet()
    }

    /** The video screen for the live feed's event [id], as VideoUtils starts it from the live screen. */
    private fun playEvent(id: String): BitmovinActivity {
        // first throws if the live feed has no event with that id.
        val event = DirectvApi.enVivoApiManager.getTvPrograms().blockingGet().data!!.eventList!!.map { it.event }.first { it.id == id }
        val live = launch(LiveActivity::class.java)
        // VideoUtils starts the video screen from the live screen; its recorded intent is then
        // launched directly.
        VideoUtils.playEvent(live, event, "en_vivo")
        return launch(BitmovinActivity::class.java, shadowOf(live).nextStartedActivity)
    }

    /** The overlay's rating widget. */
    private fun rateView(screen: BitmovinActivity): View = screen.requireViewById<ViewGroup>(R.id.valoraPlayerContainer).getChildAt(0)

    @Test
    fun aLiveMatchShowsItsEventsToRateAPlayer() {
        val screen = playEvent("9101")
        waitFor("the goal's scorer") {
            screen.findViewById<TextView>(R.id.playerName)?.text == "Falcao" && rateView(screen).visibility == View.VISIBLE
        }
        val ratingBar = screen.requireViewById<RatingBar>(R.id.ratingBar)
        // Calls the listener as a user change, with fromUser true, instead of dragging the bar.
        ratingBar.onRatingBarChangeListener.onRatingChanged(ratingBar, 4f, true)
        waitFor("rating") { Widgets.ratings.isNotEmpty() }
        val (match, _, body) = Widgets.ratings.last()
        // The rating goes out under the "g"-prefixed match id.
        assertEquals("g2891001", match)
        assertEquals("p101", body.getAsJsonObject("home").getAsJsonArray("players")[0].asJsonObject["playerKey"].asString)
        // The bar's 4 arrives in the body as 8 for the first home player.
        assertEquals(8, body.getAsJsonObject("home").getAsJsonArray("players")[0].asJsonObject["rating"].asInt)
    }

    @Test
    fun aFinishedStreamKeepsTheEventsHidden() {
        // Launched directly with a match id, not through the live screen.
        val screen = BitmovinActivity.getLaunchIntent(DirectvApi.context, "5201", BitmovinActivity.Type.EVENT,
            VideoAnalyticsParams(), "2891001")
            .let { launch(BitmovinActivity::class.java, it) }
        val player = screen.requireViewById<PlayerView>(R.id.bitmovinPlayerView)
        // currentTime is in seconds, and a missing player counts as 0; this waits for at least 3
        // seconds of play before checking that the overlay stays hidden.
        waitFor("playing time") { (player.player?.currentTime ?: 0.0) >= 3 }
        assertEquals(View.GONE, rateView(screen).visibility)
    }
}
