package com.renrovo.divaandroidlib.events;

import android.os.Looper;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriber;
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberBase;
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberError;
import com.renrovo.divaandroidlib.exceptions.DivaException;
import com.renrovo.divaandroidlib.streams.Stream;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <h1>EventManager</h1>
 *
 * Base class that contains all subscription methods and Error() method
 * Basic types of subscriptions:
 * <ul>
 *     <li>all events (success, error)</li>
 *     <li>successful event</li>
 *     <li>error event</li>
 * </ul>
 *
 * There are 2 call mode:
 * <ul>
 *     <li>Immediate: subscriber will be called on the same thread where the implementing class
 *     complete() method has been called.</li>
 *     <li>Looper: subscriber will be called on the same Looper Thread has been subscribed (in order to handle
 *     also UI operations).</li>
 * </ul>
 */

public abstract class EventManager {

    //region private classes
    /**
     * Internal class used to hold subscription entities values.
     */
    public class EventData {
        /**
         * Looper of the subscribing thread, taken from Looper.myLooper(); it is null when that
         * thread has no Looper.
         */
        Looper looper;
        Object caller;
        String debugSubscriber;
        CallMode callMode;
        SubscriptionType subscriptionType;
        EventSubscriberBase subscriber;
    }

    protected enum CallMode {
        Looper,
        Immediate
    }

    protected enum SubscriptionType {
        All,
        Completion,
        Error
    }
    //endregion

    //region private vars & const
    /**
     * List of the current subscription for this instance
     */
    protected ConcurrentLinkedQueue<EventData> subscribers = new ConcurrentLinkedQueue<>();
    //endregion

    //region Subscribe methods

    /**
     * This method is used to subscribe to the error events only. Subscribers of this event will be called on
     * the looper of the subscribing thread.
     * @param subscriber the subscriber which will receive the notification event
     */
    public void subscribeError(Object caller, EventSubscriberError subscriber) {
        subscribeInternal(caller, subscriber, SubscriptionType.Error, CallMode.Looper);
    }

    /**
     * This method is used for a subscriber to obtain the identifier of the
     * subscription (to be later on used for unsubscribe)
     * @param subscriber the subscriber
     * @param subscriptionType type of the subscription
     * @return the identifier of the subscription to be later on used for unsubscribe operation
     */
    protected Integer subscribeInternal(Object caller, EventSubscriberBase subscriber, SubscriptionType subscriptionType, CallMode callMode) {
        // A null subscriber adds nothing and returns null.
        if (subscriber == null)
            return null;
        EventData ed = new EventData();
        ed.subscriber = subscriber;
        ed.looper = Looper.myLooper();
        ed.callMode = callMode;
        ed.subscriptionType = subscriptionType;
        ed.caller = caller;
        subscribers.add(ed);
        // The id is the entry's identity hash; removeSubscription drops the first entry matching
        // it.
        return System.identityHashCode(ed);
    }
    //endregion

    //region Unsubscribe methods
    /**
     * This method deletes the subscription identified by the input subscriptionId
     * from the list of subscriptions of this {@link EventManager}.
     * @param  subscriptionId id to be removed from the subscription list
     */
    public void removeSubscription(Integer subscriptionId) {
        EventData ed = Stream.create(subscribers)
                .firstOrDefault(e -> System.identityHashCode(e) == subscriptionId, null);
        if (ed != null) {
             subscribers.remove(ed);
        }
    }

    /**
     * Remove all subscriptions of the given caller, or every subscription if caller is null
     */
    public void removeSubscriptions( Object caller) {
        if (caller == null) {
             subscribers.clear();
        }
        else {
            // Callers match by reference, not equals(); the search restarts after each removal
            // until no entry of this caller remains.
            EventData ed = Stream.create(subscribers)
                    .firstOrDefault(e -> e.caller == caller, null);
            while (ed != null) {
                 subscribers.remove(ed);

                ed = Stream.create(subscribers)
                        .firstOrDefault(e -> e.caller == caller, null);
            }
        }
    }
    //endregion

    //region Error method

    /**
     * Call subscribers for Error
     * @param error exception raised
     */
    public void error(final DivaException error) {
        // Every entry, Immediate ones included, is posted to its captured looper; errors are never
        // delivered synchronously.
        for (final EventData ed : subscribers) {
            Commons.Threads.executeOnSpecificThread(ed.looper, () -> {
                // Completion-only subscribers get no error callback; All and Error subscribers do.
                if (ed.subscriptionType == SubscriptionType.Completion){//skip
                    return;
                }

                // Both branches call onError; EventSubscriberResult reaches it through the
                // EventSubscriberError branch.
                if (ed.subscriber instanceof EventSubscriber){
                    ((EventSubscriber)ed.subscriber).onError(error);
                }else if (ed.subscriber instanceof EventSubscriberError){
                    ((EventSubscriberError)ed.subscriber).onError(error);
                }

            });
        }
    }
    //endregion

    //region Clean up objects
    /**
     * Clears the subscription's list
     */
    public void dispose() {
        // Posted callbacks do not check the list, so those already queued may still run.
        removeSubscriptions(null);
    }
    //endregion

}
