package com.renrovo.divaandroidlib.events.subscribers;

/**
 * Interface describing a subscriber of a generic event with an operation result. Subscriber listens to both
 * successful or error operations
 */
public interface EventSubscriber extends EventSubscriberError {

    /**
     * Called by the implementing class when event is successful.
     */
    void onCompleted();
}
