/*
 * Holds one result value of any type; EMPTY is a shared instance whose result is null.
 */
package com.renrovo.divaandroidlib.events;

public class EventResult<T> {

    private T result;

    EventResult(T result) {
        this.result = result;
    }

    public static final EventResult EMPTY = new EventResult<>(null);

    public T getResult() {
        return result;
    }

}
