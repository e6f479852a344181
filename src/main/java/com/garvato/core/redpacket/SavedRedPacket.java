/*
 * Plain record of a saved red packet: owner uid, time, packet id and expired flag. The id starts
 * non-null, and toString prints all four fields.
 */
package com.garvato.core.redpacket;

public class SavedRedPacket {

    public long uid;
    public long time;
    public String redpacketId = "";
    public boolean expired;

    @Override
    public String toString() {
        return "SavedRedPacket{" +
                "uid=" + uid +
                ", time=" + time +
                ", redpacketId='" + redpacketId + '\'' +
                ", expired=" + expired +
                '}';
    }
}
