package com.yy.mobile.yyprotocol.core;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes protocol values little-endian: Uint8/16/32/64 and Int64 in 1, 2, 4, 8 and 8 bytes,
 * int and long as a Uint32 (4 bytes), boolean in one byte, strings and byte arrays as a Uint16 length then the bytes (UTF-8).
 * PacketReader reads them back.
 */
public class PacketWriter {

    private ByteBuffer buffer;

    public PacketWriter() {
        this(64);
    }

    public PacketWriter(int capacity) {
        buffer = ByteBuffer.allocate(Math.max(capacity, 16)).order(ByteOrder.LITTLE_ENDIAN);
    }

    private void ensure(int more) {
        if (buffer.remaining() < more) {
            int size = Math.max(buffer.capacity() * 2, buffer.position() + more);
            ByteBuffer bigger = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
    }

    public PacketWriter push(Uint8 value) {
        ensure(1);
        buffer.put((byte) value.intValue());
        return this;
    }

    public PacketWriter push(Uint16 value) {
        ensure(2);
        buffer.putShort((short) value.intValue());
        return this;
    }

    public PacketWriter push(Uint32 value) {
        ensure(4);
        buffer.putInt(value.intValue());
        return this;
    }

    public PacketWriter push(Uint64 value) {
        ensure(8);
        buffer.putLong(value.longValue());
        return this;
    }

    public PacketWriter push(Int64 value) {
        ensure(8);
        buffer.putLong(value.longValue());
        return this;
    }

    public PacketWriter push(boolean value) {
        ensure(1);
        buffer.put((byte) (value ? 1 : 0));
        return this;
    }

    public PacketWriter push(int value) {
        ensure(4);
        buffer.putInt(value);
        return this;
    }

    /** A long goes on the wire as a Uint32 (4 bytes), as the callers read it back with popUint32. */
    public PacketWriter push(long value) {
        return push(new Uint32(value));
    }

    /** A string as a Uint16 byte count and its UTF-8 bytes; null is written as empty. */
    public PacketWriter push(String value) {
        return push(utf8(value));
    }

    /** Bytes as a Uint16 count and the bytes; null is written as empty. */
    public PacketWriter push(byte[] value) {
        byte[] bytes = value == null ? new byte[0] : value;
        if (bytes.length > 0xFFFF) {
            throw new IllegalArgumentException("too long for a Uint16 length: " + bytes.length);
        }
        ensure(2 + bytes.length);
        buffer.putShort((short) bytes.length);
        buffer.put(bytes);
        return this;
    }

    /** A string as a Uint32 byte count and its UTF-8 bytes. */
    public PacketWriter pushString32(String value) {
        return pushBytes32(utf8(value));
    }

    /** Bytes as a Uint32 count and the bytes. */
    public PacketWriter pushBytes32(byte[] value) {
        byte[] bytes = value == null ? new byte[0] : value;
        ensure(4 + bytes.length);
        buffer.putInt(bytes.length);
        buffer.put(bytes);
        return this;
    }

    public PacketWriter push(Marshallable value) {
        value.marshall(this);
        return this;
    }

    public byte[] toBytes() {
        byte[] out = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, out, 0, out.length);
        return out;
    }

    public int size() {
        return buffer.position();
    }

    private static byte[] utf8(String value) {
        if (value == null) {
            return new byte[0];
        }
        try {
            return value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
