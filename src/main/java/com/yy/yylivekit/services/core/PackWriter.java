package com.yy.yylivekit.services.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Writes protocol values little-endian: Uint16 and Uint32 in 2 and 4 bytes, strings and byte
 * arrays as a Uint16 length then the bytes (UTF-8). pushNoTag writes bytes with no length.
 * PackReader reads them back.
 */
public class PackWriter {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ByteBuffer buffer;
    /** End of the bytes written so far, also through replace and a moved position. */
    private int end;

    public PackWriter() {
        buffer = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
    }

    private void ensure(int more) {
        if (buffer.remaining() < more) {
            int size = Math.max(buffer.capacity() * 2, buffer.position() + more);
            ByteBuffer bigger = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
            int pos = buffer.position();
            System.arraycopy(buffer.array(), 0, bigger.array(), 0, Math.max(pos, end));
            ((Buffer) bigger).position(pos);
            buffer = bigger;
        }
    }

    private PackWriter written() {
        end = Math.max(end, buffer.position());
        return this;
    }

    public PackWriter push(Uint16 value) {
        ensure(2);
        buffer.putShort((short) value.intValue());
        return written();
    }

    public PackWriter push(Uint32 value) {
        ensure(4);
        buffer.putInt(value.intValue());
        return written();
    }

    /** Bytes as a Uint16 count and the bytes; null is written as empty. */
    public PackWriter push(byte[] value) {
        byte[] bytes = value == null ? new byte[0] : value;
        if (bytes.length > 0xFFFF) {
            throw new IllegalArgumentException("too long for a Uint16 length: " + bytes.length);
        }
        ensure(2 + bytes.length);
        buffer.putShort((short) bytes.length);
        buffer.put(bytes);
        return written();
    }

    /** A string as a Uint16 byte count and its UTF-8 bytes; null is written as empty. */
    public PackWriter push(String value) {
        return push(value == null ? new byte[0] : value.getBytes(UTF8));
    }

    /** The bytes as they are, with no length before them. */
    public PackWriter pushNoTag(byte[] value) {
        if (value != null) {
            ensure(value.length);
            buffer.put(value);
        }
        return written();
    }

    public PackWriter push(Packable value) {
        value.marshall(this);
        return this;
    }

    public void replaceUint16(int offset, Uint16 value) {
        ensure(offset + 2 - buffer.position());
        buffer.putShort(offset, (short) value.intValue());
        end = Math.max(end, offset + 2);
    }

    public void replaceUint32(int offset, Uint32 value) {
        ensure(offset + 4 - buffer.position());
        buffer.putInt(offset, value.intValue());
        end = Math.max(end, offset + 4);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    /** Bytes written so far: the current position. */
    public int size() {
        return buffer.position();
    }

    /** A copy of all the bytes written, whatever the position is now. */
    public byte[] toBytes() {
        byte[] out = new byte[Math.max(end, buffer.position())];
        System.arraycopy(buffer.array(), 0, out, 0, out.length);
        return out;
    }
}
