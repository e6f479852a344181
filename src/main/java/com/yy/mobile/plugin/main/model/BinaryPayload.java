/*
 * Pairs an int type tag with a byte array, both fixed at construction and returned as given.
 */
package com.yy.mobile.plugin.main.model;

public final class BinaryPayload {
    private final int type;
    private final byte[] data;

    public BinaryPayload(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() { return type; }
    public byte[] getData() { return data; }
}
