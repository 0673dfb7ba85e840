package com.renrovo.divaandroidlib.events;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriber;
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete;

/**
 * <h1>EventHandler</h1>
 *
 * This class handles subscription to events that generate something.
 * It contains 3 utilities method to subscribe to all the events, to the only successful event and to the only
 * successful event in immediate mode. It sends operation results to subscribers on the correct thread.
 */

public class EventHandler extends EventManager {

    //region EventHandler subscribe methods

    /**
     * This method is used to subscribe to All the events. Subscribers of this event will be called on
     * the looper of the subscribing thread.
     * @param caller
     * @param subscriber the subscriber which will receive the notification event
     */
    public void subscribeAll(Object caller, EventSubscriber subscriber) {
        // The subscription id is discarded, so only removeSubscriptions(caller) or dispose() can
        // remove this entry.
        subscribeInternal(caller, subscriber, SubscriptionType.All, CallMode.Looper);
    }

    /**
     * This method let you subscribe to the only successful operation of the class
     * @param subscriber the subscriber which will receive the notification event
     * @return the identifier of the subscription to be later on used for unsubscribe operation
     */
    public Integer subscribeCompletion(Object caller, EventSubscriberComplete subscriber) {
        return subscribeInternal(caller, subscriber, SubscriptionType.Completion, CallMode.Looper);
    }

    /**
     * This method let you subscribe to the only successful operation of the class in immediate mode.
     * Using {@link #subscribeCompletion} you receive the callback on the subscribing thread's looper, subscribing to
     * {@code subscribeCompletionImediate} you will get the callback on the thread that called the complete method.
     * @param subscriber the subscriber which will receive the notification event
     */
    public void subscribeCompletionImediate(Object caller, EventSubscriberComplete subscriber) {
        subscribeInternal(caller, subscriber, SubscriptionType.Completion, CallMode.Immediate);
    }
    //endregion

    //region Complete methods
    public void complete() {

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
                        ((EventSubscriber)ed.subscriber).onCompleted();
                    }else if(ed.subscriptionType == SubscriptionType.Completion){
                        ((EventSubscriberComplete) ed.subscriber).onCompleted();
                    }
                    break;
                case Looper:
                    // Posted to the looper captured at subscribe time, so the callback may run
                    // after complete() has returned.
                    Commons.Threads.executeOnSpecificThread(ed.looper, () -> {
                        if(ed.subscriptionType == SubscriptionType.All){
                            ((EventSubscriber)ed.subscriber).onCompleted();
                        }else if(ed.subscriptionType == SubscriptionType.Completion){
                            ((EventSubscriberComplete) ed.subscriber).onCompleted();
                        }
                    });
                    break;

            }
        }
    }
    //endregion

}
