/*
 * Holds a byte array that merge grows by appending new bytes into a fresh array.
 */
package com.yy.yylivekit.services.core;

public class PayloadBuffer {
    private byte[] bytes;

    public PayloadBuffer() {
    }

    public PayloadBuffer(byte[] bytes) {
        this.bytes = bytes;
    }

    public static byte[] byteMerge(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Needs bytes set first, because the no-argument constructor leaves them null and byteMerge
     * would then throw NullPointerException. Merging 2 bytes into 3 held bytes gives a new 5-byte
     * array.
     */
    public void merge(byte[] bytes) {
        this.bytes = byteMerge(this.bytes, bytes);
    }
}
