/*
 * Gives mutual exclusion by busy-waiting on a compare-and-set of the owning thread; it is not
 * reentrant, and unlock from a non-owner does nothing.
 */
package com.yy.mobile.util.lock;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 自旋锁
 *
 */
public class SpinLock {

    private AtomicReference<Thread> owner = new AtomicReference<>();

    public void lock() {
        Thread current = Thread.currentThread();
        while (!owner.compareAndSet(null, current)) {

        }
    }

    public void unlock() {
        Thread current = Thread.currentThread();
        owner.compareAndSet(current, null);
    }

}
