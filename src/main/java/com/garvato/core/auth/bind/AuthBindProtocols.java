/*
 * Defines the request and response packets for the third-party binding query and registers them
 * with EntProtocolRegistry. Both packets share one max type and differ only by min type, which is
 * how the receiving core recognises the reply. The request only encodes and the response only
 * decodes: the client sends uid, appId and an extra string map, and the server answers with a JSON
 * result string and its own string map.
 */
package com.garvato.core.auth.bind;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方帐号绑定
 */
public class AuthBindProtocols {
    //注册第三方帐号绑定
    public static void registerProtocols() {
        // This must run before a reply arrives, so the registry can build an AuthBindResponse from
        // the incoming type pair; IAuthBindCoreImpl calls it in its constructor.
        EntProtocolRegistry.add(AuthBindProtocols.AuthBindRequest.class,
                AuthBindProtocols.AuthBindResponse.class);
    }

    public static final class AuthBindMaxType {
        /**
         * Both packets use this value, and the pair (max type, min type) identifies a packet, so
         * the request is (0xcea, 0x9) and the reply is (0xcea, 0xa).
         */
        public final static Uint32 BIND_MAX_TYPE = new Uint32(0xcea);
    }

    public static class AuthBindMinType {
        public static final Uint32 REQUEST_MIN_TYPE = new Uint32(0x9);
        public static final Uint32 RESPONSE_MIN_TYPE = new Uint32(0xa);
    }

    public static class AuthBindRequest implements TypeRangeProvider {
        public final static Uint32 MAX_TYPE = AuthBindProtocols.AuthBindMaxType.BIND_MAX_TYPE;
        public final static Uint32 MIN_TYPE = AuthBindProtocols.AuthBindMinType.REQUEST_MIN_TYPE;

        public Uint32 uid = new Uint32(0);
        public Uint32 appId = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void unString(PackBytes p) {
        }

        @Override
        public void toString(PackBytes p) {
            // Fields are written in a fixed order: uid, then appId, then the string map. The byte
            // layout is positional, so reordering changes what the reader sees. A null extendInfo
            // leaves out the map bytes entirely instead of writing an empty map.
            final PacketWriter writer = new PacketWriter();
            writer.push(uid);
            writer.push(appId);
            if (extendInfo != null) {
                Marshaller.marshalMapStringString(writer, extendInfo);
            }
            p.setBytes(writer.toBytes());
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {
            return "IAuthBindReq{" +
                    "uid=" + uid +
                    ", appId=" + appId +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class AuthBindResponse implements TypeRangeProvider {
        public final static Uint32 MAX_TYPE = AuthBindProtocols.AuthBindMaxType.BIND_MAX_TYPE;
        public final static Uint32 MIN_TYPE = AuthBindProtocols.AuthBindMinType.RESPONSE_MIN_TYPE;
        public String resultMsg;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes p) {
        }

        @Override
        public void unString(PackBytes p) {
            // Reads the JSON result string first, then fills the string map into the existing
            // extendInfo instance, in the same field order as the sender.
            final PacketReader reader = new PacketReader(p.getBytes());
            resultMsg = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {
            return "IAuthBindRsp{" +
                    ", resultMsg='" + resultMsg + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

    }
}
