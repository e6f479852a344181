/*
 * Reads protocol values from a byte array through a little-endian ByteBuffer whose position moves
 * past each value, so the calls must follow the writer's order exactly. Before reading each value,
 * the pop checks through need that enough bytes remain, and it throws UnpackException when they do
 * not.
 */
package com.yy.mobile.yyprotocol.core;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Reads back, in the same order, the values that PacketWriter wrote (little-endian).
 */
public class PacketReader {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    protected final ByteBuffer buffer;

    public PacketReader(byte[] bytes) {
        // A null array reads as empty: every pop then throws, and isEmpty is true.
        buffer = ByteBuffer.wrap(bytes == null ? new byte[0] : bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Reads length bytes of bytes, from offset on.
     */
    public PacketReader(byte[] bytes, int offset, int length) {
        // slice makes offset the new position 0, so size and isEmpty count only the length bytes
        // of the window.
        buffer = ByteBuffer.wrap(bytes, offset, length).slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    private void need(int count) {
        if (buffer.remaining() < count) {
            throw new UnpackException("need " + count + " bytes, " + buffer.remaining() + " left");
        }
    }

    public Uint8 popUint8() {
        need(1);
        return new Uint8(buffer.get());
    }

    public Uint16 popUint16() {
        need(2);
        return new Uint16(buffer.getShort());
    }

    public Uint32 popUint32() {
        need(4);
        return new Uint32(buffer.getInt());
    }

    public Uint64 popUint64() {
        need(8);
        return new Uint64(buffer.getLong());
    }

    public Int64 popInt64() {
        need(8);
        return new Int64(buffer.getLong());
    }

    public boolean popBoolean() {
        need(1);
        // Any nonzero byte reads as true.
        return buffer.get() != 0;
    }

    public int popInt() {
        need(4);
        return buffer.getInt();
    }

    /** What PacketWriter.push(long) wrote: a Uint32. */
    public long popLong() {
        return popUint32().longValue();
    }

    /** Bytes written with a Uint16 count. */
    public byte[] popBytes() {
        need(2);
        // The mask reads the count as unsigned: the bytes FF FF give 65535, not -1.
        return take(buffer.getShort() & 0xFFFF);
    }

    /** Bytes written with a Uint32 count. */
    public byte[] popBytes32() {
        need(4);
        long count = buffer.getInt() & 0xFFFFFFFFL;
        // Example: FF FF FF FF reads as 4294967295, which is above Integer.MAX_VALUE, so it is
        // rejected before any array is made.
        if (count > Integer.MAX_VALUE) {
            throw new UnpackException("length " + count);
        }
        return take((int) count);
    }

    public String popString() {
        return new String(popBytes(), UTF8);
    }

    public String popString32() {
        return new String(popBytes32(), UTF8);
    }

    public <T extends Marshallable> T popMarshallable(T value) {
        value.unmarshall(this);
        return value;
    }

    /** Bytes not read yet. */
    public int size() {
        return buffer.remaining();
    }

    public boolean isEmpty() {
        return !buffer.hasRemaining();
    }

    private byte[] take(int count) {
        // need runs before the allocation, so a large length from bad data throws instead of
        // making a huge array.
        need(count);
        byte[] out = new byte[count];
        try {
            buffer.get(out);
        } catch (BufferUnderflowException e) {
            throw new UnpackException(e);
        }
        return out;
    }
}
