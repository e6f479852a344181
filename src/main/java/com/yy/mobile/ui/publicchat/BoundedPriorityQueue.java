/*
 * Keeps up to limit items in an array sorted by the comparator, greatest first, and guards every
 * change with one reentrant lock. add walks from the front and places the new item before the
 * first element that compares lower than it, so equal items keep their arrival order. On a full
 * queue, insert evicts the tail through remove, and an item that would land at the tail is
 * refused. poll takes from the front and shifts the rest left, while remove takes from the back.
 */
package com.yy.mobile.ui.publicchat;

import java.util.Comparator;
import java.util.concurrent.locks.ReentrantLock;

public class BoundedPriorityQueue<T> {
    int size;
    int limit = 11;
    Comparator<? super T> comparator;
    ReentrantLock lock;
    Object[] heap;

    public BoundedPriorityQueue(int initCap, Comparator<? super T> comparator) {
        this.limit = initCap;
        this.comparator = comparator;
        lock = new ReentrantLock();
        heap = new Object[initCap];
    }

    public T poll() {
        T t = null;
        lock.lock();
        try {
            if (size <= 0 || size > limit) {
                return null;
            }
            t = (T) heap[0];
            // shift
            for (int i = 0; i < size - 1; i++) {
                heap[i] = heap[i + 1];
            }
            size--;
        } finally {
            lock.unlock();
        }
        return t;
    }

    public T remove() {
        T t = null;
        lock.lock();
        try {
            if (size <= 0 || size > limit) {
                return null;
            }
            t = (T) heap[size - 1];
            heap[size - 1] = null;
            size--;
        } finally {
            lock.unlock();
        }
        return t;
    }

    /**
     * Example with natural integer order and limit 3: on [9, 5, 2], adding 7 finds compare(5, 7) <
     * 0 at index 1, insert drops 2 and shifts 5 right, giving [9, 7, 5]. Adding 1 then finds no
     * lower element and is refused because the queue is full. A null item or comparator returns
     * false without taking the lock.
     */
    public boolean add(T t) {
        if (t == null || comparator == null) {
            return false;
        }
        lock.lock();
        try {
            // insert
            for (int i = 0; i < size; i++) {
                T t1 = (T) heap[i];
                int ret = comparator.compare(t1, t);
                if (ret < 0) {
                    return insert(t, i);
                }
            }
            // append
            if (size == limit) {
                return false;
            }
            heap[size] = t;
            size++;
            return true;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Only add calls this, with the lock already held; remove locks the same ReentrantLock again,
     * which a reentrant lock allows. Evicting first keeps the right shift's heap[i + 1] inside the
     * array.
     */
    private boolean insert(T t, int index) {
        if (t == null || index < 0 || index > size) {
            return false;
        }
        if (size == limit) {
            remove();
        }
        for (int i = size - 1; i >= index; i--) {
            heap[i + 1] = heap[i];
        }
        heap[index] = t;
        size++;
        return true;
    }

    public void clear() {
        lock.lock();
        try {
            size = 0;
            for (int i = 0; i < limit; i++) {
                heap[i] = null;
            }
        } finally {
            lock.unlock();
        }
    }

    public boolean isEmpty() {
        lock.lock();
        try {
            return size == 0;
        } finally {
            lock.unlock();
        }
    }

    public int size() {
        return size;
    }

    @Override
    public String toString() {
        lock.lock();
        try {
            int max = size;
            if (max == 0) {
                return "[]";
            }

            StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (int i = 0; i < max; i++) {
                Object v = heap[i];
                sb.append(v == this ? "(this Collection)" : v);
                if (i != max - 1) {
                    sb.append(',').append(' ');
                }
            }
            return sb.append(']').toString();
        } finally {
            lock.unlock();
        }
    }

}
