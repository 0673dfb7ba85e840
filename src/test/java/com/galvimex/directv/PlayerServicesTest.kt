/*
 * Tests the player's header buttons (cast, share and a custom action), its analytics and heartbeat
 * session checks, and its entitlement check. The Config installs shadows for Retrofit and the cast
 * framework and instruments those packages, since Robolectric only applies shadows to instrumented
 * classes. Heard wraps the engine's listener by delegation and records analytics events, custom
 * action responses and entitlement errors before passing each one on. heard() installs it once the
 * player is open, so earlier calls are not recorded. The session's state is read from
 * DivaHeartbeat's log lines through ShadowLog.
 */
package com.galvimex.directv

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.galvimex.directv.account.AccountDetails
import com.galvimex.directv.account.AccountStatusResponse
import com.galvimex.directv.util.PreferenceUtils
import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.RequestType
import com.renrovo.divaandroidlib.services.State
import com.renrovo.hbs.diva.divaheartbeat.DivaHeartbeat
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import standin.CastReceiver
import standin.RetrofitMainThread
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RetrofitMainThread::class, CastReceiver::class, CastReceiver.Sessions::class, CastReceiver.NewSession::class, CastReceiver.Button::class],
    instrumentedPackages = ["retrofit2", "com.google.android.gms.cast.framework.CastContext", "com.google.android.gms.cast.framework.Session",
        "com.google.android.gms.cast.framework.CastButtonFactory"])
class PlayerServicesTest {

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
    }

    /** What reaches the app's DivaListener (DivaActivity's), recorded before it is passed on. */
    private class Heard(val app: DivaListener) : DivaListener by app {
        val events = mutableListOf<AnalyticsPayload>()
        val actions = mutableListOf<CustomActionPayload>()
        /**
         * Keeps only the most recent entitlement error.
         */
        var entitlement: Pair<Int, VideoDataModel?>? = null
        /**
         * A null payload fails the !! before the app sees it.
         */
        override fun onAnalyticEvent(analyticsPayload: AnalyticsPayload?) { events += analyticsPayload!!; app.onAnalyticEvent(analyticsPayload) }
        override fun onCustomActionResponse(analyticsPayload: CustomActionPayload?) { actions += analyticsPayload!!; app.onCustomActionResponse(analyticsPayload) }
        override fun onEntitlementError(code: Int, message: String?, videoDataModel: VideoDataModel?) { entitlement = code to videoDataModel; app.onEntitlementError(code, message, videoDataModel) }
    }

    /**
     * Replaces the engine's listener with the wrapper and returns it. The engine must already have
     * a listener.
     */
    private fun DivaEngine.heard() = Heard(listener!!).also { listener = it }

    private fun DivaEngine.view(id: Int): View = activityService.getActivity().findViewById<View>(id)!!

    /** Waits for the session heartbeat's answer, which it logs. */
    private fun sessionValidated() = waitFor("session validated") {
        // The heartbeat's answer is only visible through its log, so the poll scans every line
        // logged under DivaHeartbeat's class name.
        ShadowLog.getLogsForTag(DivaHeartbeat::class.java.name).any { it.msg.contains("Response='OK'") }
    }

    private fun Heard.infoEvents() = events.filter { it.event.type == "video_playback_info_event" }

    @Test
    fun castSharingAndCustomActionsFromTheHeader() {
        val engine = openPlayer("5101").engine!!
        val heard = engine.heard()
        val activity = engine.activityService.getActivity()
        // cast: the settings name the receiver app; once a receiver connects, the video goes to it in the first of
        // the settings' cast sources (MP4), tokenized, with its title, the cast background and its mode
        assertEquals("5D1A4C3B", CastReceiver.receiverApplicationId)
        assertEquals(View.VISIBLE, engine.view(com.renrovo.divaandroidlib.R.id.chromecast_button).visibility)
        CastReceiver.connect()
        // Parses each message sent to the receiver and picks the first whose action is LOAD and
        // whose params url contains "/5101.".
        fun loaded() = CastReceiver.messages.firstOrNull { JSONObject(it.second).run { getString("action") == "LOAD" && getJSONObject("params").getString("url").contains("/5101.") } }
        // Also waits for chromecastMode, which may be set at a different moment than the message
        // is sent.
        waitFor("video sent to the receiver") { loaded() != null && engine.mediaPlayerService.chromecastMode }
        val (namespace, text) = loaded()!!
        val load = JSONObject(text).getJSONObject("params")
        assertEquals("urn:x-cast:com.renrovo.cast.diva", namespace)
        assertEquals(listOf(engine.videoDataService.videoData.title, "http://localhost:8090/img/news.png", "VOD"), listOf("name", "thumb", "type").map { load.getString(it) })
        // The cast URL is the MP4 stream with an hdnts token query.
        assertTrue(load.getString("url").startsWith("http://localhost:8090/diva/stream/5101.mp4?hdnts="))
        assertTrue(engine.mediaPlayerService.chromecastMode)
        // sharing: the share button opens the chooser with the vocabulary's message for this video
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), ResolveInfo().apply {
            nonLocalizedLabel = "Chat"
            activityInfo = ActivityInfo().apply { packageName = "com.example.chat"; name = "com.example.chat.Share" }
        })
        val share = engine.view(com.renrovo.divaandroidlib.R.id.share_button)
        assertEquals(View.VISIBLE, share.visibility)
        share.performClick()
        // The share button starts a chooser that wraps the actual send intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.example.chat" to "Mirá ${engine.videoDataService.videoData.title}", sent.`package` to sent.getStringExtra(Intent.EXTRA_TEXT))
        // custom action: its icon becomes a header button; a tap hands the app the action and the video
        val actions = engine.view(com.renrovo.divaandroidlib.R.id.linear_custom_actions) as LinearLayout
        // The custom action's button is added once its icon has loaded, so the test waits for
        // exactly one child.
        waitFor("custom action button") { actions.childCount == 1 }
        actions.getChildAt(0).performClick()
        // single() also checks that the tap produced exactly one response.
        val response = heard.actions.single().response
        assertEquals("stats", response.actionId)
        assertEquals("5101" to "on demand", response.eventArguments["videoId"] to response.eventArguments["videoType"])
    }

    @Test
    fun analyticsEventsReachTheAppWhichValidatesTheSession() {
        val engine = openPlayer("9102").engine!!
        val heard = engine.heard()
        // the playback-info timer's tick (every video.videoAnalyticsEventFrequency)
        engine.mediaPlayerAnalyticsService.trackVideoPlaybackInfoEvent()
        assertEquals(1, heard.infoEvents().size)
        sessionValidated()
        // No dialog and a running activity mean the heartbeat accepted the session.
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(engine.activityService.getActivity().isFinishing)
    }

    @Test
    fun entitlementRefusesTheReplayWhileTheClipPlays() {
        // The clip 5101 must be playing before the second player opens, because the refusal
        // depends on it.
        assertEquals(State.PLAYING, openPlayer("5101").engine!!.mediaPlayerService.state)
        val engine = openPlayer("9102", "replay", play = false).engine!!
        val heard = engine.heard()
        val message = engine.vocabularyService.getTranslation("entitlementCode_403")
        val root = engine.activityService.getActivity().window.decorView
        // The refusal message is the vocabulary's translation of entitlementCode_403, polled until
        // it is shown.
        waitFor("entitlement error") { findTextOrNull(root, message)?.isShown == true }
        assertNotEquals(State.PLAYING, engine.mediaPlayerService.state)
        clickable(findText(root, engine.vocabularyService.getTranslation("diva_error_button_ok"))).performClick()
        // The listener received code 403 along with the refused video's data.
        assertEquals(403 to "9102", heard.entitlement!!.first to heard.entitlement!!.second!!.videoId)
    }

    // rules

    @Test
    fun entitlementAnswersCountOnlySignedForTheirChallenge() {
        // Uses the entitlement service of a player that has already been refused.
        val service = openPlayer("9102", "replay", play = false).engine!!.entitlementService
        waitFor("refusal") { service.entitlementError != null }
        // Runs one entitlement request and waits for its error. An answer with a null error would
        // make the wait time out.
        fun check(): EntitlementService.Error? {
            var answer: EntitlementService.Error? = null
            service.check(RequestType.entitlement) { error, _ -> answer = error }
            waitFor("entitlement answer") { answer != null }
            return answer
        }
        // the licence server's refusal, signed for the challenge: its code and action (2: a message and OK)
        check()!!.let { assertEquals(403 to 2, it.responseCode to it.action) }
        // an OK not signed for this challenge is not believed (21, no action)
        MockWebServer().use { forged ->
            forged.enqueue(MockResponse().setBody("""{"Response":"OK","ResponseCode":200,"ContentUrl":"http://localhost/x.m3u8","Signature":"00"}"""))
            // settings is copied with only the call path changed, so the request goes to the
            // MockWebServer; use closes that server afterwards.
            service.settings = service.settings!!.copy(processingUrlCallPath = forged.url("/entitlement").toString())
            check()!!.let { assertEquals(21 to 0, it.responseCode to it.action) }
        }
        // a request signed with another secret is turned away (HTTP 400), which counts as no answer (22)
        service.settings = service.settings!!.copy(processingUrlCallPath = "http://localhost:8090/diva/entitlement", secretTxt = "0000")
        assertEquals(22, check()!!.responseCode)
    }

    @Test
    fun aSessionFollowedByANewerOneOfTheSameAccountIsClosed() {
        // a signed-in account, as its status is stored at sign-in
        PreferenceUtils.saveUserStatus(AccountStatusResponse(AccountDetails(700101, "Ana", "Ruiz", 1)))
        val engine = openPlayer("9102").engine!!
        val activity = engine.activityService.getActivity()
        engine.mediaPlayerAnalyticsService.trackVideoPlaybackInfoEvent()
        // The first tick must be accepted before the other device's heartbeat is sent; otherwise
        // the refusal would not follow a valid session.
        sessionValidated()
        // the same account begins watching on another device
        OkHttpClient().newCall(Request.Builder().url("http://localhost:8090/diva/heartbeat")
            .post("""{"Type":"2","UserId":"700101","VideoId":"9102","Other":"vid=9102;sid=other-device"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The next tick sends a heartbeat that the server now refuses, which brings up the dialog.
        engine.mediaPlayerAnalyticsService.trackVideoPlaybackInfoEvent()
        waitFor("session refused") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(findTextOrNull(dialog.window!!.decorView, activity.getString(R.string.diva_heartbeat_dialog_title)) != null)
        // Confirming the dialog finishes the player's activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("player closed") { activity.isFinishing }
    }

    @Test
    fun playbackInfoEventsCarryTheVideoAndItsTimes() {
        val engine = openPlayer("9102").engine!!
        val heard = engine.heard()
        engine.mediaPlayerAnalyticsService.trackVideoPlaybackInfoEvent()
        // single() fails unless the one tick produced exactly one playback-info event.
        val args = heard.infoEvents().single().event.eventArguments
        // assetState comes through as the string "2", and the video is in fullscreen and playing.
        assertEquals(listOf("9102", "2", "live", "fullscreen", "play"),
            listOf("videoId", "assetState", "videoType", "display_mode", "video_current_status").map { args[it] })
        // The three times are numbers of type Long, not strings.
        assertTrue(args["video_duration"] is Long && args["video_current_time"] is Long && args["video_last_time_view"] is Long)
    }
}
