package com.yy.mobile.yyprotocol.core;

/**
 * The body bytes of a protocol message: a message packs itself into them (toString) and reads
 * itself back from them (unString).
 */
public class PackBytes {

    private byte[] bytes;

    public PackBytes() {
        this(new byte[0]);
    }

    public PackBytes(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public int size() {
        return bytes.length;
    }
}
