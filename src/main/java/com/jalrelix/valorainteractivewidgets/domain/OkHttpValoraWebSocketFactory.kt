/*
 * Wraps an OkHttp WebSocket behind ValoraWebSocket: newInstance builds the request from the url
 * builder, and constructing the wrapper opens the connection. The listener callbacks, which run on
 * OkHttp's threads, turn socket events into ValoraWebSocketEvent values in a channel that callers
 * read as a Flow. close() only starts the closing handshake; its outcome arrives through the same
 * events.
 */
package com.jalrelix.valorainteractivewidgets.domain

import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocket
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketEvent
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketFactory
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketUrlBuilder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Opens the match's events socket with OkHttp as soon as newInstance is called.
 */
class OkHttpValoraWebSocketFactory(
    private val client: OkHttpClient,
    private val urlBuilder: ValoraWebSocketUrlBuilder
) : ValoraWebSocketFactory {

    override fun newInstance(matchId: String): ValoraWebSocket {
        val request = Request.Builder().url(urlBuilder.buildUrl(matchId)).build()
        return OkHttpValoraWebSocket(client, request)
    }

    private class OkHttpValoraWebSocket(client: OkHttpClient, request: Request) : ValoraWebSocket {

        // Unbounded, so nothing the socket reports before the first collector is lost. Each event
        // goes to one collector.
        private val eventsChannel = Channel<ValoraWebSocketEvent>(Channel.UNLIMITED)

        override val events: Flow<ValoraWebSocketEvent> = eventsChannel.receiveAsFlow()

        /**
         * Properties initialise in order, so eventsChannel exists before the listener can send to
         * it.
         */
        private val webSocket: WebSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // trySend on the unlimited channel succeeds while it is open; after it is closed
                // the event is dropped without an error.
                eventsChannel.trySend(ValoraWebSocketEvent.OnOpen)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                eventsChannel.trySend(ValoraWebSocketEvent.OnMessage(text))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // OnClosing leaves the channel open; the flow goes on until onClosed or onFailure.
                eventsChannel.trySend(ValoraWebSocketEvent.OnClosing)
            }

            // After closed or failed the socket reports nothing more, so the flow completes.
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                eventsChannel.trySend(ValoraWebSocketEvent.OnClosed)
                eventsChannel.close()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                eventsChannel.trySend(ValoraWebSocketEvent.OnFail(t))
                eventsChannel.close()
            }
        })

        override fun close() {
            // 1000 is the WebSocket normal closure code; no reason text is sent.
            webSocket.close(NORMAL_CLOSURE, null)
        }

        /**
         * OkHttp returns false when it does not queue the text, for example once the socket is
         * closing, closed or failed.
         */
        override fun sendMessage(text: String): Boolean = webSocket.send(text)
    }

    private companion object {
        const val NORMAL_CLOSURE = 1000
    }
}
