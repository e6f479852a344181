/*
 * Defines the wire messages for the mic card query: one request and one response under service URI
 * 3110, told apart by command ids 253 and 254. registerProtocols adds the pair to
 * EntProtocolRegistry. The request writes its fields in a fixed order, and the response reads its
 * fields back in a fixed order.
 */
package com.garvato.core.channel.miccard;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicCardProtocols {

    /**
     * 注册
     */
    public static void registerProtocols() {
        // Registers the request and response classes together. MicCardCoreImpl calls this from its
        // constructor.
        EntProtocolRegistry.add(QueryMicCardReq.class,QueryMicCardRsp.class);
    }

    public static final class MicCardServiceUri {
        /**
         * Both messages share this service URI.
         */
        public static final Uint32 serviceUri = new Uint32(3110);
    }

    /**
     * 协议CMD
     */
    public static class MicCardCommandIds {
        /**
         * Under that shared URI, the command id marks which messages are requests and which are
         * responses.
         */
        public static final Uint32 requestCmdId = new Uint32(253);

        public static final Uint32 responseCmdId = new Uint32(254);
    }

    /**
     * 获取麦卡请求
     */
    public static class QueryMicCardReq extends TypeRange {

        public Uint32 topCid = new Uint32(0);

        public Uint32 subCid = new Uint32(0);

        public Uint32 anchorId = new Uint32(0);

        /**
         * Always serialized, even when empty. MicCardCoreImpl never fills it.
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public QueryMicCardReq() {
            super(MicCardServiceUri.serviceUri, MicCardCommandIds.requestCmdId);
        }

        @Override
        public void toString(PackBytes out) {
            // The push order sets the byte layout. Reordering these calls changes what the
            // receiver decodes.
            PacketWriter writer = new PacketWriter();
            writer.push(topCid);
            writer.push(subCid);
            writer.push(anchorId);
            Marshaller.marshalMapStringString(writer, extendInfo);
            out.setBytes(writer.toBytes());
        }
    }

    /**
     * 获取麦卡响应
     */
    public static class QueryMicCardRsp extends TypeRange {

        public Uint32 result = new Uint32(0);

        public Uint32 topCid = new Uint32(0);

        public Uint32 subCid = new Uint32(0);

        public Uint32 anchorId = new Uint32(0);

        /**
         * Each map links a level to a card URL. MicCardCoreImpl checks levels 1 to 5 across all
         * maps.
         */
        public List<Map<Uint32, String>> maiCardInfo = new ArrayList<>();

        public Map<String, String> extendInfo = new HashMap<String, String>();

        public QueryMicCardRsp() {
            super(MicCardServiceUri.serviceUri, MicCardCommandIds.responseCmdId);
        }

        @Override
        public void unString(PackBytes in) {
            // Fields are read in the same order they were written: result, the three ids, the
            // level maps, then extendInfo. MicCardCoreImpl does not check result.
            PacketReader reader = new PacketReader(in.getBytes());
            result = reader.popUint32();
            topCid = reader.popUint32();
            subCid = reader.popUint32();
            anchorId = reader.popUint32();
            ProtoUnmarshaller.unmarshalColMapUint32String(reader, maiCardInfo);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "queryMicCardRsp{" + "result=" + result + ", topCid=" + topCid + ", subCid=" + subCid + ", anchorId=" + anchorId + ", maiCardInfo=" + maiCardInfo + ", extendInfo=" + extendInfo + "}";
        }
    }
}
