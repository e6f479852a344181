/*
 * Declares the moral-level protocol messages and registers them with EntProtocolRegistry. Each
 * class passes the shared service id and its own URI to the TypeRange constructor. Request classes
 * write their body in toString(PackBytes), while the notice and response classes read theirs in
 * unString(PackBytes). Bodies are read and written field by field in a fixed order, so the field
 * order here must match the peer's layout.
 */
package com.yy.mobile.ui.chatemotion.uicore;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

/**
 * 道德等级协议
 */
public class MoralQualityProtocols {
    public static void registerProtocols() {
        // All five message classes are handed to the registry in one call, and a class left out
        // here would not be registered with it.
        EntProtocolRegistry.add(
                MoralQualityToastInfoNotice.class,
                QueryUserMoralQualityStateReq.class,
                QueryUserMoralQualityStateRsp.class,
                QueryUserMoralReq.class,
                QueryUserMoralRsp.class
        );
    }

    /**
     * Every message below uses this one service id; only the URI differs from message to message.
     */
    public static final class ServiceId {
        public static final Uint32 SERVICE_ID = new Uint32(4010);
    }

    /**
     * Request and response URIs come in pairs: 3 with 4 for the state query, and 5 with 6 for the
     * user query. URI 1 is the incoming toast notice, which has no request.
     */
    public static class MoralQualityUris {
        public static final Uint32 TOAST_INFO_NOTICE_URI = new Uint32(0x1);
        public static final Uint32 QUERY_STATE_REQ_URI = new Uint32(0x3);
        public static final Uint32 QUERY_STATE_RSP_URI = new Uint32(0x4);
        public static final Uint32 QUERY_REQ_URI = new Uint32(0x5);
        public static final Uint32 QUERY_RSP_URI = new Uint32(0x6);
    }

    public static class MoralQualityToastInfoNotice extends TypeRange {
        public Uint32 uid;
        public Uint32 type;
        public String toastInfo;
        public Map<String, String> extendInfo = new HashMap<>();

        public MoralQualityToastInfoNotice() {
            super(ServiceId.SERVICE_ID, MoralQualityUris.TOAST_INFO_NOTICE_URI);
        }

        @Override
        public void unString(PackBytes out) {
            // Fields are popped in the order uid, type, toastInfo, then the string map; reading
            // them in another order would misparse the body.
            PacketReader reader = new PacketReader(out.getBytes());
            uid = reader.popUint32();
            type = reader.popUint32();
            toastInfo = reader.popString();
            // Map entries are put into the existing extendInfo, which starts empty.
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "PMoralQualityToastInfoNotice{" +
                    "type=" + type +
                    ", toastInfo=" + toastInfo +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 客户端查询道德等级请求
     */
    public static class QueryUserMoralQualityStateReq extends TypeRange {
        /**
         * The request carries no other field, so this map is its whole body.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryUserMoralQualityStateReq() {
            super(ServiceId.SERVICE_ID, MoralQualityUris.QUERY_STATE_REQ_URI);
        }

        @Override
        public void toString(PackBytes in) {
            // The bytes are built in a fresh PacketWriter and then set on the supplied PackBytes.
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringString(writer, extendInfo);
            in.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryUserMoralQualityStateReq{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 客户端查询道德等级响应
     */
    public static class QueryUserMoralQualityStateRsp extends TypeRange {
        public Uint32 uid;//拉取的用户uid
        public Uint32 flag;//拉取的用户客户端标记
        public Uint32 state;//拉取的用户道德等级状态
        public Uint32 toastPeriod;//拉取的用户toast周期值
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryUserMoralQualityStateRsp() {
            super(ServiceId.SERVICE_ID, MoralQualityUris.QUERY_STATE_RSP_URI);
        }

        @Override
        public void unString(PackBytes out) {
            // Four Uint32 values come first, in the order uid, flag, state, toastPeriod, followed
            // by the extension map.
            PacketReader reader = new PacketReader(out.getBytes());
            uid = reader.popUint32();
            flag = reader.popUint32();
            state = reader.popUint32();
            toastPeriod = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "PQueryUserMoralQualityStateRsp{" +
                    "uid=" + uid +
                    ", flag=" + flag +
                    ", state='" + state + '\'' +
                    ", toastPeriod='" + toastPeriod + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 客户端查询用户道德等级请求
     */
    public static class QueryUserMoralReq extends TypeRange {
        /**
         * As in the state request, this map is the only content of the body.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryUserMoralReq() {
            super(ServiceId.SERVICE_ID, MoralQualityUris.QUERY_REQ_URI);
        }

        @Override
        public void toString(PackBytes in) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringString(writer, extendInfo);
            in.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryUserMoralReq{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 客户端查询用户道德等级响应
     */
    public static class QueryUserMoralRsp extends TypeRange {
        public Uint32 point;
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryUserMoralRsp() {
            super(ServiceId.SERVICE_ID, MoralQualityUris.QUERY_RSP_URI);
        }

        @Override
        public void unString(PackBytes out) {
            PacketReader reader = new PacketReader(out.getBytes());
            // The body is a single Uint32 point followed by the extension map, read in that order.
            point = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "PQueryUserMoralRsp{" +
                    "point=" + point +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
}
