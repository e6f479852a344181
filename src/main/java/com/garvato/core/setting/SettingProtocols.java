/*
 * Defines the wire packets of the do-not-disturb service, whose id is 3123. Each class reports
 * that service id as maxType and one of four sub-command ids as minType, and
 * DontDisturbCoreImpl.onReceive uses these to identify a reply before casting it. Requests encode
 * their fields with PacketWriter in toString and replies decode with PacketReader in unString,
 * each followed by a string map. registerProtocols adds all four classes to EntProtocolRegistry
 * and is called from the DontDisturbCoreImpl constructor.
 */
package com.garvato.core.setting;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 免打扰
 */
public class SettingProtocols {

    public static final class SettingServiceType {
        public static final Uint32 serviceId = new Uint32(3123);
    }

    /**
     * Odd ids are requests and the next even id is their reply: update is 1 to 2, and query is 3
     * to 4.
     */
    public static class SubCommands {
        public static final Uint32 updateRequestType = new Uint32(1);
        public static final Uint32 updateResponseType = new Uint32(2);
        public static final Uint32 queryRequestType = new Uint32(3);
        public static final Uint32 queryResponseType = new Uint32(4);
    }

    /**
     * 免打扰请求
     */
    public static class QueryDontDisturbStatusReq implements TypeRangeProvider {
        /**
         * Every packet here shares maxType 3123, and minType 3 marks this one as the query
         * request.
         */
        public static final Uint32 maxType = SettingServiceType.serviceId;
        public static final Uint32 minType = SubCommands.queryRequestType;

        /**
         * 用户id
         */
        public Uint32 uid = new Uint32(0);

        /**
         * Sent empty unless a caller fills it, and always written after uid.
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // The write order, uid and then the map, is the wire layout; swapping the two changes
            // the packet.
            pw.push(uid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }
    }

    public static class QueryDontDisturbStatusRsp implements TypeRangeProvider {
        /**
         * minType 4 is what onReceive checks before casting to this class.
         */
        public static final Uint32 maxType = SettingServiceType.serviceId;
        public static final Uint32 minType = SubCommands.queryResponseType;

        /**
         * DontDisturbCoreImpl treats 0 as success and caches status only then.
         */
        public Uint32 result;

        /**
         * 0:关闭
         * 1：开启
         */
        public Uint32 status;

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            // Fields are read in the fixed order result, status, map, and the reads must follow
            // the sender's layout.
            PacketReader pr = new PacketReader(packBytes.getBytes());
            result = pr.popUint32();
            status = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    /**
     * 设置免打扰请求
     */
    public static class UpdateDontDisturbReq implements TypeRangeProvider {
        public static final Uint32 maxType = SettingServiceType.serviceId;
        public static final Uint32 minType = SubCommands.updateRequestType;

        /**
         * 设置值
         * 0:关闭
         * 1：开启
         */
        public Uint32 status = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // Only status and the map are sent; this request carries no uid.
            pw.push(status);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }
    }

    public static class UpdateDontDisturbRsp implements TypeRangeProvider {
        public static final Uint32 maxType = SettingServiceType.serviceId;
        /**
         * minType 2 identifies the update reply.
         */
        public static final Uint32 minType = SubCommands.updateResponseType;

        /**
         * Null until unString runs; DontDisturbCoreImpl reposts it as a ResultEvent.
         */
        public Uint32 result = null;

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            // The reply layout is result followed by the string map.
            PacketReader pr = new PacketReader(packBytes.getBytes());
            result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    /**
     * 注册协议
     */
    public static void registerProtocols() {
        // All four classes, requests and replies, are registered in one call.
        EntProtocolRegistry.add(QueryDontDisturbStatusReq.class, QueryDontDisturbStatusRsp.class
                , UpdateDontDisturbReq.class, UpdateDontDisturbRsp.class);
    }

}
