/*
 * Holds a pair of ids, sid and ssid, used as elements of WhiteChannelListRes.channelList. It
 * writes and reads them in that order and compares by both.
 */
package com.garvato.core.redpacket.homereward.protos;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;

public class SidSsidPair implements Marshallable {
    public long sid;
    public long ssid;

    @Override
    public void marshall(PacketWriter pw) {
        // A null writer or reader makes the call a no-op instead of throwing, leaving the target
        // untouched.
        if (null == pw) {
            return;
        }

        pw.push(sid);
        pw.push(ssid);
    }

    @Override
    public void unmarshall(PacketReader pr) {
        if (null == pr) {
            return;
        }

        sid = pr.popUint32().longValue();
        ssid = pr.popUint32().longValue();
    }

    @Override
    public boolean equals(Object o) {
        // Check for aliasing.
        if (this == o) {
            return true;
        }

        // Check for null and for the same class.
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }

        SidSsidPair t = (SidSsidPair) o;
        // True only when both ids match: (5, 7) against (5, 8) fails on ssid. Subclass instances
        // never equal a SidSsidPair, since the class check is exact.
        return !(t.sid != sid || t.ssid != ssid);
    }
}
