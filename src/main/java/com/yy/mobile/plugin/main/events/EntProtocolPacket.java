/*
 * Immutable holder of two int type numbers and two byte arrays, named entProtocol and payload.
 */
package com.yy.mobile.plugin.main.events;

public final class EntProtocolPacket {
    private final int maxType;
    private final int minType;
    private final byte[] entProtocol;
    private final byte[] mPayload;
    /**
     * Both arrays are kept by reference, not copied, so writes to them by the caller or by readers
     * of the getters change this packet's contents.
     */
    public EntProtocolPacket(int maxType, int minType, byte[] entProtocol, byte[] payload) {
        this.maxType = maxType;
        this.minType = minType;
        this.entProtocol = entProtocol;
        this.mPayload = payload;
    }

    public int getMaxType() {
        return maxType;
    }

    public int getMinType() {
        return minType;
    }

    public byte[] getEntProtocol() {
        return entProtocol;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
