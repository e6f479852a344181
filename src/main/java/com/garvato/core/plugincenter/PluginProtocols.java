/*
 * Defines and registers the packet carrying a channel's plugin data. registerProtocols adds
 * PluginProtocol to EntProtocolRegistry, where the service URI and type identify it; unString
 * fills the fields from the received bytes.
 */
package com.garvato.core.plugincenter;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;

public class PluginProtocols{

    public static void registerProtocols() {
        EntProtocolRegistry.add(PluginProtocol.class);
    }


    public static final class PluginServiceUri {

        public static final Uint32 SERVICE_URI = new Uint32(9830);
    }

    public static class PluginServiceType {

        public static final Uint32 PROTO_TYPE = new Uint32(1);
    }

    /**
     * 频道插件信息的Protocol
     */
    public static class PluginProtocol extends TypeRange {
        public Uint32 topSid;
        public Uint32 subSid;
        public Uint32 uid;
        public String data;
        /**
         * Created up front because unString unmarshals entries into this existing map.
         */
        public HashMap<String, String> extendInfo = new HashMap<>();


        public PluginProtocol() {
            super(PluginServiceUri.SERVICE_URI, PluginServiceType.PROTO_TYPE);
        }

        @Override
        public void unString(PackBytes pluginBytes) {
            // Fields are popped in wire order: top and sub channel ids, uid, the data string, then
            // a string map; reordering these lines misreads the packet.
            final PacketReader reader = new PacketReader(pluginBytes.getBytes());
            topSid = reader.popUint32();
            subSid = reader.popUint32();
            uid = reader.popUint32();
            data = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }


    }

}
