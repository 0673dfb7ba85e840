/*
 * Predicate telling whether a stream item is kept or dropped.
 */
package com.renrovo.divaandroidlib.streams;

public interface StreamSelector<T> {
    boolean select(T item);
}
