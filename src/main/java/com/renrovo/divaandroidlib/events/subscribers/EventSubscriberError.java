package com.renrovo.divaandroidlib.events.subscribers;

import com.renrovo.divaandroidlib.exceptions.DivaException;

/**
 * Interface describing an Error subscriber
 */
public interface EventSubscriberError extends EventSubscriberBase {
    /**
     * Called every time operation generates an error.
     * @param e DivaException raised by operation implementer
     */
    void onError(DivaException e);
}
