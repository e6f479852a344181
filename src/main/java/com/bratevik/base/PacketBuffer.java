package com.bratevik.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A marshalling buffer taken from a BufferPool; freeBuffer() gives it back. Without a pool
 * (before ProtoSdkHolder.alloc) a fresh buffer is used.
 */
public class PacketBuffer {
    private final BufferPool mPool;
    private ByteBuffer mBuffer;

    public PacketBuffer(int capacity, BufferPool pool) {
        mPool = pool;
        mBuffer = pool != null ? pool.obtain(capacity)
                : ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    public ByteBuffer getBuffer() {
        return mBuffer;
    }

    public void freeBuffer() {
        if (mPool != null && mBuffer != null) {
            mPool.recycle(mBuffer);
        }
        mBuffer = null;
    }
}
