/*
 * A small chainable collection backed by a list: create copies a Collection into a private
 * ArrayList, and most operations then change that list in place and return the same instance so
 * calls can be chained. map is the exception, building a new stream of converted items, while
 * collect hands back a copy of the current list. Because filters mutate the shared list, a stream
 * held in a variable reflects every earlier select, skip, add or remove made through it.
 */
package com.renrovo.divaandroidlib.streams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Simple implementation of streams API
 */
public class Stream<T> {

    private List<T> items;

    /**
     * A null collection yields null rather than an empty stream; otherwise the items are copied,
     * so later changes to the stream leave the source collection untouched.
     */
    public static<T> Stream<T> create(Collection<T> list) {
        if (list == null) {
            return null;
        }
        Stream<T> stream = new Stream<>();
        stream.items = new ArrayList<>(list);
        return stream;
    }

    /**
     * Keeps only items for which the selector returns true and removes the rest through the
     * iterator; a null selector leaves everything in place.
     */
    public Stream<T> select(StreamSelector<T> func) {
        if (func == null) {
            return this;
        }
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            boolean status = func.select(item);
            if (!status) {
                iterator.remove();
            }
        }
        return this;
    }

    /**
     * The inverse of select: items matching the selector are dropped, e.g. skipping even numbers
     * from 1,2,3,4 leaves 1,3.
     */
    public Stream<T> skip(StreamSelector<T> func) {
        if (func == null) {
            return this;
        }
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            Boolean status = func.select(item);
            if (status) {
                iterator.remove();
            }
        }
        return this;
    }

    /**
     * A null mapper gives an empty stream rather than null, and this stream is left unchanged
     * either way.
     */
    public<K> Stream<K> map(StreamMapper<T, K> mapper) {
        if (mapper == null) {
            return Stream.create(new ArrayList<K>());
        }
        Stream<K> newStream = new Stream<>();
        newStream.items = new ArrayList<>();
        for (T item : items) {
            K newItem = mapper.map(item);
            newStream.items.add(newItem);
        }
        return newStream;
    }

    public boolean exists(StreamSelector<T> selector) {
        for (T item : items) {
            if (selector.select(item)) {
                return true;
            }
        }
        return false;
    }

    public T get(Integer index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    /**
     * Returns the first match in list order, or fallback when nothing matches or the stream is
     * empty.
     */
    public T firstOrDefault(StreamSelector<T> selector, T fallback) {
        for (T item : items) {
            if (selector.select(item)) {
                return item;
            }
        }
        return fallback;
    }

    public T first() {
        if (items.size() >= 1) {
            return items.get(0);
        }
        return null;
    }

    public T last() {
        if (items.size() >= 1) {
            return items.get(items.size() - 1);
        }
        return null;
    }

    /**
     * Appends the other stream's items after this one's own; the other stream is not changed.
     */
    public Stream<T> merge(Stream<T> stream) {
        if (stream == null || stream.items == null || stream.items.size() == 0) {
            return this;
        }
        items.addAll(stream.items);
        return this;
    }

    public Stream<T> add(T e) {
        if (e == null) {
            return this;
        }
        items.add(e);
        return this;
    }

    /**
     * Removes the given item from the stream.
     */
    public Stream<T> remove(T object) {
        if (object == null) {
            return this;
        }
        // Both branches remove the first element equal to the argument, so an Integer is matched
        // by value and never taken as a position, e.g. removing 2 from 5,2,2 leaves 5,2.
        if (object instanceof Integer) {
            int index = items.indexOf(object);
            if (index >= 0) {
                items.remove(index);
            }
        } else {
            items.remove(object);
        }
        return this;
    }

    public Stream<T> remove(StreamSelector<T> selector) {
        if (selector == null) {
            return this;
        }
        // When nothing matches, firstOrDefault returns null and the null check in remove turns
        // this call into a no-op.
        return remove(firstOrDefault(selector, null));
    }

    public Stream<T> addAll(Collection<T> items) {
        if (items == null || items.size() == 0) {
            return this;
        }
        this.items.addAll(items);
        return this;
    }

    public Stream<T> sort(Comparator<T> comparator) {
        Collections.sort(items, comparator);
        return this;
    }

    public Stream<T> reverse() {
        Collections.reverse(items);
        return this;
    }

    public Stream<T> foreach(StreamIterator<T> func) {
        if (func == null) {
            return this;
        }
        for (T i : items) {
            func.next(i);
        }
        return this;
    }

    public int count(StreamSelector<T> func) {
        int c = 0;
        for (T i : items) {
            if (func.select(i)) {
                c += 1;
            }
        }
        return c;
    }

    public int count() {
        return items.size();
    }

    public List<T> collect() {
        return new ArrayList<>(items);
    }

    public int[] toIntArray() {
        int[] result = new int[items.size()];
        for (int i=0; i<items.size(); i++) {
            // Elements that are not Integer leave their slot at zero, e.g. items 3, a string and 7
            // give [3, 0, 7].
            if (items.get(i) instanceof Integer) {
                result[i] = (Integer) items.get(i);
            }
        }
        return result;
    }

    public void clear() {
        items.clear();
    }

}
