/*
 * Unit tests EventsFeature.reduce without an Android runtime. Each test builds an EventsState,
 * feeds one EventsInput, and checks the returned state and cmdList; the commands are only
 * inspected here. The feature gets a socket factory that counts the sockets it opens in opened, a
 * real ValoraEventParser, and a repository whose conversion prefixes "g" to the id. A final test
 * calls the parser alone on whole, partial and malformed messages.
 */
package com.galvimex.directv

import com.jalrelix.valorainteractivewidgets.data.valora.event.ValoraEventParser
import com.jalrelix.valorainteractivewidgets.data.valora.event.ValoraEventTypeMapper
import com.jalrelix.valorainteractivewidgets.domain.entity.MatchParameters
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEvent
import com.jalrelix.valorainteractivewidgets.domain.valora.ValoraApiRepository
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocket
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketEvent
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketFactory
import com.jalrelix.valorainteractivewidgets.feature.events.EventsFeature
import com.jalrelix.valorainteractivewidgets.feature.events.EventsInput
import com.jalrelix.valorainteractivewidgets.feature.events.EventsState
import com.jalrelix.valorainteractivewidgets.feature.events.cmd.ConvertSdApiMatchIdToOptaMatchId
import com.jalrelix.valorainteractivewidgets.feature.events.cmd.ReconnectWithDelayCmd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The overlay's store: how it reduces the socket's and the user's inputs to states and commands. */
class OverlayStoreTest {

    /**
     * Counts only sockets made through the factory. JUnit creates a new instance for each test, so
     * it starts at 0 in each one.
     */
    private var opened = 0

    /**
     * Records whether close was called. Its events flow is empty, so no socket event arrives
     * unasked, and sendMessage always returns true.
     */
    private inner class Socket : ValoraWebSocket {
        var closed = false
        override val events: Flow<ValoraWebSocketEvent> = emptyFlow()
        override fun close() { closed = true }
        override fun sendMessage(text: String) = true
    }

    private val feature = EventsFeature(
        object : ValoraWebSocketFactory {
            // opened is bumped only after the socket is built, so each factory call counts once.
            override fun newInstance(matchId: String): ValoraWebSocket = Socket().also { opened++ }
        },
        ValoraEventParser(ValoraEventTypeMapper(), Json { ignoreUnknownKeys = true }),
        object : ValoraApiRepository {
            // Conversion prefixes "g", so "2891001" would become "g2891001".
            override suspend fun convertSdApiToOpta(matchId: String) = "g$matchId"
            override suspend fun ratePlayer(userId: String?, valoraEvent: ValoraEvent, score: Int) {}
        }
    )

    /**
     * Every test uses the same user id; only the match id varies.
     */
    private fun params(match: String) = MatchParameters.Builder().setMatchIdentifier(match).setUserId("u").build()

    @Test
    fun anOptaIdIsUsedAsItIsAndAnyOtherIsConvertedFirst() {
        // An id that already starts with "g" comes back as the state's id with no conversion step.
        val opta = feature.reduce(EventsState(params("g2891001"), isActive = true), EventsInput.Internal.FetchOptaId)
        assertEquals("g2891001", opta.state.optaMatchId)
        // Any other id leaves the state's id null and yields exactly one command, the conversion.
        val other = feature.reduce(EventsState(params("2891001")), EventsInput.Internal.FetchOptaId)
        assertNull(other.state.optaMatchId)
        assertTrue(other.cmdList.single() is ConvertSdApiMatchIdToOptaMatchId)
    }

    @Test
    fun aClosedSocketReconnectsOnlyWhileListening() {
        val socket = Socket()
        // A listening state: active, holding a current socket and an id.
        val listening = EventsState(params("g1"), socket = socket, isActive = true, optaMatchId = "g1")
        // A close reported by the current socket closes it, clears it from the state and asks for
        // a delayed reconnect.
        val closed = feature.reduce(listening, EventsInput.Internal.OnSocketCloseEvent(socket))
        assertTrue(socket.closed)
        assertNull(closed.state.socket)
        assertTrue(closed.cmdList.any { it is ReconnectWithDelayCmd })

        // The same close while inactive asks for no reconnect.
        val stopped = feature.reduce(listening.copy(isActive = false), EventsInput.Internal.OnSocketCloseEvent(socket))
        assertTrue(stopped.cmdList.none { it is ReconnectWithDelayCmd })
        // a close from a socket that was replaced changes nothing
        val stale = feature.reduce(listening, EventsInput.Internal.OnSocketCloseEvent(Socket()))
        assertEquals(listening, stale.state)

        // the reconnect opens a new socket for the match
        val reconnected = feature.reduce(closed.state, EventsInput.Internal.ConnectToSocket)
        assertEquals(1, opened)
        assertTrue(reconnected.state.socket != null)
    }

    @Test
    fun onlyWholeEventsOfKnownTypesReachTheQueue() {
        // Built the same way as the feature's parser.
        val parser = ValoraEventParser(ValoraEventTypeMapper(), Json { ignoreUnknownKeys = true })
        // A message lacking the event fields, and text that is not JSON, both give null rather
        // than throwing.
        assertNull(parser.parseMessage("{\"data\":\"Hello\"}"))
        assertNull(parser.parseMessage("not json"))
        // Every player field is present, null ones included, so only the type differs between the
        // messages below.
        val player = "{\"known\":null,\"name\":\"Falcao\",\"nameChinese\":null,\"nameArabic\":null,\"faceSmall\":null,\"externalId\":\"p1\"," +
            "\"faceLarge\":null,\"faceMedium\":null,\"key\":\"p1\",\"externalSource\":\"OPTA\"}"
        val match = "{\"homeScore\":1,\"awayScore\":0,\"homeTeam\":null,\"awayTeam\":null,\"matchDay\":null,\"externalId\":\"g1\",\"competitionKey\":null," +
            "\"externalSource\":null,\"result\":null,\"currentMinute\":null,\"statusInProgress\":null,\"key\":null,\"status\":null}"
        fun message(type: String) = "{\"playerKey\":\"p1\",\"recordKey\":\"e1\",\"match\":$match,\"matchKey\":null,\"type\":\"$type\",\"player\":$player,\"timestamp\":1}"
        // A GOAL message parses whole, player included; a CORNER message gives null.
        assertEquals("Falcao", parser.parseMessage(message("GOAL"))!!.player.name)
        assertNull(parser.parseMessage(message("CORNER")))
    }
}
