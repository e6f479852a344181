/*
 * Decodes a received packet. head() pops the 10-byte header (length, uri, result code) from a
 * PackReader over the same bytes, which leaves the reader at the body for getPackData callers.
 */
package com.yy.yylivekit.services.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class InPacket extends BasePacket {
    private ByteBuffer buffer;
    private PackReader reader;

    public InPacket(byte[] data) {
        this(data, 0, data.length);
    }

    public InPacket(byte[] data, int offset, int length) {
        buffer = ByteBuffer.wrap(data, offset, length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        reader = new PackReader(data, offset, length);
    }

    /**
     * Reads the leading 4-byte little-endian length without consuming it by restoring the
     * position. Returns 0 unless more than 4 bytes remain, and leaves the caller's buffer in
     * little-endian order.
     */
    public static int peeklen(ByteBuffer in) {
        if (in.remaining() > 4) {
            in.order(ByteOrder.LITTLE_ENDIAN);
            int pos = in.position();
            int ret = in.getInt();
            ((Buffer) in).position(pos);
            return ret;
        }
        return 0;
    }

    public void head() {
        length = reader.popUint32();
        uri = reader.popUint32();
        resCode = reader.popUint16();
    }

    public PackReader getPackData() {
        return reader;
    }
}
