/*
 * Implements EventManager on the default EventBus. sendEvent posts to the bus, and this object,
 * which subscribes when it is constructed, forwards each NSSEvent to its observers on the main
 * thread. Because every instance registers with the same default bus, each instance receives every
 * posted event.
 */
package com.galvimex.services.api.event

import android.util.Log

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EventBusEventManager : EventManager {

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Duplicates are allowed, so an observer registered twice is notified twice for each event.
     */
    private val observers = mutableListOf<EventObserver>()

    override fun sendEvent(event: NSSEvent) {
        EventBus.getDefault().post(event)
    }

    @Synchronized
    override fun registerEventObserver(observer: EventObserver) {
        observers.add(observer)
    }

    @Synchronized
    override fun unregisterEventObserver(observer: EventObserver) {
        // Removes every copy of the observer, so a single call undoes any number of registrations.
        observers.removeAll { it == observer }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: NSSEvent) {
        Log.i("AABBCC", "onReceiveEvent: $event")
        // Copies the list under the lock and notifies outside it, so a callback can register or
        // unregister observers without causing a ConcurrentModificationException.
        synchronized(this) { observers.toList() }.forEach { it.onEventReceived(event) }
    }
}
