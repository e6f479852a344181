/*
 * Defines the week-card wire messages and registers all four with EntProtocolRegistry. Each class
 * passes the shared weekCardMaxType and its own min type to TypeRange, and WeekCardImpl compares
 * those same constants to tell the messages apart. Requests write only their extendInfo map in
 * toString(PackBytes). Responses read their uint32 result codes and then a map in unString.
 */
package com.garvato.core.weekcard;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class WeekCardProtocols {
    public static void registerProtocols() {

        EntProtocolRegistry.add(GetGiftReq.class, WeekCardRsp.class,WeekCardReq.class, GetGiftRsp.class);
    }

    /**
     * 周卡领取奖励
     */
    public static class GetGiftReq extends TypeRange {
        /**
         * 附加信息，字符串形式的key value
         * String - String
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public GetGiftReq() {
            super(ProtocolMaxTypes.weekCardMaxType, ProtocolMinTypes.getGiftReqType);
        }

        @Override
        public void toString(PackBytes pack) {
            // The body is only the extendInfo map, which is empty unless a caller fills it before
            // sending.
            PacketWriter os = new PacketWriter();
            Marshaller.marshalMapStringString(os, this.extendInfo);
            pack.setBytes(os.toBytes());
        }
    }

    /**
     * 周卡领取奖励返回
     */
    public static class GetGiftRsp extends TypeRange {

        /**
         * Both codes stay 0 until unString replaces them with the decoded values.
         */
        public Uint32 result = new Uint32(0);
        public Uint32 subResult = new Uint32(0);
        /**
         * String - String
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public GetGiftRsp() {
            super(ProtocolMaxTypes.weekCardMaxType, ProtocolMinTypes.getGiftRspType);
        }

        @Override
        public void unString(PackBytes pack) {
            // Reads follow wire order: result, then subResult, then the map. Swapping the reads
            // would assign the wrong values to the fields.
            PacketReader reader = new PacketReader(pack.getBytes());
            this.result = reader.popUint32();
            this.subResult = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }
    }

    /**
     * 查询周卡请求
     */
    public static class WeekCardReq extends TypeRange {
        /**
         * 附加信息，字符串形式的key value
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public WeekCardReq() {
            super(ProtocolMaxTypes.weekCardMaxType, ProtocolMinTypes.weekCardReqType);
        }

        @Override
        public void toString(PackBytes pack) {
            // The layout is the same as GetGiftReq: only the map is written.
            PacketWriter os = new PacketWriter();
            Marshaller.marshalMapStringString(os, this.extendInfo);
            pack.setBytes(os.toBytes());
        }
    }

    /**
     * 查询周卡返回
     */
    public static class WeekCardRsp extends TypeRange {
        public Uint32 result = new Uint32(0);
        /**
         * 附加信息，字符串形式的key value
         * String - String
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public WeekCardRsp() {
            super(ProtocolMaxTypes.weekCardMaxType, ProtocolMinTypes.weekCardRspType);
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            // WeekCardRsp has a single result code before the map, one uint32 fewer than
            // GetGiftRsp.
            this.result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }
    }

    public static final class ProtocolMaxTypes {
        public final static Uint32 weekCardMaxType = new Uint32(8811);
    }

    /**
     * Requests pair with replies as getGiftReqType 1 with getGiftRspType 4, and weekCardReqType 3
     * with weekCardRspType 2.
     */
    public static class ProtocolMinTypes {
        public final static Uint32 getGiftReqType = new Uint32(1);
        public final static Uint32 weekCardRspType = new Uint32(2);
        public final static Uint32 weekCardReqType = new Uint32(3);
        public final static Uint32 getGiftRspType = new Uint32(4);
    }
}
