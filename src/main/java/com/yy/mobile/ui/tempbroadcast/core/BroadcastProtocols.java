/*
 * Declares the common broadcast packet with its type pair, main type 2013 and sub type 56, and
 * decodes its payload. registerProtocols adds the packet class to EntProtocolRegistry, and the
 * constructor stamps every instance with the same type pair.
 */
package com.yy.mobile.ui.tempbroadcast.core;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class BroadcastProtocols {

    public static final class BroadcastMainType {
        public final static Uint32 MAIN_TYPE = new Uint32(2013);
    }

    public static class CommonBroadcastType {
        public final static Uint32 COMMON_SUB_TYPE = new Uint32(56);                     //统一通用PBC协议
    }

    public static void registerProtocols() {
        EntProtocolRegistry.add(com.yy.mobile.ui.tempbroadcast.core.BroadcastProtocols.CommonBroadcast.class);
    }

    /**
     * 统一PBC下通
     */
    public static class CommonBroadcast extends TypeRange {

        /**
         * The fields default to empty values, so they are non-null before unString runs.
         */
        public String url = "";
        public String json = "";
        public Map<String, String> extendInfo = new HashMap<>();

        public CommonBroadcast() {
            super(com.yy.mobile.ui.tempbroadcast.core.BroadcastProtocols.BroadcastMainType.MAIN_TYPE, com.yy.mobile.ui.tempbroadcast.core.BroadcastProtocols.CommonBroadcastType.COMMON_SUB_TYPE);
        }

        @Override
        public void unString(PackBytes package1) {
            // The fields are read in wire order: the url string, then the json string, then a
            // string-to-string map read into extendInfo. Changing this order would misread the
            // payload.
            PacketReader in = new PacketReader(package1.getBytes());
            //从in对象里面解析出下发内容
            url = in.popString();
            json = in.popString();
            ProtoUnmarshaller.unmarshalMapStringString(in, extendInfo);
        }
    }
}
