// Helpers the app's tests share: launching screens, running the main looper in real time while
// the app's background requests run, finding views.
package com.galvimex.directv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.api.perform.PerformApiManager
import com.galvimex.directv.model.init.InitConfig
import com.galvimex.directv.ui.home.BaseHomeActivity
import com.galvimex.directv.ui.home.DeprecationActivity
import com.galvimex.directv.util.PreferenceUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().get().also {
        // Home and the deprecation screen refresh the config in the background: the served one lands
        // before the test goes on, so that it can't replace a config that a later test stores
        if ((it is BaseHomeActivity || it is DeprecationActivity) && StandInServer.running) {
            waitFor("served config") { PreferenceUtils.getInitConfig()?.generalDataUpdateInterval == 60 }
            Thread.sleep(200)
        }
    }

/** Runs the main looper, in real time too, until [condition] holds. */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        Thread.sleep(100)
    }
    throw AssertionError("no $what")
}

/** Runs the main looper (the splash waits three seconds) until [activity] starts another. */
fun nextActivity(activity: Activity): Intent {
    var next: Intent? = null
    waitFor("activity started by ${activity.javaClass.simpleName}") { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/** Lays out [view] at a size that shows a whole list. */
fun layOut(view: View, width: Int = 1000, height: Int = 4000) {
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, width, height)
    shadowOf(Looper.getMainLooper()).idle()
}

fun findText(view: View, text: String): View =
    findTextOrNull(view, text) ?: throw AssertionError("no view shows $text")

fun findTextOrNull(view: View, text: String): View? =
    allViews(view).firstOrNull { it is TextView && it.text.toString().equals(text, ignoreCase = true) }

fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

/** Taps [root] as a finger does, in the middle of [view] where it shows: whatever is on top there gets the tap. */
fun touch(root: View, view: View) {
    val at = IntArray(2).also(view::getLocationInWindow)
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Draws [view] once, as the screen does each frame: a scroll or a drawer's slide under way moves on (Robolectric draws none by itself). */
fun drawFrame(view: View) = view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)))

/** The row that handles a tap on [view]. */
fun clickable(view: View): View {
    var row = view
    while (!row.hasOnClickListeners()) row = row.parent as View
    return row
}

/** Each test starts as a new user: PreferenceUtils keeps the config in memory beyond the app. */
fun forgetConfig() = PreferenceUtils.setInitConfig(null)

/** Stores the bundled config with [change] made to its JSON, as a refresh would. */
fun storeConfig(change: com.google.gson.JsonObject.() -> Unit) {
    val json = DirectvApi.context.assets.open("init_config.json").reader().use { com.google.gson.JsonParser.parseReader(it) }.asJsonObject
    PreferenceUtils.setInitConfig(PerformApiManager.GSON.fromJson(json.apply(change), InitConfig::class.java))
}

/**
 * Robolectric gives each test a new application, while DirectvApi keeps the managers that the first one built,
 * on its context and so its accounts: each built manager is built again on this test's application.
 */
fun newApiManagers() = DirectvApi::class.java.declaredFields.filter { Lazy::class.java.isAssignableFrom(it.type) }.forEach { field ->
    val lazy = field.apply { isAccessible = true }.get(null) as Lazy<*>
    if (lazy.isInitialized()) {
        val manager = lazy.value!!.javaClass.getConstructor(android.content.Context::class.java).newInstance(DirectvApi.context)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, manager)
    }
}

/**
 * Opens DivaActivity on [videoId] with the config's player settings of [kind] ("vod" or "replay"), as
 * DivaUtil.tryPlayLiveVideo builds its DivaConfig, and returns the player fragment once the video plays.
 */
fun openPlayer(videoId: String, kind: String = "vod", play: Boolean = true): com.renrovo.divaandroidlib.ui.DivaFragment {
    val enVivo = PreferenceUtils.getInitConfig()!!.enVivo!!
    val settingsUrl = if (kind == "replay") enVivo.divaConfigReplay!! else enVivo.divaConfigVod!!
    val config = com.galvimex.directv.ui.DivaConfig(settingsUrl, videoId, kind, videoId, null, enVivo.configurationKey ?: "")
    val activity = launch(com.galvimex.directv.ui.DivaActivity::class.java,
        com.galvimex.directv.ui.DivaActivity.getLaunchIntent(DirectvApi.context, config))
    val fragment = activity.supportFragmentManager.findFragmentByTag("diva_fragment_tag") as com.renrovo.divaandroidlib.ui.DivaFragment
    if (play) waitFor("video playing") { fragment.engine?.mediaPlayerService?.state == com.renrovo.divaandroidlib.services.State.PLAYING }
    return fragment
}

/** The sign-in pages' current page. */
fun page(pages: com.galvimex.directv.ui.login.pages.LoginPagesActivity): androidx.fragment.app.Fragment {
    val host = pages.supportFragmentManager.findFragmentById(R.id.login_nav_host) as androidx.navigation.fragment.NavHostFragment
    shadowOf(Looper.getMainLooper()).idle()
    return host.childFragmentManager.primaryNavigationFragment!!
}

/** The landing page's "sign in" leads to the email page. */
fun emailPage(pages: com.galvimex.directv.ui.login.pages.LoginPagesActivity): com.galvimex.directv.ui.login.pages.LoginFragment {
    page(pages).requireView().requireViewById<View>(R.id.sign_in).performClick()
    return page(pages) as com.galvimex.directv.ui.login.pages.LoginFragment
}

fun signIn(page: com.galvimex.directv.ui.login.pages.LoginFragment, email: String, password: String) {
    page.requireView().requireViewById<android.widget.EditText>(R.id.email_input).setText(email)
    page.requireView().requireViewById<android.widget.EditText>(R.id.password_input).setText(password)
    page.requireView().requireViewById<View>(R.id.sign_in).performClick()
}
