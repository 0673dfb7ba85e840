/*
 * Waits for the media player to leave the buffering state, then pauses it and removes its own
 * subscription by the key it was registered under, so the pause happens only once.
 */
package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.utils.Tuple

internal class StateBufferingSubscriber<T>(private val outer: MediaPlayerStateSubscriber<T>, private val subscriptionKey: Any): EventSubscriberResultComplete<Tuple.Tuple2<State, State>> {
    override fun onCompleted(states: Tuple.Tuple2<State, State>) {
        if (states.first == State.BUFFERING) {
            outer.engine.mediaPlayerService.pause()
            outer.engine.mediaPlayerService.stateChanged.removeSubscriptions(subscriptionKey)
        }
    }
}
