/*
 * Defines the noble broadcast message and adds its class to EntProtocolRegistry through
 * registerProtocols. NobleBroadcastInfo passes the service and command ids below to TypeRange. Its
 * unString method fills the fields from a packet body.
 */
package com.garvato.core.noble.emotion;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;

/**
 * 贵族
 *
 */
public  class NobleEmotionRegistry {
	
	public static void registerProtocols(){
		EntProtocolRegistry.add(NobleBroadcastInfo.class);
	}
    /**
     * 贵族广播消息
     *
     */
    public static class NobleBroadcastInfo extends TypeRange {

        /**
         * These defaults of zero and the empty string hold until unString overwrites them.
         */
        public Uint32 nobleUid = new Uint32(0);
        public Uint32 nobleLevel = new Uint32(0);
        public String nobleNick = "";
        HashMap<String, String> extend = new HashMap<String, String>();

        public NobleBroadcastInfo(){
            super(NobleServiceType.serviceId, NobleCommandId.commandId);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("{");
            sb.append("noble_uid=").append(this.nobleUid);
            sb.append(", noble_level=").append(this.nobleLevel);
            sb.append(", noble_nick=").append(this.nobleNick);
            sb.append(", extend=").append(this.extend);
            sb.append("}");
            return sb.toString();
        }

        @Override
        public void unString(PackBytes bodypacket) {
            // Fields are read in wire order: uid, level, nick, then the string-to-string map.
            // Reordering these reads would misread the same bytes.
            PacketReader is = new PacketReader(bodypacket.getBytes());
            nobleUid = is.popUint32();
            nobleLevel = is.popUint32();
            nobleNick = is.popString();
            ProtoUnmarshaller.unmarshalMapStringString(is, extend);
        }
    }



    /**
     * The service and command ids are wrapped as Uint32 constants and passed to the
     * NobleBroadcastInfo constructor.
     */
    public final static class NobleServiceType {
        public static final Uint32 serviceId = new Uint32(8801);
    }

    public final static class NobleCommandId {
        public static final Uint32 commandId = new Uint32(0x20);
    }
}
