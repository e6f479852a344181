/*
 * Defines the NobleEmotionInfo message and registers its class with EntProtocolRegistry. The
 * message is tied to URI 8801 and service id 32 through the holder classes, and unString decodes a
 * packet body into the uid, level, nickname and a string-to-string map.
 */
package com.garvato.core.noble.emotion;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;

public class NobleEmotionProtocols {
    public static void registerProtocols() {
        EntProtocolRegistry.add(NobleEmotionInfo.class);
    }

    public final static class UriHolder {
        public final static Uint32 URI = new Uint32(8801);
    }

    public final static class ServiceIdHolder {
        public final static Uint32 SERVICE_ID = new Uint32(32);
    }

    public static class NobleEmotionInfo extends TypeRange {
        public Uint32 nobleUid = new Uint32(0);     //爵位用户uid

        public Uint32 nobleLevel = new Uint32(0);    //爵位

        public String nobleNick = "";  //爵位昵称

        /**
         * Not reassigned by unString; this map instance is handed to ProtoUnmarshaller to receive
         * the decoded entries.
         */
        HashMap<String, String> extend = new HashMap<String, String>();

        public NobleEmotionInfo() {
            super(UriHolder.URI, ServiceIdHolder.SERVICE_ID);
        }

        @Override
        public String toString() {
            return "{noble_uid=" + nobleUid + ", noble_level="
                    + nobleLevel + ", noble_nick=" + nobleNick
                    + ", extend=" + extend + '}';
        }

        @Override
        public void unString(PackBytes data) {
            // Fields are read in wire order (uid, level, nick, then the map); changing this order
            // misreads every later field.
            PacketReader pr = new PacketReader(data.getBytes());
            nobleUid = pr.popUint32();
            nobleLevel = pr.popUint32();
            nobleNick = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extend);
        }
    }
}
