/*
 * Mutable pair of an int message type and raw bytes, stored as given.
 */
package com.garvato.core.ent.payload;

public class RawPacket {

    public int msgType;
    public byte[] mData;

    public RawPacket(int msgType, byte[] data) {
        this.msgType = msgType;
        mData = data;
    }
}
