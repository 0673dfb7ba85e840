package com.galvimex.directv

import com.galvimex.directv.api.init.InitApiManager
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.util.PreferenceUtils
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ConfigTest {

    @Before
    fun newUser() {
        forgetConfig()
        StandInServer.start()
    }

    @After
    fun serverBack() = StandInServer.start()

    @Test
    fun homeStoresTheServedConfigAndTheNextHomeFollowsIt() {
        // the served config updates every 60 seconds and adds rugby to the home tabs (launch waits for it)
        launch(HomeActivity::class.java)
        assertEquals(60, PreferenceUtils.getInitConfig()!!.generalDataUpdateInterval)

        val tabs = launch(HomeActivity::class.java).findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(
            listOf("TODOS", "FÚTBOL", "BÁSQUETBOL", "BÉISBOL", "NFL", "TENIS", "RUGBY", "GOLF"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
    }

    @Test
    fun withTheServerDownTheStoredConfigServesThenTheBundledOne() {
        StandInServer.stop()
        val manager = InitApiManager(RuntimeEnvironment.getApplication())

        // nothing stored: the bundled config, which is stored too
        assertEquals(30, manager.getInitConfig().blockingGet().generalDataUpdateInterval)
        assertEquals(30, PreferenceUtils.getInitConfig()!!.generalDataUpdateInterval)

        // a stored config comes before the bundled one
        storeConfig { addProperty("general_data_update_interval", 45) }
        assertEquals(45, manager.getInitConfig().blockingGet().generalDataUpdateInterval)

        // the server back, its config replaces the stored one
        StandInServer.start()
        assertEquals(60, manager.getInitConfig().blockingGet().generalDataUpdateInterval)
        assertEquals(60, PreferenceUtils.getInitConfig()!!.generalDataUpdateInterval)
    }
}
