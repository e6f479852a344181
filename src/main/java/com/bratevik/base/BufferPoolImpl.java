/*
 * A bounded first-fit pool: obtain scans from the oldest buffer and takes the first one large
 * enough, else allocates; recycle keeps at most eight. All three methods lock the pool.
 */
package com.bratevik.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Keeps up to MAX_POOLED recycled buffers and hands out the first one that is large enough.
 */
public class BufferPoolImpl implements BufferPool {
    /**
     * Buffers recycled past this count are left to the garbage collector.
     */
    private static final int MAX_POOLED = 8;

    private final ArrayDeque<ByteBuffer> mBuffers = new ArrayDeque<>();

    @Override
    public synchronized ByteBuffer obtain(int capacity) {
        Iterator<ByteBuffer> it = mBuffers.iterator();
        while (it.hasNext()) {
            ByteBuffer buf = it.next();
            // First fit, not best fit: obtain(16) can hand back a 4096-byte buffer.
            if (buf.capacity() >= capacity) {
                it.remove();
                buf.clear();
                return buf.order(ByteOrder.LITTLE_ENDIAN);
            }
        }
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public synchronized void recycle(ByteBuffer buffer) {
        if (buffer != null && mBuffers.size() < MAX_POOLED) {
            mBuffers.add(buffer);
        }
    }

    @Override
    public synchronized void clear() {
        mBuffers.clear();
    }
}
