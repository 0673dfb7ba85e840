/*
 * Exercises sign-in, the token life cycle, the paywall and country-based content against
 * StandInServer, whose accounts carry claims that the tests edit. newUser gives each test a fresh
 * config, server and API managers, an hour-long token lifetime and the test account's claims reset
 * to businessUnit SOCIAL with an active status. A test changes claims through claims and then
 * signs in again, so the app picks up the new values. signInWithoutScreens goes straight through
 * the API manager, while the UI tests drive the login pages, the paywall and the home screen. The
 * businessUnit claim decides the paywall's result: SOCIAL, DTH and OTT each lead somewhere
 * different.
 */
package com.galvimex.directv

import android.app.Activity
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.account.TokenEntity
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.api.forgerock.ForgeRockApiManager
import com.galvimex.directv.model.init.login.LoginType
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.ui.home.CountryBanner
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.home.HomeNewsListFragment
import com.galvimex.directv.ui.login.pages.InactiveUserPopupDialog
import com.galvimex.directv.ui.login.pages.LoginPagesActivity
import com.galvimex.directv.ui.login.pages.LoginPopupDialog
import com.galvimex.directv.ui.login.pages.LoginWebFragment
import com.galvimex.directv.ui.menu.MenuFragment
import com.galvimex.directv.model.video.Video
import com.galvimex.directv.ui.video.VideoListFragment
import com.galvimex.directv.ui.video.VideoListMode
import com.galvimex.directv.ui.video.VideosActivity
import com.galvimex.directv.ui.video.VideosActivity.VideoPage
import com.galvimex.directv.ui.video.VideosTabletActivity
import com.galvimex.directv.ui.video.detail.BitmovinActivity
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.VideoUtils
import com.google.gson.JsonObject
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.SignIn
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * This must match an account key in SignIn.accounts, since claims looks the account up by this
     * email and getValue throws if it is missing.
     */
    private val ana = "ana.ruiz@example.com"
    private val anaPassword = "Cancha2026"

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
        newApiManagers()
        // Tokens last an hour unless a test lowers this, as
        // refreshesTheTokenBeforeItExpiresAndSignsOut does with 61.
        SignIn.tokenSeconds = 3600
        // Puts the three claims back to these values before each test, so no test depends on
        // another test's changes.
        claims { addProperty("businessUnit", "SOCIAL"); addProperty("ibsAccountStatus", "Active"); addProperty("customerStatus", "Active") }
    }

    /** Changes Ana's claims on the server, as her account would change (a subscription, a cancellation). */
    private fun claims(change: JsonObject.() -> Unit) = SignIn.accounts.getValue(ana).getAsJsonObject("claims").change()

    /**
     * blockingGet runs the login flow to completion, so the claims the server held at this call
     * are the ones the app sees afterwards; tests call this again after each claims change.
     */
    private fun signInWithoutScreens() {
        AccountUtils.addAccount(DirectvApi.context)
        DirectvApi.forgeRockApiManager.loginFlow(ana, anaPassword).blockingGet()
    }

    @Test
    fun signsInWithEmailAndPasswordAndRemembersIt() {
        // This is set before the pages open, so the successful sign-in below is kept for the next
        // visit.
        PreferenceUtils.setRememberLogin(true)
        val pages = launch(LoginPagesActivity::class.java)
        val page = emailPage(pages)
        // an empty field is refused before any request
        signIn(page, ana, "")
        // The pages stay open, since the empty password did not sign in.
        assertFalse(pages.isFinishing)
        signIn(page, ana, "wrong")
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == pages.getString(R.string.login_error_login_failed) }
        // A refused password leaves no valid token behind.
        assertFalse(AccountUtils.getToken(pages).isValid())

        signIn(page, ana, anaPassword)
        waitFor("signed in") { pages.isFinishing }
        // The pages finish with RESULT_OK, the result a caller such as the paywall receives back
        // (see receiveResult below).
        assertEquals(Activity.RESULT_OK, shadowOf(pages).resultCode)
        assertTrue(AccountUtils.getToken(pages).isValid())
        assertEquals(ana, LoginUtils.email)
        assertEquals(LoginType.SOCIAL, LoginUtils.loginType)
        // The test never enters a country, so "CO" comes from the sign-in itself.
        assertEquals("CO", PreferenceUtils.getCountryCode())
        assertEquals(ForgeRockApiManager.LoginType.EMAIL, PreferenceUtils.getLoginType())

        // remember me: the next sign-in page holds the account and its country
        val next = emailPage(launch(LoginPagesActivity::class.java)).requireView()
        assertEquals(ana, next.requireViewById<EditText>(R.id.email_input).text.toString())
        assertEquals(anaPassword, next.requireViewById<EditText>(R.id.password_input).text.toString())
        // The remembered country is read from the spinner's selected item, not its text.
        assertEquals("Colombia", (next.requireViewById<Spinner>(R.id.country_spinner).selectedItem as com.galvimex.directv.model.init.login.Country).name)
    }

    @Test
    fun signsInWithASocialAccountThroughTheProvidersPage() {
        val pages = launch(LoginPagesActivity::class.java)
        // The provider button swaps in a web fragment, which page(pages) then returns.
        page(pages).requireView().requireViewById<View>(R.id.google).performClick()
        val web = page(pages) as LoginWebFragment
        val webView = web.requireView().requireViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl
        // The url is passed as the failure message, so a failed check prints what was loaded.
        assertTrue(url, url.startsWith("http://localhost:8090/sso/XUI/?service=googleTree"))

        // the browser's part: the provider's form signs in and leaves the session cookie
        val form = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            // Redirects are not followed, so the 302 and its Set-Cookie header are read from this
            // response and not from the redirect's target.
            instanceFollowRedirects = false
            doOutput = true
            outputStream.use { it.write("email=$ana&password=$anaPassword".toByteArray()) }
        }
        assertEquals(302, form.responseCode)
        // The cookie is stored under the page's url before onPageFinished is called by hand below,
        // so the session is there when the web fragment handles that call.
        CookieManager.getInstance().setCookie(url, form.getHeaderField("Set-Cookie"))
        shadowOf(webView).webViewClient.onPageFinished(webView, url)

        waitFor("signed in") { pages.isFinishing }
        assertEquals(ana, LoginUtils.email)
        assertEquals(ForgeRockApiManager.LoginType.GOOGLE, PreferenceUtils.getLoginType())
    }

    @Test
    fun thePaywallOpensTheSignInPageAndPlaysOnceSignedIn() {
        val videos = launch(VideosTabletActivity::class.java)
        val replays = VideoListFragment.newInstance(VideoPage.PAGE_REPLAYS, VideoPage.PAGE_REPLAYS.category, mode = VideoListMode.GRID, screenName = "videos")
        // commitNow attaches the list at once, so its adapter and recyclerView can be used right
        // after.
        videos.supportFragmentManager.beginTransaction().replace(R.id.clipsContainer, replays).commitNow()
        // Only Video items are counted, so other adapter entries do not end the wait.
        waitFor("replays") { replays.adapter.data.count { it is Video } == 2 }
        val list = replays.recyclerView
        layOut(list)
        val replay = clickable(findText(list, "Repetición: Millonarios vs Nacional"))

        // a guest is sent to the sign-in pages
        replay.performClick()
        // The paywall started the sign-in pages for a result, and receiveResult answers that same
        // request below.
        val login = shadowOf(videos).nextStartedActivityForResult
        assertEquals(LoginPagesActivity::class.java.name, login.intent.component!!.className)

        // a subscriber who signs in there gets the replay
        claims { addProperty("businessUnit", "DTH") }
        signInWithoutScreens()
        // Answers the pending request with RESULT_OK, as the pages do after a sign-in; the replay
        // tapped before is then played.
        shadowOf(videos).receiveResult(login.intent, Activity.RESULT_OK, null)
        val player = shadowOf(videos).nextStartedActivity
        assertEquals(BitmovinActivity::class.java.name, player.component!!.className)
        // The replay's id is the same one getVideoDetails asks for in
        // aRefusedTokenIsRefreshedAndTheRequestRetried.
        assertEquals("5201", player.getStringExtra("extra_video_id"))

        // a signed-in user without the subscription is offered it, and the offer's sign-in opens the pages
        claims { addProperty("businessUnit", "SOCIAL") }
        signInWithoutScreens()
        layOut(list)
        clickable(findText(list, "Repetición: Millonarios vs Nacional")).performClick()
        // Idles the main looper so that the offer dialog has been added before it is looked for.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // single fails if the offer was not added or was added more than once.
        val offer = replays.childFragmentManager.fragments.filterIsInstance<LoginPopupDialog>().single()
        offer.requireView().requireViewById<View>(R.id.button_login).performClick()
        assertEquals(LoginPagesActivity::class.java.name, shadowOf(videos).nextStartedActivityForResult.intent.component!!.className)

        // an OTT subscriber is sent to the streaming service
        claims { addProperty("businessUnit", "OTT") }
        signInWithoutScreens()
        // The earlier launches are cleared, so nextStartedActivity returns the one from this
        // click.
        shadowOf(videos).clearNextStartedActivities()
        clickable(findText(list, "Repetición: Millonarios vs Nacional")).performClick()
        assertTrue(shadowOf(videos).nextStartedActivity.dataString!!.startsWith("https://www.streaming-service.example/"))
    }

    @Test
    fun refreshesTheTokenBeforeItExpiresAndSignsOut() {
        // A lifetime of 61 seconds is one minute and one second, so the refresh falls due a second
        // after signing in.
        SignIn.tokenSeconds = 61
        signInWithoutScreens()
        val first = AccountUtils.getToken(DirectvApi.context).accessToken
        // the app comes to the foreground: a token a minute from expiry is refreshed a second later
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // STOP and then START moves the process from the background back to the foreground; that
        // is the event after which the refresh is awaited.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val home = launch(HomeActivity::class.java)
        waitFor("refreshed token") { AccountUtils.getToken(home).accessToken != first }
        // The refresh token is kept so it can be tried again after signing out.
        val refreshToken = AccountUtils.getToken(home).refreshToken

        home.logout()
        // logout asks for confirmation, and the positive button gives it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("signed out") { !AccountUtils.getToken(home).isValid() }
        assertNull(PreferenceUtils.getJwtToken())
        assertNull(PreferenceUtils.getAuthSsoToken())
        // the server revoked the refresh token
        AccountUtils.saveTokenFromLogin(home, TokenEntity(0, refreshToken, ""))
        // runCatching turns the error thrown by blockingGet into a failed result. The old refresh
        // token, saved with zero expiry and an empty access token, must no longer work.
        assertTrue(runCatching { DirectvApi.forgeRockApiManager.refreshToken().blockingGet() }.isFailure)
    }

    @Test
    fun aRefusedTokenIsRefreshedAndTheRequestRetried() {
        claims { addProperty("businessUnit", "DTH") }
        signInWithoutScreens()
        val token = AccountUtils.getToken(DirectvApi.context)
        // Keeps the expiry and refresh token and replaces only the access token, so the next
        // request is refused and has to be refreshed and retried.
        AccountUtils.saveTokenFromLogin(DirectvApi.context, TokenEntity(token.expirationTime, token.refreshToken, "stale"))
        val details = DirectvApi.enVivoApiManager.getVideoDetails("5201", BitmovinActivity.Type.EVENT).blockingGet()
        assertEquals("Repetición: Millonarios vs Nacional", details.displayTitle)
        assertNotEquals("stale", AccountUtils.getToken(DirectvApi.context).accessToken)
    }

    @Test
    fun aCancelledAccountIsRefusedAndForgotten() {
        // The password is right, but the account status claim is set to CANCELED.
        claims { addProperty("ibsAccountStatus", "CANCELED") }
        val pages = launch(LoginPagesActivity::class.java)
        AccountUtils.addAccount(pages)
        signIn(emailPage(pages), ana, anaPassword)
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == pages.getString(R.string.login_inactive_user) }
        assertFalse(AccountUtils.getToken(pages).isValid())
        // No token is kept and the pages stay open.
        assertFalse(pages.isFinishing)
    }

    @Test
    fun thePaywallLetsClipsThroughAndTheRestOnlyToSubscribers() {
        // A guest may play VIDEO items but not EVENT items.
        assertTrue(VideoUtils.checkVideoCanBePlayed(BitmovinActivity.Type.VIDEO))
        assertFalse(VideoUtils.checkVideoCanBePlayed(BitmovinActivity.Type.EVENT))
        signInWithoutScreens()
        // A signed-in SOCIAL account still cannot play a channel; after the DTH sign-in it can,
        // and a null type is let through too.
        assertFalse(VideoUtils.checkVideoCanBePlayed(BitmovinActivity.Type.CHANNEL))
        claims { addProperty("businessUnit", "DTH") }
        signInWithoutScreens()
        assertTrue(VideoUtils.checkVideoCanBePlayed(BitmovinActivity.Type.CHANNEL))
        assertTrue(VideoUtils.checkVideoCanBePlayed(null))
    }

    @Test
    fun screensShowTheOttBannerOrTheInactivePopupByTheLogin() {
        claims { addProperty("businessUnit", "OTT") }
        signInWithoutScreens()
        val ott = launch(VideosActivity::class.java)
        // An OTT login shows the banner and no inactive-user popup.
        assertEquals(View.VISIBLE, ott.requireViewById<View>(R.id.ott_alarm_view).visibility)
        assertTrue(ott.supportFragmentManager.fragments.none { it is InactiveUserPopupDialog })

        // A DTH login with both status claims Suspended gets the popup instead of the banner.
        claims { addProperty("businessUnit", "DTH"); addProperty("ibsAccountStatus", "Suspended"); addProperty("customerStatus", "Suspended") }
        signInWithoutScreens()
        val inactive = launch(VideosActivity::class.java)
        // Idles the main looper so the popup, if one is shown, has been added before the fragments
        // are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotEquals(View.VISIBLE, inactive.requireViewById<View>(R.id.ott_alarm_view).visibility)
        assertTrue(inactive.supportFragmentManager.fragments.any { it is InactiveUserPopupDialog })
    }

    @Test
    fun aColombianLoginGetsTheCountrysMenuItemsAndHomeBanner() {
        val context = DirectvApi.context
        // This is a lambda, so each call reads the football menu items as they stand after the
        // latest buildMenuItems.
        val football = { DirectvApi.config.getSport("football")!!.menuItems!! }
        MenuFragment.buildMenuItems(context)
        assertFalse(football().contains("liga-colombia"))

        // The country code is saved before signing in, and the menu is rebuilt after both.
        PreferenceUtils.saveCountryCode("CO")
        signInWithoutScreens()
        MenuFragment.buildMenuItems(context)
        assertEquals("liga-colombia", football().first())

        val home = launch(HomeActivity::class.java)
        waitFor("banner") {
            // Looks one level into child fragments for a resumed news list whose second item is
            // the country banner.
            home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<HomeNewsListFragment>().any { it.isResumed && it.adapter.data.getOrNull(1) is CountryBanner }
        }
    }
}
