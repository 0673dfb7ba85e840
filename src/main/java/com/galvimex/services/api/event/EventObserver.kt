/*
 * Callback that an EventManager invokes for each event delivered while the observer is registered.
 */
package com.galvimex.services.api.event

interface EventObserver {
    fun onEventReceived(event: NSSEvent)
}
