/*
 * Declares one notice packet, identified by service id 2013 and type 1025, and registerProtocols
 * adds its class to EntProtocolRegistry. The packet fills itself in unString: one PacketReader
 * over the packet bytes yields first the data string, then the extendInfo map.
 */
package com.garvato.core.comfunctionnotice;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class ComFunctionNoticeRegistry {

    public static void registerProtocols() {
        EntProtocolRegistry.add(PActivityComFunctionNotice.class);
    }

    public static final class ComFunctionServiceIds {
        public static final Uint32 SERVICE_ID_NOTICE_2013 = new Uint32(2013);
    }

    public static final class ComFunctionTypes {
        public static final Uint32 TYPE_NOTICE_1025 = new Uint32(1025);
    }

    public static class PActivityComFunctionNotice extends TypeRange{

        public String data;
        /**
         * Created up front so unString always passes a non-null map to the unmarshaller.
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PActivityComFunctionNotice() {
            // The service and type pair passed to TypeRange is what identifies this packet kind.
            super(ComFunctionServiceIds.SERVICE_ID_NOTICE_2013, ComFunctionTypes.TYPE_NOTICE_1025);
        }

        @Override
        public String toString() {
            return "PActivityComFunctionNotice{" +
                    "data='" + data + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void unString(PackBytes pk) {
            PacketReader pr = new PacketReader(pk.getBytes());
            // Must come before the map read, because both pop sequentially from the same reader.
            data = pr.popString32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }
}
