/*
 * Callback run on each item of a stream for its effect.
 */
package com.renrovo.divaandroidlib.streams;

public interface StreamIterator<T> {
    void next(T item);
}
