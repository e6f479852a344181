package com.bratevik.base;

import java.nio.ByteBuffer;

/**
 * Reusable marshalling buffers shared by all requests (see ProtoSdkHolder).
 */
public interface BufferPool {

    /** A cleared little-endian buffer of at least the given capacity. */
    ByteBuffer obtain(int capacity);

    /** Hands a buffer back for later requests. */
    void recycle(ByteBuffer buffer);

    /** Drops every pooled buffer. */
    void clear();
}
