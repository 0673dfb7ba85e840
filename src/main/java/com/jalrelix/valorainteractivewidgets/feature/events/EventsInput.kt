/*
 * Inputs for the events feature form a closed hierarchy with two branches: Ui for actions coming
 * from the widget screen, and Internal for the results of socket traffic, score sending, Opta id
 * lookup and event queue steps.
 */
package com.jalrelix.valorainteractivewidgets.feature.events

import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEvent
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocket

sealed class EventsInput {

    /**
     * Because both branches are sealed, a when over EventsInput can cover every case without an
     * else branch.
     */
    sealed class Ui : EventsInput() {
        object ListenMatchEvents : Ui()
        object StopListeningMatchEvents : Ui()

        // match widget
        data class InteractWithEvent(val fromUser: Boolean) : Ui()

        // rating widget
        data class RatePlayer(val score: Int) : Ui()

        object CtaClick : Ui()

        // PrematchEvent
        object ShowEvents : Ui()
        object HideEvents : Ui()
    }

    sealed class Internal : EventsInput() {
        data class OnSocketCloseEvent(val socket: ValoraWebSocket) : Internal()
        data class OnNewMessageReceived(val message: String) : Internal()
        /**
         * Keeps the socket with the error, so a handler can tell which connection failed.
         */
        data class OnSocketFail(val socket: ValoraWebSocket, val throwable: Throwable) : Internal()
        data class OnNewEvent(val event: ValoraEvent) : Internal()
        data class HideEvent(val event: ValoraEvent) : Internal()

        // rating widget
        data class SendScoreFailed(val exception: Exception) : Internal()
        data class SendScore(val score: Int) : Internal()

        // opta
        object FetchOptaId : Internal()
        data class OptaIdFetched(val initialId: String, val optaId: String) : Internal()
        data class OptaIdFetchFail(val exception: Exception) : Internal()

        // PrematchEvent
        object ProcessNextEvent : Internal()
        object ConnectToSocket : Internal()
    }
}
