/*
 * Pairs a top and a sub channel id as unsigned 32-bit values that are marshalled into a packet,
 * top id first. unmarshall reads them back in the same order, and the getters return them widened
 * to long.
 */
package com.garvato.core.channel.channelout;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;

public class ChannelIdentity implements Marshallable{

    /**
     * Both ids stay zero until they are set or unmarshalled.
     */
    private Uint32 topSid = new Uint32(0);

    private Uint32 subSid = new Uint32(0);

    public void setTopSid(long sid){
        this.topSid = Uint32.toUInt(sid);
    }
    
    public void setSubSid(long sid){
        this.subSid = Uint32.toUInt(sid);
    }

    public long getTopSid() {
        return this.topSid.longValue();
    }

    public long getSubSid() {
        return this.subSid.longValue();
    }

    @Override
    public void marshall(PacketWriter out) {
        // The push order must match the pop order in unmarshall, or the two ids swap on the wire.
        out.push(topSid);
        out.push(subSid);
    }

    @Override
    public void unmarshall(PacketReader in) {
        topSid = in.popUint32();
        subSid = in.popUint32();
    }
}
