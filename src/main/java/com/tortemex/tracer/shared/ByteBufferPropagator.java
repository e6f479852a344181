/*
 * Implements the propagator contract for ByteBuffer carriers, but inject leaves the buffer
 * untouched and extract always returns null.
 */
package com.tortemex.tracer.shared;

import java.nio.ByteBuffer;

/**
 * NOT yet implement
 *
 *
 *
 */
class ByteBufferPropagator implements Propagator<ByteBuffer> {

    @Override
    public void inject(SpanContext spanContext, ByteBuffer carrier) {
    }

    @Override
    public SpanContext extract(ByteBuffer carrier) {
        return null;
    }
}
