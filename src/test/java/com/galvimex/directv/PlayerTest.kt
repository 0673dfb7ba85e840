package com.galvimex.directv

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
    }

    @Test
    fun opensAndPlaysAVideoFromItsSettingsAndVideoData() {
        val engine = openPlayer("9102").engine!!
        assertEquals("Zona de gol en vivo", engine.videoDataService.videoData.title)
        assertEquals("Ir al vivo", engine.vocabularyService.getTranslation("diva_go_live"))
    }
}
