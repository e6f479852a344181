/*
 * Holds one process-wide BufferPool: alloc creates a BufferPoolImpl only when none is held,
 * release clears the pool and drops it, and get returns the current pool or null. alloc and
 * release lock the class, so their check-then-set steps cannot interleave.
 */
package com.bratevik.manager;

import com.bratevik.base.BufferPool;
import com.bratevik.base.BufferPoolImpl;

import java.util.concurrent.atomic.AtomicReference;

public class ProtoSdkHolder {
    public static AtomicReference<BufferPool> mInstance = new AtomicReference<>(null);

    public static synchronized void release() {
        if (mInstance.get() != null) {
            mInstance.get().clear();
            mInstance.set(null);
        }
    }

    public static synchronized void alloc() {
        if (mInstance.get() == null) {
            mInstance.set(new BufferPoolImpl());
        }
    }

    public static BufferPool get() {
        return mInstance.get();
    }
}
