package com.renrovo.divaandroidlib.events;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResult;
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete;

/**
 * <h1>EventHandlerResult</h1>
 *
 * Typed version of {@link EventHandler}.
 * This class handles subscription to events that generate a result.
 * It contains 3 utilities method to subscribe to all the events, to the only successful event and to the only
 * successful event in immediate mode. It sends operation results to subscribers on the correct thread.
 * <T> is the type of the result that operation generates.
 */


public class EventHandlerResult<T> extends EventManager {

    //region EventHandler subscribe methods
    /**
     * This method is used to subscribe to All the events rised by a specific resultHandler.
     * Subscribers of this event will be called on the looper of the subscribing thread.
     * @param subscriber the subscriber which will receive the notification event
     */
    public void subscribeAll(Object caller, EventSubscriberResult<T> subscriber) {
        // The subscription id is discarded, so only removeSubscriptions(caller) or dispose() can
        // remove this entry.
        subscribeInternal(caller, subscriber, SubscriptionType.All, CallMode.Looper);
    }

    /**
     * This method let you subscribe to the only successful operation of the class
     * @param subscriber the subscriber which will receive the notification event
     * @return  the identifier of the subscription to be later on used for unsubscribe operation
     */
    public Integer subscribeCompletion(Object caller, EventSubscriberResultComplete<T> subscriber) {
        return subscribeInternal(caller, subscriber, SubscriptionType.Completion, CallMode.Looper);
    }

    /**
     * This method let you subscribe to the only successful operation of the class in immediate mode.
     * Using {@link #subscribeCompletion} you receive the callback on the subscribing thread's looper, subscribing to
     * {@code subscribeCompletionImmediate} you will get the callback on the thread that called the complete method.
     * @param subscriber the subscriber which will receive the notification event
     */
    public void subscribeCompletionImmediate(Object caller, EventSubscriberResultComplete<T> subscriber) {
        subscribeInternal(caller, subscriber, SubscriptionType.Completion, CallMode.Immediate);
    }
    //endregion

    //region Complete methods
    public void complete(final T result) {
        // Iteration over the concurrent queue is weakly consistent: subscriptions added or removed
        // meanwhile may or may not be notified. Entries are kept, so every complete() call
        // notifies them again.
        for (final EventData ed : subscribers) {

            switch (ed.callMode){
                // Runs synchronously on the completing thread; an exception thrown by a subscriber
                // stops the remaining ones.
                case Immediate:
                    // Error-only subscriptions match neither branch and are skipped.
                    if(ed.subscriptionType == SubscriptionType.All){
                        ((EventSubscriberResult<T>)ed.subscriber).onCompleted(result);
                    }else if(ed.subscriptionType == SubscriptionType.Completion){
                        ((EventSubscriberResultComplete<T>) ed.subscriber).onCompleted(result);
                    }
                    break;
                case Looper:
                    // Posted to the subscriber's looper; every subscriber gets the same result
                    // reference, read later, so changes made to it after complete() may be seen.
                    Commons.Threads.executeOnSpecificThread(ed.looper, () -> {
                        if(ed.subscriptionType == SubscriptionType.All){
                            ((EventSubscriberResult<T>)ed.subscriber).onCompleted(result);
                        }else if(ed.subscriptionType == SubscriptionType.Completion){
                            ((EventSubscriberResultComplete<T>) ed.subscriber).onCompleted(result);
                        }
                    });
                    break;

            }
        }
    }
    //endregion

}
