package com.duowan.qa.ybug.util;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Keeps at most capacity elements; adding to a full queue drops the oldest. Not synchronized:
 * callers lock on the queue.
 */
public class CircularQueue<E> implements Iterable<E> {
    private final int capacity;
    private final ArrayDeque<E> items;

    public CircularQueue(int capacity) {
        this.capacity = capacity;
        this.items = new ArrayDeque<>(Math.max(capacity, 1));
    }

    public void add(E e) {
        if (capacity <= 0) {
            return;
        }
        if (items.size() >= capacity) {
            items.pollFirst();
        }
        items.addLast(e);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }
}
