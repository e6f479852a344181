/*
 * Adapts a ByteBuffer to InputStream, consuming bytes from its current position.
 */
package com.oppo.oppoplayer.core;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferInputStream extends InputStream {
    ByteBuffer buffer;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Masks to 0–255 so a byte 0xFF reads as 255, not -1, which means end of stream.
        return this.buffer.get() & 255;
    }

    @Override
    public int read(byte[] bytes, int off, int len) {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Clamps to what remains: 10 bytes left and len 64 returns 10.
        len = Math.min(len, this.buffer.remaining());
        this.buffer.get(bytes, off, len);
        return len;
    }
}
