/*
 * Converts one stream item of type T into a K.
 */
package com.renrovo.divaandroidlib.streams;

public interface StreamMapper<T, K> {
    K map(T item);
}
