/*
 * Builds an outgoing packet. The constructor reserves a 10-byte header and marshals the body after
 * it. endPack then fills in the header and flips the buffer, so any result code must be set before
 * endPack.
 */
package com.yy.yylivekit.services.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class OutPacket extends BasePacket {
    private static final int HEADER_SIZE = 4 + 4 + 2;
    private PackWriter pack = new PackWriter();
    private int bodySize;

    public OutPacket(Uint32 uri, Packable m) {
        this.setUri(uri);

        ((Buffer) pack.getBuffer()).position(headerSize());
        m.marshall(pack);
        bodySize = pack.size() - headerSize();
    }

    public OutPacket(long uri, Packable m) {
        this(new Uint32(uri), m);
    }

    public OutPacket(int uri, Packable m) {
        this(new Uint32(uri), m);
    }

    /**
     * Header offsets match InPacket.head: length at 0, uri at 4 and result code at 8. With a
     * 6-byte body, the length written is 16, and the flip leaves the buffer readable from 0 to 16.
     */
    public void endPack() {
        pack.replaceUint32(4, this.getUri());
        pack.replaceUint16(8, this.getResCode());
        pack.replaceUint32(0, new Uint32(headerSize() + bodySize()));
        ((Buffer) pack.getBuffer()).position(headerSize() + bodySize());
        ((Buffer) pack.getBuffer()).flip();
    }

    public PackWriter getPack() {
        return pack;
    }

    public int bodySize() {
        return bodySize;
    }

    public ByteBuffer getBuffer() {
        return getPack().getBuffer();
    }

    public byte[] getBytes() {
        return getPack().toBytes();
    }

    public int headerSize() {
        return HEADER_SIZE;
    }
}
