/*
 * Carries a byte array with an int channel and an int sequence number.
 */
package com.yy.mobile.plugin.main.model;

public final class BytesPayload {
    private final int channel;
    private final int sequence;
    private final byte[] payload;

    public BytesPayload(int channel, int sequence, byte[] payload) {
        this.channel = channel;
        this.sequence = sequence;
        // The array is held by reference, so later writes to it show through getPayload.
        this.payload = payload;
    }

    public int getChannel() {
        return channel;
    }

    public int getSequence() {
        return sequence;
    }

    public byte[] getPayload() {
        return payload;
    }
}
