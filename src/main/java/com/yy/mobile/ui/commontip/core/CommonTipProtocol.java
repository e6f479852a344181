/*
 * Defines the server-to-client pop-up message, which has max type 4000 and min type 300, and adds
 * it to the protocol registry so it can be decoded. Its body is a single string-to-string map,
 * which unString unpacks.
 */
package com.yy.mobile.ui.commontip.core;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class CommonTipProtocol {
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                PopUpsMsg.class
        );
    }

    public static final class PopUpsMaxType {
        public static final Uint32 MAX_TYPE = new Uint32(4000);
    }

    public static class PopUpsMinType {
        public static final Uint32 MIN_TYPE = new Uint32(300);
    }
    /**
     * Server -> Client
     */
    public static class PopUpsMsg extends TypeRange {
        public PopUpsMsg() {
            super(PopUpsMaxType.MAX_TYPE, PopUpsMinType.MIN_TYPE);
        }

        /**
         * unString fills this map in place, so it must exist before decoding.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void unString(PackBytes data) {
            PacketReader reader = new PacketReader(data.getBytes());
            // The whole payload is read as one map; CommonTipInfo later picks the level, txt, url
            // and webview keys from it.
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "PCommonPopUpsMsg{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

}
