package com.galvimex.directv

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.database.AlertMatchEventRepository
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.matchcenter.MatchCenterActivity
import com.galvimex.directv.ui.settings.SetupAlertsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.PushTags
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushTags::class], instrumentedPackages = ["com.onesignal"])
class AlertsTest {

    @Before
    fun newUser() = newAlertsUser()

    private val switches = listOf(R.id.startOfMatchSwitch, R.id.halftimeOfMatchSwitch, R.id.secondTimeOfMatchSwitch, R.id.goalSwitch, R.id.endOfMatchSwitch)

    private fun Dialog.switch(id: Int) = findViewById<CompoundButton>(id)!!

    /** Taps, as a finger does, the switch shown beside the alert kind [label]. */
    private fun Dialog.tapSwitchOf(label: String) {
        val root = window!!.decorView
        layOut(root, 1000, 2000)
        val text = findText(root, label)
        touch(root, switches.map { switch(it) }.single { text.top + text.height / 2 in it.top..it.bottom })
    }

    /** The alert dialog that the bell of the match [team] plays at home opens in the match center. */
    private fun alertDialogFromTheMatchCenter(team: String): Dialog {
        launch(HomeActivity::class.java)
        val screen = launch(MatchCenterActivity::class.java).window.decorView
        waitFor("today's matches") { layOut(screen, 1000, 4000); findTextOrNull(screen, team) != null }
        (findText(screen, team).parent.parent as View).findViewById<View>(R.id.alert)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun theMatchDialogSetsItsAlertsAndTheAlertsListShowsOpensAndDeletesThem() {
        // Cruz Azul plays Pumas later today: "all" turns on each alert type of the match
        alertDialogFromTheMatchCenter("Cruz Azul").findViewById<View>(R.id.alertAll)!!.performClick()
        val tags = listOf("start-match", "halftime-match", "second-period-match", "end-match", "score-change").map { "directv_soccer_m103_$it" }
        assertEquals(tags.toSet(), pushTags())
        assertEquals(listOf("Cruz Azul" to "Pumas"), storedAlerts { it.isNotEmpty() }.map { it.homeName to it.awayName })

        // the alerts list shows the match; a tap opens its dialog with the alerts read back from the push tags
        val alerts = launch(SetupAlertsActivity::class.java, SetupAlertsActivity.getLaunchIntent(DirectvApi.context))
        val screen = alerts.window.decorView
        waitFor("the alerted match") { layOut(screen); findTextOrNull(screen, "Cruz Azul") != null }
        assertTrue(findText(screen, "Administrar alertas").isShown)
        assertFalse(findText(screen, "No tienes alertas de partidos").isShown)
        val row = clickable(findText(screen, "Cruz Azul"))
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(switches.all { dialog.switch(it).isChecked })
        dialog.dismiss()

        // a long-press offers to delete it: the row and the tags go
        row.performLongClick()
        shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(0)
        storedAlerts { it.isEmpty() }
        assertEquals(emptySet<String>(), pushTags())
        waitFor("an empty list") { layOut(screen); findTextOrNull(screen, "Cruz Azul") == null }
        // an empty list says so; the toolbar's back arrow closes the screen
        assertTrue(findText(screen, "No tienes alertas de partidos").isShown)
        touch(screen, allViews(alerts.findViewById(R.id.toolbar)!!).single { it is android.widget.ImageButton })
        assertTrue(alerts.isFinishing)
    }

    @Test
    fun eachSwitchIsTheTagOfItsAlertTypeAndOldAlertsArePruned() {
        val dialog = alertDialogFromTheMatchCenter("Cruz Azul")
        dialog.tapSwitchOf("Gol")
        dialog.tapSwitchOf("Final del partido")
        assertEquals(setOf("directv_soccer_m103_score-change", "directv_soccer_m103_end-match"), pushTags())
        // the match stays stored while one of its alerts is on
        dialog.tapSwitchOf("Gol")
        assertEquals(setOf("directv_soccer_m103_end-match"), pushTags())
        storedAlerts { it.size == 1 }
        dialog.tapSwitchOf("Final del partido")
        storedAlerts { it.isEmpty() }

        // the alerts list drops the alerts of matches that began over two hours ago
        val now = System.currentTimeMillis()
        fun alert(id: String, hoursAgo: Long) = AlertMatchEvent(id, "soccer", "", "", "América", "Pumas", now - TimeUnit.HOURS.toMillis(hoursAgo), "lmx")
        AlertMatchEventRepository(DirectvApi.context).insertAlertMatchEvents(listOf(alert("old", 3), alert("recent", 1)))
        storedAlerts { it.size == 2 }
        launch(SetupAlertsActivity::class.java)
        assertEquals(listOf("recent"), storedAlerts { it.size == 1 }.map { it.id })
    }
}
