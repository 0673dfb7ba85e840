/*
 * Decouples event senders from observers: senders call sendEvent, and registered observers receive
 * the events through EventObserver.
 */
package com.galvimex.services.api.event

interface EventManager {
    fun sendEvent(event: NSSEvent)

    fun registerEventObserver(observer: EventObserver)
    fun unregisterEventObserver(observer: EventObserver)

}
