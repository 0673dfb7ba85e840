/*
 * Tests the update gates that the splash and home screens apply from the config. These are the
 * thresholds in UpdateManager, a mandatory update that stops the start, an optional one that lets
 * it go on, and the deprecation and sunset flags. forceUpdate writes a force_update block into the
 * stored config before the splash launches. The flag tests stop the server so only the stored
 * config counts. Dialogs are read through ShadowDialog, with their text taken from
 * android.R.id.message.
 */
package com.galvimex.directv

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.galvimex.directv.model.init.AndroidForceUpdateConfig
import com.galvimex.directv.ui.SplashActivity
import com.galvimex.directv.ui.UpdateManager
import com.galvimex.directv.ui.home.DeprecationActivity
import com.galvimex.directv.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class UpdateGatesTest {

    @Before
    fun newUser() {
        forgetConfig()
        StandInServer.start()
    }

    /**
     * AndroidForceUpdateConfig takes current first and min second, the reverse of this helper's
     * parameters.
     */
    private fun versions(min: String, current: String) = AndroidForceUpdateConfig(current, min, "market://details?id=app")

    /**
     * Stores a config whose force_update.android block carries the given min and current versions
     * and a store URL.
     */
    private fun forceUpdate(min: String, current: String) = storeConfig {
        add("force_update", com.google.gson.JsonParser.parseString("""{"android": {"min_version": "$min", "current_version": "$current", "update_url": "market://details?id=app"}}"""))
    }

    private fun message(dialog: android.app.Dialog) = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun updateThresholdsAgainstBuild981() {
        // Equal thresholds, and no config at all, require no update.
        assertFalse(UpdateManager.isAnyUpdateRequired(versions("981", "981")))
        assertFalse(UpdateManager.isAnyUpdateRequired(null))
        // versions that are no plain number count as 0
        assertFalse(UpdateManager.isAnyUpdateRequired(versions("1.2", "9.9.9")))
        // a newer current version offers the update
        assertTrue(UpdateManager.isAnyUpdateRequired(versions("981", "982")))
        // An update that is only offered is not mandatory; only a higher minimum makes it so.
        assertFalse(UpdateManager.isUpdateMandatory(versions("981", "982")))
        // a newer minimum one makes it mandatory
        assertTrue(UpdateManager.isAnyUpdateRequired(versions("982", "981")))
        assertTrue(UpdateManager.isUpdateMandatory(versions("982", "981")))
    }

    @Test
    fun aMandatoryUpdateClosesTheStartAndAnOptionalOneLetsItGoOn() {
        forceUpdate("982", "982")
        val blocked = launch(SplashActivity::class.java)
        // The dialog appears asynchronously, so the test polls for it before reading it.
        waitFor("update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val mandatory = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(blocked.getString(R.string.force_update_mandatory), message(mandatory))
        // The negative button of the mandatory dialog closes the splash. Idling the main looper
        // lets the finish happen before the checks.
        mandatory.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(blocked.isFinishing)
        // No activity was started, so the start ends at the splash.
        assertEquals(null, shadowOf(blocked).nextStartedActivity)

        forceUpdate("981", "982")
        val offered = launch(SplashActivity::class.java)
        // Waits for a dialog other than the first one, since getLatestDialog would otherwise still
        // return the old one.
        waitFor("second update dialog") { ShadowDialog.getLatestDialog() !== mandatory }
        val optional = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(offered.getString(R.string.force_update_available), message(optional))
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Declining the optional update still goes on to home.
        assertEquals(HomeActivity::class.java.name, nextActivity(offered).component?.className)
    }

    @Test
    fun theDeprecationFlagBlocksHomeAndItsButtonOpensTheStore() {
        // the stored config alone: with the server down, no refresh replaces it
        StandInServer.stop()
        // With both flags set, home starts the deprecation screen and finishes.
        storeConfig { addProperty("enable_app_deprecation_screen", true); addProperty("enable_app_sunset_popup", true) }
        val home = launch(HomeActivity::class.java)
        val deprecation = nextActivity(home)
        assertEquals(DeprecationActivity::class.java.name, deprecation.component?.className)
        assertTrue(home.isFinishing)

        val screen = launch(DeprecationActivity::class.java, deprecation)
        screen.findViewById<android.view.View>(R.id.button)!!.performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from the running app's package name.
        assertEquals("market://details?id=${screen.packageName}", store.dataString)
    }

    @Test
    fun theSunsetFlagWarnsOnHome() {
        // the stored config alone: with the server down, no refresh replaces it
        StandInServer.stop()
        storeConfig { addProperty("enable_app_sunset_popup", true) }
        val home = launch(HomeActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // One tap on the dialog's button both dismisses it and opens the store page.
        dialog.findViewById<android.view.View>(R.id.button)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)
    }
}
