/*
 * Defines the binary request/response pair for report service 3300 and registers it with
 * EntProtocolRegistry. The caller fills a ReportRequest and writes it into a PackBytes through
 * toString(PackBytes). A ReportResponse is read back from a PackBytes through unString(PackBytes).
 * Each class implements only the direction it needs and leaves the other method empty.
 */
package com.garvato.core.report;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Protocol
 */
public class ReportProtocol {

    /**
     * Adds the request and response classes to EntProtocolRegistry as one pair.
     */
    public static void registerTypes() {
        EntProtocolRegistry.add(ReportRequest.class,ReportResponse.class);
    }

    public static final class ReportServiceId{
        public static final Uint32 SERVICE_ID= new Uint32(3300);
    }

    public static class ReportCmdType {
        public static final Uint32 CMD_REQUEST = new Uint32(1);
        public static final Uint32 CMD_RESPONSE = new Uint32(2);
    }


    public static class ReportRequest implements TypeRangeProvider {

        /**
         * The type range pairs the service id (3300) with the command id, which is 1 for a
         * request.
         */
        public final static Uint32 MAX_TYPE = ReportServiceId.SERVICE_ID;
        public final static Uint32 MIN_TYPE = ReportCmdType.CMD_REQUEST;

        public Uint32 type;
        public Uint32 chid;
        public Uint32 style;
        public Uint32 suid;
        /**
         * The string fields default to empty and the map defaults to an empty map, rather than
         * null.
         */
        public String content = "";
        public String extParUrlEncoder = ""; //url[参数 信息] code
        public String extProductorParm = "";  //填充[参数 信息]
        public Map<String, String> extendInfo = new HashMap<>();  //扩展参数

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }
        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * Left empty because this class only writes requests.
         */
        @Override
        public void unString(PackBytes packet) {
            // don't need
        }

        /**
         * Writes the layout in a fixed order: four Uint32 values, then three strings, then the
         * string map. Reordering the pushes changes the layout the other end has to read.
         */
        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            writer.push(type);
            writer.push(chid);
            writer.push(style);
            writer.push(suid);
            writer.push(content);
            writer.push(extParUrlEncoder);
            writer.push(extProductorParm);
            Marshaller.marshalMapStringString(writer, extendInfo);
            packet.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "ReportReq{" +
                    "type=" + type +
                    ", chid=" + chid +
                    ", style=" + style +
                    ", suid=" + suid +
                    ", content='" + content + '\'' +
                    ", extParUrlEncoder='" + extParUrlEncoder + '\'' +
                    ", extProductorParm='" + extProductorParm + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class ReportResponse implements TypeRangeProvider{

        public final static Uint32 MAX_TYPE = ReportServiceId.SERVICE_ID;
        public final static Uint32 MIN_TYPE = ReportCmdType.CMD_RESPONSE;

        /**
         * Stays -1 until unString fills it from a received packet.
         */
        public int code = -1;
        public String msg = "";
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * Reads code, then msg, then the map, so this order must match the packet layout.
         * extendInfo is filled in place, which adds entries to the existing map.
         */
        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            code = reader.popInt();
            msg = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes packet) {
            // don't need
        }
    }
}
