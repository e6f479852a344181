/*
 * Defines the wire messages for submitting a report over the yyprotocol packet layer.
 * registerProtocols pairs the request ReportReq with its reply ReportRsp in EntProtocolRegistry.
 * Each message reports its command type and protocol group through getMinType and getMaxType.
 * ReportReq is written in toString(PackBytes) and ReportRsp is read back in unString; the field
 * order in each is the wire layout, so sender and receiver must agree on it.
 */
package com.garvato.core.report;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

public class ReportProtocols {

    public static void registerProtocols() {
        EntProtocolRegistry.add(ReportReq.class, ReportRsp.class);
    }

    public static final class ReportServiceConst {
        /**
         * Request and reply share 0xce4 as their MAX_TYPE, and the command type 1 or 2 tells them
         * apart.
         */
        public static final Uint32 PROTOCOL_GROUP = new Uint32(0xce4);
    }

    public static class ReportCmdType {
        public static final Uint32 REQ_TYPE = new Uint32(0x1);
        public static final Uint32 RSP_TYPE = new Uint32(0x2);
    }


    /**
     * 举报请求
     * type              举报类型
     * chid              频道id
     * style             举报来源
     * suid              举报用户id
     * content           举报内容
     * extParUrlEncoder  扩展字段
     * extProductorParm  扩展字段
     */
    public static class ReportReq implements TypeRangeProvider {
        /**
         * Despite the names, MIN_TYPE carries the command type and MAX_TYPE carries the protocol
         * group.
         */
        public static final Uint32 MIN_TYPE = ReportCmdType.REQ_TYPE;
        public static final Uint32 MAX_TYPE = ReportServiceConst.PROTOCOL_GROUP;

        public String content = "";
        public String extParUrlEncoder = "";
        public String extProductorParm = "";
        /**
         * These four Uint32 fields start as null and are pushed unchanged, so callers set them
         * before toString(PackBytes) runs.
         */
        public Uint32 type;
        public Uint32 channelId;
        public Uint32 style;
        public Uint32 userId;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public void unString(PackBytes orghUint) {
        }

        @Override
        public String toString() {
            return "ReportReq{" +
                    "type=" + type +
                    ", chid=" + channelId +
                    ", style=" + style +
                    ", suid=" + userId +
                    ", content='" + content + '\'' +
                    ", extParUrlEncoder='" + extParUrlEncoder + '\'' +
                    ", extProductorParm='" + extProductorParm + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();
            // The bytes go out in a fixed order: type, channelId, style and userId, then the three
            // strings, then extendInfo. Reordering or inserting a field changes the wire format
            // the receiving side parses.
            writer.push(type);
            writer.push(channelId);
            writer.push(style);
            writer.push(userId);
            writer.push(content);
            writer.push(extParUrlEncoder);
            writer.push(extProductorParm);
            Marshaller.marshalMapStringString(writer, extendInfo);
            pack.setBytes(writer.toBytes());
        }

    }


    /**
     * 举报响应
     */
    public static class ReportRsp implements TypeRangeProvider {
        public static final Uint32 MIN_TYPE = ReportCmdType.RSP_TYPE;
        public static final Uint32 MAX_TYPE = ReportServiceConst.PROTOCOL_GROUP;

        /**
         * code keeps -1 and msg stays empty until unString fills them from a received packet.
         */
        public int code = -1;
        public String msg = "";
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public void unString(PackBytes pack) {
            // Reads in wire order: an int code, a string msg, then the string map, which is filled
            // into the existing extendInfo.
            PacketReader reader = new PacketReader(pack.getBytes());
            code = reader.popInt();
            msg = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes pack) {
        }
    }


}
