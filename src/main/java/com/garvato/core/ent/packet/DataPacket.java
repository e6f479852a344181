/*
 * Mutable holder pairing an int type tag with a raw byte payload.
 */
package com.garvato.core.ent.packet;

public class DataPacket {

    public int type;
    public byte[] mData;

    public DataPacket(int type, byte[] data) {
        this.type = type;
        this.mData = data;
    }
}
