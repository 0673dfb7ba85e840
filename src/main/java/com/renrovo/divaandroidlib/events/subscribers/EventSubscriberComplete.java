package com.renrovo.divaandroidlib.events.subscribers;

/**
 * Interface describing a subscriber of a generic event for a successful operation
 */
public interface EventSubscriberComplete extends EventSubscriberBase {

    /**
     * Called by the implementing class when event is successful.
     */
    void onCompleted();
}
