/*
 * Defines the four messages of service 8821: an outgoing query request (type 1) whose body is one
 * string map, and three incoming messages, the query response (2), open notify (3) and close
 * notify (4), each decoded by unString from the packet bytes in a fixed field order. register()
 * adds all four classes to EntProtocolRegistry in one call. The query response also compares the
 * appid entry of its decoded extendInfo with UNION_APP_ID to set isUnionApp.
 */
package com.garvato.core.scenepacket;

import com.yy.mobile.uniondif.AppIdConfig;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class ScenePacketProtocol {
    private static final String APP_ID_KEY = "appid";

    /**
     * Read from AppIdConfig once, when the class is initialised, so every decoded response
     * compares against the same value.
     */
    private static final String UNION_APP_ID = AppIdConfig.getAppIds2().getAppId();

    public final static class ScenePacketServiceId {
        public static final Uint32 SERVICE_ID = new Uint32(8821);
    }

    public static class ScenePacketTypes {
        public static final Uint32 QUERY_REQUEST = new Uint32(1);
        public static final Uint32 QUERY_RESPONSE = new Uint32(2);

        // 福袋可用通知
        public static final Uint32 OPEN_NOTIFY = new Uint32(3);

        // 福袋不可用通知
        public static final Uint32 CLOSE_NOTIFY = new Uint32(4);
    }

    public static void register() {
        EntProtocolRegistry.add(
                ScenePacketQueryRequest.class,
                ScenePacketQueryResponse.class,
                ScenePacketOpenNotify.class,
                ScenePacketCloseNotify.class);
    }

    public static class ScenePacketQueryRequest extends TypeRange {
        public final static Uint32 SERVICE_ID = ScenePacketServiceId.SERVICE_ID;
        public final static Uint32 TYPE_ID = ScenePacketTypes.QUERY_REQUEST;

        public Map<String, String> extendInfo;

        public ScenePacketQueryRequest() {
            super(ScenePacketServiceId.SERVICE_ID, ScenePacketTypes.QUERY_REQUEST);
            // Starts empty so toString(PackBytes) has a map to marshal even when the caller adds
            // no entries.
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringString(writer, extendInfo);
            packet.setBody(writer.toBytes());
        }
    }

    public static class ScenePacketCloseNotify extends TypeRange {
        /**
         * These defaults hold only until unString overwrites them from the packet.
         */
        public Uint32 type = new Uint32(0);
        public String webUrl = "";
        public Map<String, String> extendInfo;

        public ScenePacketCloseNotify() {
            super(ScenePacketServiceId.SERVICE_ID, ScenePacketTypes.CLOSE_NOTIFY);
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packet) {
            // Reads follow the wire order: a uint32 type, the web URL string, then the string map;
            // changing the order would misparse the body.
            PacketReader reader = new PacketReader(packet.getBytes());
            type = reader.popUint32();
            webUrl = reader.popString();
            // Fills the map built in the constructor rather than assigning a new one.
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

    public static class ScenePacketOpenNotify extends TypeRange {
        public Uint32 type = new Uint32(0);
        public Map<String, String> extendInfo;

        public ScenePacketOpenNotify() {
            super(ScenePacketServiceId.SERVICE_ID, ScenePacketTypes.OPEN_NOTIFY);
            extendInfo = new HashMap<>();
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            // Same layout as the close notify without the URL: a uint32 type followed directly by
            // the string map.
            type = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

    public static class ScenePacketQueryResponse extends TypeRange {
        // 0-执行成功
        public Uint32 result = new Uint32(0);

        // 0-福袋可用
        public Uint32 type = new Uint32(0);

        public boolean isUnionApp;

        // key是流程类型，value是json字符串
        public Map<Uint32, String> iconInfo;

        public Map<String, String> extendInfo;

        public ScenePacketQueryResponse() {
            super(ScenePacketServiceId.SERVICE_ID, ScenePacketTypes.QUERY_RESPONSE);
            // The initial true never survives decoding, because unString assigns isUnionApp on
            // both branches of its appid check.
            isUnionApp = true;
            iconInfo = new HashMap<Uint32, String>();
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            // Wire order is result, type, the Uint32-keyed icon map, then the string map.
            result = reader.popUint32();
            type = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapUint32String(reader, iconInfo);
            // extendInfo has to be decoded before the check below reads it. Example: an extendInfo
            // whose appid equals UNION_APP_ID gives true; a missing appid key or any other value
            // gives false.
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
            // 判断此渠道是否是联运
            if (extendInfo.containsKey(APP_ID_KEY)
                    && extendInfo.get(APP_ID_KEY).equals(UNION_APP_ID)) {
                isUnionApp = true;
            } else {
                isUnionApp = false;
            }
        }

        @Override
        public String toString() {
            // Prints every decoded field, both maps included, on one line.
            return "PScencePacketQeuryRsp{" +
                    "result=" + result +
                    ", type=" + type +
                    ", isUnionApp=" + isUnionApp +
                    ", iconInfo=" + iconInfo +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
}
