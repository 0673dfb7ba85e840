/*
 * Runs one match's live event widget as a state machine: reduce turns each input into a new
 * EventsState plus commands whose results come back as further inputs. Start-up resolves the match
 * identifier to an Opta id, either directly or through the repository conversion. A socket is
 * opened only while the feature is active, the Opta id is known and no socket is held. Received
 * messages are parsed, filtered, delayed, queued and shown one at a time as currentEvent. A socket
 * close or failure cancels the listen and heartbeat commands and schedules a reconnect while
 * active.
 */
package com.jalrelix.valorainteractivewidgets.feature.events

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.cancel
import com.dornemex.kmm.gaba.base.feature.Feature
import com.dornemex.kmm.gaba.base.next.Next
import com.dornemex.kmm.gaba.base.next.next
import com.jalrelix.valorainteractivewidgets.data.valora.event.ValoraEventParser
import com.jalrelix.valorainteractivewidgets.domain.entity.MatchParameters
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEventState
import com.jalrelix.valorainteractivewidgets.domain.valora.ValoraApiRepository
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketFactory
import com.jalrelix.valorainteractivewidgets.feature.events.cmd.AutohideEventCmd
import com.jalrelix.valorainteractivewidgets.feature.events.cmd.ConvertSdApiMatchIdToOptaMatchId
import com.jalrelix.valorainteractivewidgets.feature.events.cmd.DelayEventCmd
import com.jalrelix.valorainteractivewidgets.feature.events.cmd.HeartbeatCmd
import com.jalrelix.valorainteractivewidgets.feature.events.cmd.ListenSocketEventsCmd
import com.jalrelix.valorainteractivewidgets.feature.events.cmd.ReconnectWithDelayCmd
import com.jalrelix.valorainteractivewidgets.feature.events.cmd.SendScoreCmd
import com.jalrelix.valorainteractivewidgets.util.NextInputCmd
import com.jalrelix.valorainteractivewidgets.util.nextInput

internal class EventsFeature(
    private val socketFactory: ValoraWebSocketFactory,
    private val valoraEventParser: ValoraEventParser,
    private val valoraApiRepository: ValoraApiRepository
) : Feature<EventsState, EventsOutputEvent, EventsInput>() {

    companion object {
        /**
         * The match is against the whole string, so "g123" qualifies, while "123", "g" or "g12x"
         * do not and go through the conversion request.
         */
        private val optaMatchRegEx = Regex("g\\d+")

        fun initialState(params: MatchParameters) = EventsState(params)
    }

    /**
     * Resolving the Opta id comes first, because ConnectToSocket returns early while optaMatchId
     * is null.
     */
    override fun initialInputs(state: EventsState): List<EventsInput> {
        return listOf(EventsInput.Internal.FetchOptaId)
    }

    /**
     * Only two inputs yield an output event, and a CtaClick with no ctaConfiguration yields null.
     */
    override fun produceEvent(state: EventsState, input: EventsInput): EventsOutputEvent? = when (input) {
        is EventsInput.Ui.CtaClick -> {
            state.params.ctaConfiguration?.let { EventsOutputEvent.CtaClick(it) }
        }
        is EventsInput.Internal.SendScoreFailed -> {
            EventsOutputEvent.SendScoreFailed(input.exception)
        }
        else -> null
    }

    override fun reduce(state: EventsState, input: EventsInput): Next<EventsState, EventsInput> {
        return when (input) {
            is EventsInput.Internal.FetchOptaId -> {
                if (isOptaMatchId(state.params.matchIdentifier)) {
                    val newState = state.copy(optaMatchId = state.params.matchIdentifier)

                    // An inactive feature only stores the id; ListenMatchEvents connects later.
                    if (state.isActive) {
                        newState.nextInput(EventsInput.Internal.ConnectToSocket)
                    } else {
                        next(newState)
                    }
                } else {
                    // State is left as is, so optaMatchId stays null and connecting stays blocked
                    // until OptaIdFetched supplies the id.
                    next(state, ConvertSdApiMatchIdToOptaMatchId(valoraApiRepository, state.params.matchIdentifier))
                }
            }
            is EventsInput.Internal.OptaIdFetched -> {
                // A result for an identifier other than the current match identifier is ignored.
                if (state.params.matchIdentifier != input.initialId) return next(state)
                val newState = state.copy(optaMatchId = input.optaId)

                if (state.isActive) {
                    newState.nextInput(EventsInput.Internal.ConnectToSocket)
                } else {
                    next(newState)
                }
            }

            is EventsInput.Ui.ListenMatchEvents -> {
                // isActive must be set before ConnectToSocket runs, because that input is ignored
                // while inactive; if the Opta id is still unknown, OptaIdFetched performs the
                // connect instead.
                state
                    .copy(isActive = true)
                    .nextInput(EventsInput.Internal.ConnectToSocket)
            }

            is EventsInput.Ui.StopListeningMatchEvents -> {
                val newState = state.copy(isActive = false)

                // The close goes through OnSocketCloseEvent with the held socket, so its identity
                // check passes, and since isActive is already false no reconnect is scheduled.
                if (newState.socket != null) {
                    newState.nextInput(EventsInput.Internal.OnSocketCloseEvent(newState.socket))
                } else {
                    next(newState)
                }
            }

            is EventsInput.Ui.InteractWithEvent -> {
                val currentEvent = state.currentEvent ?: return next(state)
                // Only a user interaction moves a PREVIEW event to RATE; calls with fromUser false
                // leave the event state alone but still issue a new AutohideEventCmd for the
                // current event.
                val newState = if (input.fromUser && currentEvent.state == ValoraEventState.PREVIEW) {
                    state.copy(currentEvent = currentEvent.copy(state = ValoraEventState.RATE))
                } else {
                    state
                }
                next(newState, AutohideEventCmd(currentEvent, state.params.visibleItemTimeOut))
            }

            is EventsInput.Ui.RatePlayer -> {
                val currentEvent = state.currentEvent ?: return next(state)
                // The right-hand input.score still reads the outer RatePlayer input; the new val
                // shadows it only after this line.
                val input = EventsInput.Internal.SendScore(input.score)
                next(state, NextInputCmd(input, 1000, currentEvent.id))
            }
            is EventsInput.Internal.SendScore -> {
                // With a CTA configured, the event becomes SPONSOR, stays current and is fed back
                // through InteractWithEvent; without one it is hidden at once. SendScoreCmd
                // receives the SPONSOR copy in the first case.
                var currentEvent = state.currentEvent ?: return next(state)
                val nextInput = if (state.params.ctaConfiguration != null) {
                    currentEvent = currentEvent.copy(state = ValoraEventState.SPONSOR)
                    EventsInput.Ui.InteractWithEvent(fromUser = false)
                } else {
                    EventsInput.Internal.HideEvent(currentEvent)
                }
                val newState = state.copy(currentEvent = currentEvent)
                next(
                    newState,
                    SendScoreCmd(valoraApiRepository, state.params.userId, currentEvent, input.score),
                    NextInputCmd(nextInput)
                )
            }

            is EventsInput.Internal.ConnectToSocket -> {
                // Ignored while inactive, before the Opta id is known, or while a socket is open.
                if (state.isActive.not()) return next(state)
                if (state.socket != null) return next(state)
                val optaMatchId = state.optaMatchId ?: return next(state)

                // The socket is kept in state before listening starts, so later close and fail
                // inputs can be compared against it.
                val socket = socketFactory.newInstance(optaMatchId)
                val newState = state.copy(socket = socket)
                next(
                    newState,
                    ListenSocketEventsCmd(socket), HeartbeatCmd(socket)
                )
            }
            is EventsInput.Internal.OnSocketCloseEvent -> {
                // Events from a socket that was replaced or already cleared are dropped; a second
                // close for the same socket is also a no-op because socket is null after the
                // first.
                if (state.socket != input.socket) return next(state)
                state.socket.close()

                // Cancellation is requested by command class, not by instance.
                val cmds: MutableList<GabaCmd<EventsInput>> = mutableListOf(
                    ListenSocketEventsCmd::class.cancel(),
                    HeartbeatCmd::class.cancel()
                )

                if (state.isActive) {
                    // Only an active feature reconnects; after StopListeningMatchEvents the flow
                    // ends here with no socket.
                    cmds += ReconnectWithDelayCmd(100)
                }

                // Clearing socket is what lets the next ConnectToSocket open a new one.
                next(state.copy(socket = null), cmds)
            }
            is EventsInput.Internal.OnSocketFail -> {
                if (state.socket != input.socket) return next(state)
                state.socket.close()

                val cmds: MutableList<GabaCmd<EventsInput>> = mutableListOf(
                    ListenSocketEventsCmd::class.cancel(),
                    HeartbeatCmd::class.cancel()
                )

                if (state.isActive) {
                    // A failure waits with 2000 instead of the 100 used after a normal close.
                    cmds += ReconnectWithDelayCmd(2000)
                }

                next(state.copy(socket = null), cmds)
            }

            is EventsInput.Internal.OnNewMessageReceived -> {
                // Messages the parser cannot read (null) and types outside allowedEvents are
                // dropped with no state change.
                val event = valoraEventParser.parseMessage(input.message) ?: return next(state)
                if (event.type !in state.params.allowedEvents) return next(state)

                val delay = state.params.eventDelaySec
                // The event is not queued here; it enters eventsQueue only when OnNewEvent
                // arrives.
                next(state, DelayEventCmd(event, delay))
            }
            is EventsInput.Internal.OnNewEvent -> {
                // Appending to the tail keeps display in arrival order.
                state.copy(eventsQueue = state.eventsQueue + input.event)
                    .nextInput(EventsInput.Internal.ProcessNextEvent)
            }
            is EventsInput.Internal.ProcessNextEvent -> {
                val currentEvent = state.currentEvent
                val nextEvents = state.eventsQueue

                when {
                    // Example: with current event A and queue [B], B waits; after HideEvent(A)
                    // clears currentEvent, this branch takes B and leaves the queue empty.
                    currentEvent != null || nextEvents.isEmpty() -> next(state)
                    else -> {
                        val event = nextEvents.first()
                        val newState = state.copy(eventsQueue = nextEvents.drop(1), currentEvent = event)
                        next(newState, AutohideEventCmd(event, state.params.visibleItemTimeOut))
                    }
                }
            }
            is EventsInput.Internal.HideEvent -> {
                // Matching by id makes a HideEvent for an event that is no longer current, or when
                // none is current, do nothing.
                if (state.currentEvent?.id != input.event.id) return next(state)

                state
                    .copy(currentEvent = null)
                    .nextInput(EventsInput.Internal.ProcessNextEvent, 1000)
            }

            is EventsInput.Ui.ShowEvents -> {
                // Turning enabled on replays InteractWithEvent with fromUser false, which reissues
                // the autohide for the current event without changing its state and does nothing
                // if none is current.
                if (state.enabled.not()) {
                    state
                        .copy(enabled = true)
                        .nextInput(EventsInput.Ui.InteractWithEvent(fromUser = false))
                } else {
                    next(state)
                }
            }
            is EventsInput.Ui.HideEvents -> {
                // Hiding only flips enabled; the current event, queue and socket are kept.
                if (state.enabled) {
                    next(state.copy(enabled = false))
                } else {
                    next(state)
                }
            }

            else -> {
                // Remaining inputs, including CtaClick and SendScoreFailed, which only produce
                // output events, leave state unchanged.
                next(state)
            }
        }
    }

    // Ids already in Opta form skip the conversion request.
    private fun isOptaMatchId(matchId: String): Boolean = optaMatchRegEx.matches(matchId)
}
