/*
 * Reads the values that PackWriter wrote, in order and little-endian, from a byte array or a slice
 * of one. Fixed-width reads check the remaining length before they touch the buffer, so a short
 * packet fails with UnpackException. popBytes and popString read a two-byte length and then that
 * many bytes. toArray takes whatever is left.
 */
package com.yy.yylivekit.services.core;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Reads back, in the same order, the values that PackWriter wrote (little-endian).
 */
public class PackReader {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    protected final ByteBuffer buffer;

    public PackReader(byte[] bytes) {
        // A null array gives an empty reader, so the first pop throws UnpackException instead of a
        // NullPointerException.
        this(bytes == null ? new byte[0] : bytes, 0, bytes == null ? 0 : bytes.length);
    }

    public PackReader(byte[] bytes, int offset, int length) {
        // Reading starts at offset. The order must be little-endian to match PackWriter, or 0x0102
        // would read back as 0x0201.
        buffer = ByteBuffer.wrap(bytes, offset, length).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * For popUint16 and popUint32 this throws before any byte is read, so the position is left as
     * it was.
     */
    private void need(int count) {
        if (buffer.remaining() < count) {
            throw new UnpackException("need " + count + " bytes, " + buffer.remaining() + " left");
        }
    }

    public Uint16 popUint16() {
        need(2);
        return new Uint16(buffer.getShort());
    }

    public Uint32 popUint32() {
        need(4);
        return new Uint32(buffer.getInt());
    }

    /** Bytes written with a Uint16 count. */
    public byte[] popBytes() {
        need(2);
        // The mask reads the length as unsigned: stored bytes FF FF give 65535, not -1. If take
        // then fails, the two length bytes are already consumed.
        return take(buffer.getShort() & 0xFFFF);
    }

    public String popString() {
        return new String(popBytes(), UTF8);
    }

    /** All the bytes not read yet; the reader is at its end afterwards. */
    public byte[] toArray() {
        return take(buffer.remaining());
    }

    public int size() {
        return buffer.remaining();
    }

    private byte[] take(int count) {
        need(count);
        byte[] out = new byte[count];
        // Any underflow is rethrown as UnpackException, so callers catch one exception type for
        // every short packet.
        try {
            buffer.get(out);
        } catch (BufferUnderflowException e) {
            throw new UnpackException(e);
        }
        return out;
    }
}
